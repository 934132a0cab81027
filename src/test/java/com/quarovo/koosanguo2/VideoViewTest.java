/*
 * Checks the video that KooCocos2dx.playVideo shows over the game. The VideoView is a child of the
 * decor view and plays through Robolectric's shadow media player. It is removed when playback ends
 * or the file cannot be played.
 */
package com.quarovo.koosanguo2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.quarovo.koococos2dx.KooCocos2dx;
import com.quarovo.koococos2dx.VideoView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class VideoViewTest extends LaunchedGame {

	/**
	 * Searches only the decor view's direct children.
	 */
	private VideoView shownVideo() {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		for (int i = 0; i < decor.getChildCount(); i++)
			if (decor.getChildAt(i) instanceof VideoView)
				return (VideoView) decor.getChildAt(i);
		return null;
	}

	private VideoView playFromGameThread(String name) throws InterruptedException {
		Thread game = new Thread(() -> KooCocos2dx.playVideo(name));
		game.start();
		game.join();
		// Idles the main looper, so the view added for the game thread's call is attached before
		// the search.
		shadowOf(Looper.getMainLooper()).idle();
		VideoView video = shownVideo();
		assertNotNull(video);
		SurfaceHolder holder = shadowOf(video).getFakeSurfaceHolder();
		// The fake surface holder does not create a surface on its own, so surfaceCreated is fired
		// by hand on each registered callback.
		for (SurfaceHolder.Callback callback : shadowOf(video).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(holder);
		return video;
	}

	@Test
	public void videoPlaysOverTheGameAndIsRemovedAtItsEnd() throws Exception {
		// Every data source reports a duration of 1000 ms.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		VideoView first = playFromGameThread("intro.mp4");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertNotNull(shownVideo());
		// At 1.5 s in total, past the end, completion has removed the view.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shownVideo());
		// A second play builds a new VideoView rather than reusing the removed one.
		assertNotSame(first, playFromGameThread("intro.mp4"));
	}

	@Test
	public void missingVideoIsRemovedOnceItsSurfaceExists() throws Exception {
		// missing.mp4 cannot be played, so the view is already gone once surfaceCreated has run.
		playFromGameThread("missing.mp4");
		assertNull(shownVideo());
	}
}

/*
 * Plays one video asset on this view's surface and tells a listener when playback ends. The
 * constructor registers the view as its holder's callback, so setVideo must be called before the
 * surface is created. surfaceCreated then builds a MediaPlayer, prepares it synchronously and
 * starts it. Completion, a player error, a missing video and an IOException while preparing all go
 * through finish, which releases the player and calls the listener.
 */
package com.quarovo.koococos2dx;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plays one video asset on its surface once the surface exists, then tells its listener that it
 * has finished, whether playback completed or failed.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	public interface OnFinishListener {
		public void onVideoFinish();
	}

	private OnFinishListener mListener = null;
	private AssetFileDescriptor mVideo = null;
	private MediaPlayer mPlayer = null;

	public VideoView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	public void setOnFinishListener(OnFinishListener listener) {
		mListener = listener;
	}

	public void setVideo(AssetFileDescriptor video) {
		mVideo = video;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (mVideo == null) {
			// With no video set, the listener is still called, right away.
			finish();
			return;
		}
		mPlayer = new MediaPlayer();
		mPlayer.setOnCompletionListener(this);
		mPlayer.setOnErrorListener(this);
		try {
			mPlayer.setDataSource(mVideo.getFileDescriptor(), mVideo.getStartOffset(), mVideo.getLength());
			mPlayer.setDisplay(holder);
			mPlayer.prepare();
			mPlayer.start();
		} catch (IOException e) {
			Log.e("videoView", "error : " + e.getMessage());
			finish();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		finish();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		finish();
		// Returning true marks the error as handled, so the player does not also call
		// onCompletion.
		return true;
	}

	private void finish() {
		// The null check means a second finish releases nothing, but the listener is called again
		// each time.
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		if (mListener != null)
			mListener.onVideoFinish();
	}
}

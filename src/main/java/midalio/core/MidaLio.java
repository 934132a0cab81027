/*
 * Holds one lazily created, process-wide instance that forwards events and page resume and pause
 * to the TalkingData agent. Start must run first, because it stores the context that onEvent
 * passes on and initialises the agent with the app and channel ids.
 */
package midalio.core;

import android.app.Activity;
import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

/**
 * Wrapper over the TalkingData analytics agent.
 */
public class MidaLio {

	private static MidaLio msMidaLio = null;
	private Context mContext = null;

	public static MidaLio SharedMidaLio() {
		if (msMidaLio == null) {
			synchronized (MidaLio.class) {
				if (msMidaLio == null)
					msMidaLio = new MidaLio();
			}
		}
		return msMidaLio;
	}

	public boolean Start(Context context, String appId, String channelId) {
		mContext = context;
		TCAgent.init(context, appId, channelId);
		return true;
	}

	public void onEvent(String eventId, String eventArgs) {
		TCAgent.onEvent(mContext, eventId, eventArgs);
	}

	public void onResume(Activity page) {
		TCAgent.onResume(page);
	}

	public void onPause(Activity page) {
		TCAgent.onPause(page);
	}
}

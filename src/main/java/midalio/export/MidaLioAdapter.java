/*
 * Adapts the MidaLio singleton to the Module contract: Start passes setup through and returns its
 * result, Execute forwards the event id and arguments, and the resume and pause hooks hand the
 * activity on.
 */
package midalio.export;

import android.app.Activity;
import android.content.Context;

import midalio.core.MidaLio;

/**
 * Module wrapper that forwards events and lifecycle calls to the MidaLio singleton.
 */
public class MidaLioAdapter extends talravia.export.Module {
	private static final String TAG = MidaLioAdapter.class.getSimpleName();
	public MidaLioAdapter() {
		super("midalio");
	}

	public boolean Start(Context context, String appId, String channelId) {
		return MidaLio.SharedMidaLio().Start(context, appId, channelId);
	}

	@Override
	public String Execute(String eventId, String eventArgs, String eventOnlyId) {
		// The eventOnlyId is not forwarded, and Execute returns an empty string whatever onEvent
		// does.
		MidaLio.SharedMidaLio().onEvent(eventId, eventArgs);
		return "";
	}

	@Override
	public void onResume(Activity page) {
		MidaLio.SharedMidaLio().onResume(page);
	}

	@Override
	public void onPause(Activity page) {
		MidaLio.SharedMidaLio().onPause(page);
	}

	@Override
	public String GetModuleName() {
		// Returns the literal given to the super constructor rather than reading the stored name.
		return "midalio";
	}
}

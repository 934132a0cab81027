package qualarel.export;

import android.app.Activity;
import android.content.Context;

import qualarel.core.QualaRel;

/**
 * Module wrapper over the QualaRel singleton; Start must be called before events are sent.
 */
public class QualaRelAdapter extends talravia.export.Module {

	public QualaRelAdapter() {
		super("qualarel");
	}

	public void Start(Context context) {
		QualaRel.sharedQualaRel().Init(context);
	}

	@Override
	public String Execute(String eventId, String eventArgs, String eventOnlyId) {
		QualaRel.sharedQualaRel().onEvent(eventId, eventArgs, eventOnlyId);
		// The result of QualaRel.onEvent is discarded; config data arrives later through the async
		// callback.
		return "";
	}

	@Override
	public void onDestroy() {
		QualaRel.sharedQualaRel().onDestroy();
		super.onDestroy();
	}

	@Override
	public void onResume(Activity page) {
		QualaRel.sharedQualaRel().onResume(page);
		super.onResume(page);
	}

	@Override
	public void onPause(Activity page) {
		QualaRel.sharedQualaRel().onPause(page);
		super.onPause(page);
	}

}

package talravia.export;

import android.app.Activity;
import android.os.Handler;

import java.util.LinkedHashMap;
import java.util.Map;

import kooframework.core.KooSysInfo;

import talravia.core.KooAyncAdapter;
import talravia.core.KooJSCBAdapter;
import talravia.core.KooSysAdapter;
import talravia.core.RalvoZoAdapter;
import talravia.core.TalraViaAdapter;
import talravia.core.exchange.KooExchange;

/**
 * The channel between the game and its modules: routes each request to the module registered
 * under its name and hands asynchronous answers back to the game.
 */
public class ChannelExport {

	private static ChannelExport msChannelExport = null;
	/**
	 * Insertion order is kept, so onResume, onPause and onDestroy reach the modules in the order
	 * Start registered them.
	 */
	private final Map<String, Module> mModules = new LinkedHashMap<String, Module>();

	public static ChannelExport SharedChannelExport() {
		if (msChannelExport == null) {
			synchronized (ChannelExport.class) {
				if (msChannelExport == null)
					msChannelExport = new ChannelExport();
			}
		}
		return msChannelExport;
	}

	public void Start(Activity activity, Handler handler) {
		RegisterModule("koosysmodule", KooSysAdapter.SharedKooSysAdapter(activity));
		RegisterModule("koomarketmodule", new TalraViaAdapter(activity));
		RegisterModule("kooayncmodule", new KooAyncAdapter(activity, handler));
		KooJSCBAdapter.SharedJSCBAdapter().Start(handler);
		RegisterModule("koojscb", KooJSCBAdapter.SharedJSCBAdapter());
		RegisterModule("ralvozo", RalvoZoAdapter.SharedRalvoZoAdapter());

		// The ids come from the GAME_ID and TD_CHANNEL_ID meta-data, with "" for an absent key;
		// getIMEI needs READ_PHONE_STATE.
		KooExchange.SharedKooExchange().Start(activity, KooSysInfo.getIMEI(activity),
				KooSysInfo.GetGameID(activity, "GAME_ID"), KooSysInfo.GetChannelID(activity, "TD_CHANNEL_ID"),
				KooSysInfo.GameVersion(activity));
	}

	/**
	 * A module registered again under the same name replaces the old one, which is destroyed
	 * first, so a second Start leaves no second worker thread behind.
	 */
	public synchronized void RegisterModule(String name, Module module) {
		Module old = mModules.put(name, module);
		// Registering the same instance again leaves it running; only a replaced, different module
		// is destroyed.
		if (old != null && old != module) {
			old.onDestroy();
		}
	}

	public String RequestChannel(String module, String function, String args, String callback) {
		Module mdl;
		// Only the lookup is locked, so a slow Execute does not hold up registering or other
		// requests.
		synchronized (this) {
			mdl = mModules.get(module);
		}
		String result = (mdl == null) ? null : mdl.Execute(function, args, callback);
		// An unknown module and a null answer both reach the game as "".
		return (result == null) ? "" : result;
	}

	public void executeAyncMethod(String callback, String message) {
		KooJSCBAdapter.SharedJSCBAdapter().executeAyncMethod(callback, message);
	}

	public synchronized void onResume(Activity page) {
		for (Module module : mModules.values())
			module.onResume(page);
	}

	public synchronized void onPause(Activity page) {
		for (Module module : mModules.values())
			module.onPause(page);
	}

	public synchronized void onDestroy() {
		for (Module module : mModules.values())
			module.onDestroy();
	}
}

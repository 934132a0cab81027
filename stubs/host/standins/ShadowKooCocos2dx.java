/*
 * Stand-in for the game's native library koococos2dx: a Robolectric shadow of KooCocos2dx's
 * native ResponseChannel and payCB. Each call is printed and kept in calls, written as the
 * Java call would be, e.g. ResponseChannel(Exchange, jade:100). It extends ShadowActivity, the
 * shadow that a KooCocos2dx instance would have otherwise.
 */
package standins;

import com.quarovo.koococos2dx.KooCocos2dx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(value = KooCocos2dx.class, isInAndroidSdk = false)
public class ShadowKooCocos2dx extends ShadowActivity {

	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	@Implementation
	protected static void ResponseChannel(String callBack, String args) {
		record("ResponseChannel(" + callBack + ", " + args + ")");
	}

	@Implementation
	protected static void payCB(String id, boolean result, String text) {
		record("payCB(" + id + ", " + result + ", " + text + ")");
	}

	private static void record(String call) {
		System.out.println("native " + call);
		calls.add(call);
	}
}

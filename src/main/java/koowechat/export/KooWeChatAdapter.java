/*
 * Exposes WeChat link sharing to the game as a module named "koowechat" with one method,
 * "sharedlink", which posts a webpage message to the WeChat timeline. Start must run before any
 * share, because it creates and registers the API object that SharedLink sends through. Execute
 * lowercases the method name before the lookup, so "SharedLink" and "sharedlink" reach the same
 * handler. An empty, null or unknown name answers an empty string.
 */
package koowechat.export;

import android.app.Activity;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import talravia.export.Method;
import talravia.export.Module;

/**
 * WeChat module: shares links to the WeChat timeline. WeChat's answer comes back through
 * WXEntryActivity.
 */
public class KooWeChatAdapter extends Module {

	private static final String TAG = KooWeChatAdapter.class.getSimpleName();
	private IWXAPI mApi = null;

	public KooWeChatAdapter() {
		super("koowechat");
		Register("sharedlink", new SharedLink());
	}

	public void Start(Activity activity, String appId) {
		mApi = WXAPIFactory.createWXAPI(activity, appId, true);
		mApi.registerApp(appId);
	}

	@Override
	public String Execute(String method, String message, String callback) {
		if ((method == null) || (method.equals("")))
			return "";
		Method mtd = Find(method.toLowerCase());
		return (mtd != null) ? mtd.Execute(message, callback) : "";
	}

	/**
	 * Args: a JSON object with url, title and description.
	 */
	public class SharedLink implements Method {

		@Override
		public String Execute(String message, String callback) {
			try {
				JSONObject args = new JSONObject(message);
				WXWebpageObject webpage = new WXWebpageObject();
				// getString throws if url is missing, so no request is sent. Title and description
				// default to empty through optString.
				webpage.webpageUrl = args.getString("url");
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = args.optString("title");
				msg.description = args.optString("description");

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// The current time in milliseconds makes each transaction id distinct, as in
				// "webpage" followed by that millisecond count.
				req.transaction = "webpage" + System.currentTimeMillis();
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				mApi.sendReq(req);
			} catch (JSONException e) {
				Log.e(TAG, "error : " + e.getMessage());
			}
			// The share's outcome is not returned here: every path answers an empty string.
			return "";
		}
	}
}

/*
 * Stand-in for the WeChat SDK's share request (see WXAPIFactory).
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

	public static class Req extends BaseReq {
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;

		@Override
		public String toString() {
			return "scene=" + scene + " url=" + message.mediaObject.webpageUrl + " title="
					+ message.title + " description=" + message.description;
		}
	}
}

package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's web-page share object (see WXAPIFactory).
 */
public class WXWebpageObject {
	public String webpageUrl;
}

package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's request base (see WXAPIFactory).
 */
public abstract class BaseReq {
	public String transaction;
}

package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle (CSJ) ad SDK, an ad service that no registry here serves: its entry point. */
public class TTAdSdk {
	private static final TTAdManager MANAGER = new TTAdManager();

	public static TTAdManager getAdManager() {
		return MANAGER;
	}
}

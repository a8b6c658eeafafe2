package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the Pangle (CSJ) ad SDK, an ad service that no registry here serves: hands out the ad loaders. */
public class TTAdManager {
	public TTAdNative createAdNative(Context context) {
		return new TTAdNative(context);
	}
}

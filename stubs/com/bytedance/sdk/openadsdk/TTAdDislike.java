package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle (CSJ) ad SDK, an ad service that no registry here serves: the callback of an ad's dislike choice. */
public interface TTAdDislike {
	interface DislikeInteractionCallback {
		void onShow();

		void onSelected(int position, String value, boolean enforce);

		void onCancel();
	}
}

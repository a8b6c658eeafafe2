package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Stand-in for the Pangle (CSJ) ad SDK, an ad service that no registry here serves: a full-screen video, which plays through at once when shown. */
public class TTFullScreenVideoAd {
	private FullScreenVideoAdInteractionListener listener;

	public interface FullScreenVideoAdInteractionListener {
		void onAdShow();

		void onAdVideoBarClick();

		void onAdClose();

		void onVideoComplete();

		void onSkippedVideo();
	}

	public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
		this.listener = listener;
	}

	public void showFullScreenVideoAd(Activity activity) {
		if (listener == null) {
			return;
		}
		listener.onAdShow();
		listener.onVideoComplete();
		listener.onAdClose();
	}
}

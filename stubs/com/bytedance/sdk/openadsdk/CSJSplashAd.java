package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the Pangle (CSJ) ad SDK, an ad service that no registry here serves: a splash ad, whose view is one solid colour. It reports its show, a click on its view,
 * and its close once its display time has run out.
 */
public class CSJSplashAd {
	static final long DISPLAY_MS = 3000;
	static final int CLOSE_TIME_OVER = 1;
	private final View view;
	private SplashAdListener listener;

	public interface SplashAdListener {
		void onSplashAdShow(CSJSplashAd ad);

		void onSplashAdClick(CSJSplashAd ad);

		void onSplashAdClose(CSJSplashAd ad, int closeType);
	}

	CSJSplashAd(Context context) {
		view = new View(context);
		view.setBackgroundColor(Color.rgb(255, 160, 0));
		view.setOnClickListener(v -> {
			if (listener != null) {
				listener.onSplashAdClick(this);
			}
		});
	}

	public void setSplashAdListener(SplashAdListener listener) {
		this.listener = listener;
	}

	public View getSplashView() {
		return view;
	}

	void show() {
		if (listener != null) {
			listener.onSplashAdShow(this);
		}
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (listener != null) {
				listener.onSplashAdClose(this, CLOSE_TIME_OVER);
			}
		}, DISPLAY_MS);
	}
}

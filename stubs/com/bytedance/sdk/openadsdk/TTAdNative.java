/*
 * Builds each ad locally, with no network request as the Pangle SDK makes, and answers on a later
 * main-looper turn. A slot with an empty code id gets error 40001.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Pangle (CSJ) ad SDK, an ad service that no registry here serves: the ad loader. A load answers later on the main looper, as a network load would: a slot
 * with a code id gets an ad, one without gets the error callback.
 */
public class TTAdNative {
	static final int ERROR_NO_CODE_ID = 40001;
	private final Context context;
	private final Handler main = new Handler(Looper.getMainLooper());

	TTAdNative(Context context) {
		this.context = context;
	}

	public interface CSJSplashAdListener {
		void onSplashLoadSuccess(CSJSplashAd ad);

		void onSplashLoadFail(CSJAdError error);

		void onSplashRenderSuccess(CSJSplashAd ad);

		void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
	}

	public interface FullScreenVideoAdListener {
		void onError(int code, String message);

		void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

		void onFullScreenVideoCached();

		void onFullScreenVideoCached(TTFullScreenVideoAd ad);
	}

	public interface RewardVideoAdListener {
		void onError(int code, String message);

		void onRewardVideoAdLoad(TTRewardVideoAd ad);

		void onRewardVideoCached();

		void onRewardVideoCached(TTRewardVideoAd ad);
	}

	public interface NativeExpressAdListener {
		void onError(int code, String message);

		void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
	}

	private interface ErrorCallback {
		void onError(int code, String message);
	}

	private void answer(AdSlot slot, ErrorCallback error, Runnable deliver) {
		main.post(() -> {
			if (TextUtils.isEmpty(slot.codeId)) {
				error.onError(ERROR_NO_CODE_ID, "no code id in the ad slot");
			} else {
				deliver.run();
			}
		});
	}

	/** The stand-in answers well within any timeout. */
	public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
		answer(slot, (code, message) -> listener.onSplashLoadFail(new CSJAdError(code, message)), () -> {
			CSJSplashAd ad = new CSJSplashAd(context);
			listener.onSplashLoadSuccess(ad);
			listener.onSplashRenderSuccess(ad);
			ad.show();
		});
	}

	public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
		answer(slot, listener::onError, () -> {
			TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
			listener.onFullScreenVideoAdLoad(ad);
			listener.onFullScreenVideoCached();
			listener.onFullScreenVideoCached(ad);
		});
	}

	public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
		answer(slot, listener::onError, () -> {
			TTRewardVideoAd ad = new TTRewardVideoAd();
			listener.onRewardVideoAdLoad(ad);
			listener.onRewardVideoCached();
			listener.onRewardVideoCached(ad);
		});
	}

	public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
		answer(slot, listener::onError, () -> listener.onNativeExpressAdLoad(
				Collections.singletonList(new TTNativeExpressAd(context, slot.width, slot.height))));
	}
}

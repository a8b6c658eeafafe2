package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** Stand-in for the Pangle (CSJ) ad SDK, an ad service that no registry here serves: a banner, whose view is one solid colour of the slot's accepted size. */
public class TTNativeExpressAd {
	private final Context context;
	private final int width;
	private final int height;
	private ExpressAdInteractionListener listener;
	private View view;

	public interface ExpressAdInteractionListener {
		void onAdClicked(View view, int type);

		void onAdShow(View view, int type);

		void onRenderFail(View view, String msg, int code);

		void onRenderSuccess(View view, float width, float height);
	}

	TTNativeExpressAd(Context context, int width, int height) {
		this.context = context;
		this.width = width;
		this.height = height;
	}

	public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
		this.listener = listener;
	}

	/** The placeholder offers no dislike choice, so the callback is never asked. */
	public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
	}

	/** There is no ad server to report to. */
	public void uploadDislikeEvent(String event) {
	}

	public void render() {
		view = new View(context) {
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
			}
		};
		view.setBackgroundColor(Color.rgb(30, 110, 220));
		if (listener != null) {
			listener.onRenderSuccess(view, width, height);
		}
	}

	public View getExpressAdView() {
		return view;
	}

	public void destroy() {
		view = null;
	}
}

package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the Pangle (CSJ) ad SDK, an ad service that no registry here serves: a reward video, which plays through at once when shown. */
public class TTRewardVideoAd {
	static final int REWARD_AMOUNT = 1;
	static final String REWARD_NAME = "reward";
	static final int REWARD_TYPE = 0;
	private RewardAdInteractionListener listener;

	public interface RewardAdInteractionListener {
		void onAdShow();

		void onAdVideoBarClick();

		void onAdClose();

		void onVideoComplete();

		void onVideoError();

		void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

		void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

		void onSkippedVideo();
	}

	public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
		this.listener = listener;
	}

	public void showRewardVideoAd(Activity activity) {
		if (listener == null) {
			return;
		}
		listener.onAdShow();
		listener.onVideoComplete();
		listener.onRewardVerify(true, REWARD_AMOUNT, REWARD_NAME, 0, "");
		listener.onRewardArrived(true, REWARD_TYPE, new Bundle());
		listener.onAdClose();
	}
}

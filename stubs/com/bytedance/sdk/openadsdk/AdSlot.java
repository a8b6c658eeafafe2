package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/** Stand-in for the Pangle (CSJ) ad SDK, an ad service that no registry here serves: what one ad load asks for. */
public class AdSlot {
	String codeId;
	int width;
	int height;
	int orientation;
	MediationAdSlot mediationAdSlot;

	public static class Builder {
		private final AdSlot slot = new AdSlot();

		public Builder setCodeId(String codeId) {
			slot.codeId = codeId;
			return this;
		}

		public Builder setImageAcceptedSize(int width, int height) {
			slot.width = width;
			slot.height = height;
			return this;
		}

		public Builder setOrientation(int orientation) {
			slot.orientation = orientation;
			return this;
		}

		public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
			slot.mediationAdSlot = mediationAdSlot;
			return this;
		}

		public AdSlot build() {
			return slot;
		}
	}
}

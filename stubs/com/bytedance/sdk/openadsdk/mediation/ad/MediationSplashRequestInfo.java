package com.bytedance.sdk.openadsdk.mediation.ad;

/** Stand-in for the Pangle (CSJ) ad SDK, an ad service that no registry here serves: a mediated network's splash request (network name, code id, app id, app key). */
public abstract class MediationSplashRequestInfo {
	private final String adnName;
	private final String codeId;
	private final String appId;
	private final String appKey;

	public MediationSplashRequestInfo(String adnName, String codeId, String appId, String appKey) {
		this.adnName = adnName;
		this.codeId = codeId;
		this.appId = appId;
		this.appKey = appKey;
	}
}

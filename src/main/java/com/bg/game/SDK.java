/*
 * Hosts the game's ads inside one Activity. After onCreate stores the activity in _Activity and
 * _SDK, YinSiCallback requests a splash ad and sets up the reward video, banner and interstitial
 * slots, each of which starts its first load at once. Loaded full-screen ads are parked in fields
 * by the SDK listeners. The show calls take them out of those fields, post the show to the UI
 * thread and request a replacement. The splash and the banner are drawn by adding views straight
 * onto the window's decor view, held in mFrameLayout, and removed from it on close.
 */
package com.bg.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

import java.util.List;

public class SDK extends Activity {
	String TAG="AD";
	Activity _Activity;
	/**
	 * Same object as _Activity; the anonymous listeners use it to reach the reward and banner
	 * fields and methods.
	 */
	SDK _SDK;
	/**
	 * Full-size holder for the splash view; it stays null until a splash renders, which is what
	 * the close handlers check before removing it.
	 */
	private FrameLayout mSplashLayout;
	/**
	 * The window's decor view, assigned in both InitBanner and onSplashRenderSuccess; the splash
	 * holder and the banner view are both added to it.
	 */
	private FrameLayout mFrameLayout;
	/**
	 * Every other method reads _Activity or _SDK, so no ad method may run before this; both fields
	 * end up holding this activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_SDK = this;
		_Activity=this;
	}

	/**
	 * Runs the ad setup in a fixed order. The splash load is only requested here and completes
	 * later, so InitVideo, InitBanner and InitChaPing go ahead without waiting. After this
	 * returns, ShowVideo, ShowTTChaPing and ShowBanner have the loaders and slots they need.
	 */
	public void YinSiCallback() {
		System.out.println("SDK ----YinSiCallback");
		ShowSplash();
		InitVideo();
		InitBanner();
		InitChaPing();
	}
	/**
	 * Ends the app by killing this process at once rather than finishing the activity.
	 */
	public void OverGame() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	//插屏
	public void ShowChaPing() {
		// An empty interstitial id in the string resources makes this call return before
		// ShowTTChaPing, so this path neither loads nor shows anything.
		if(_Activity.getString(R.string.chapingId).equals(""))
		{
			return ;
		}
		ShowTTChaPing();
	}

	//启动页
	public void ShowSplash() {
		System.out.println("Splash show splash call");
		MediationSplashRequestInfo info = new MediationSplashRequestInfo("pangle", "代码位Id",
				"appId", "appKey"){

			};
		// The splash image is requested at the screen's full pixel size, for example 1080 by 2400
		// on a portrait phone.
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;

		final AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(_Activity.getResources().getString(R.string.splashId))
				.setImageAcceptedSize(width, height)
				.build();

		TTAdNative ttan = TTAdSdk.getAdManager().createAdNative(this);
		// This listener is attached only after rendering succeeds; both click and close take the
		// splash holder off the decor view, posting the removal to the UI thread, where view
		// changes belong.
		CSJSplashAd.SplashAdListener mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
			@Override
			public void onSplashAdShow(CSJSplashAd ad) {
				System.out.println("Splash onSplashAdShow");
			}

			@Override
			public void onSplashAdClick(CSJSplashAd ad) {
				System.out.println("Splash onSplashAdClick");
				_Activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mSplashLayout != null) {
                            mSplashLayout.removeAllViews();
                            mFrameLayout.removeView(mSplashLayout);
                        }
                    }
                });
			}

			@Override
			public void onSplashAdClose(CSJSplashAd ad, int closeType) {
				System.out.println("Splash onSplashAdClose");
				_Activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mSplashLayout != null) {
                            mSplashLayout.removeAllViews();
                            mFrameLayout.removeView(mSplashLayout);
                        }
                    }
                });
			}
		};

		// Only onSplashRenderSuccess puts anything on screen; load success and both failure
		// callbacks just print, so a failed splash leaves the game view uncovered.
		ttan.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
			@Override
			public void onSplashRenderSuccess(CSJSplashAd ad) {
				System.out.println("Splash onSplashRenderSuccess");
				ad.setSplashAdListener(mCSJSplashInteractionListener);
				View view = ad.getSplashView();
				// Sets the decor view here as well, so showing the splash does not depend on
				// InitBanner having run first.
				mFrameLayout = (FrameLayout) _Activity.getWindow().getDecorView();
				mSplashLayout = new FrameLayout(_Activity);
				// MATCH_PARENT in both directions makes the holder cover the whole window on top
				// of the game content.
				mSplashLayout.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));
				mFrameLayout.addView(mSplashLayout);
				mSplashLayout.addView(view);
			}

			@Override
			public void onSplashLoadSuccess(CSJSplashAd ad) {
				//加载成功
				System.out.println("Splash onSplashLoadSuccess");
			}

			@Override
			public void onSplashLoadFail(CSJAdError error) {
				System.out.println("Splash onSplashLoadFail: " + error.getCode()+ ", errMsg: " + error.getMsg());
			}

			@Override
			public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
				System.out.println("Splash onSplashRenderFail: " + error.getCode()+ ", errMsg: " + error.getMsg());
			}
		}, 3500);
	}

	//插屏
	TTAdNative ttChapingVideoAdNativeLoader = null;
	/**
	 * Built once in InitChaPing and reused by every LoadChaPing request.
	 */
	AdSlot ttChapingVideoAdslot = null;
    /**
     * The one ready interstitial, filled by the load listener and emptied by ShowTTChaPing; null
     * means none is ready.
     */
    TTFullScreenVideoAd ttChapingVideoAd=null;
    TTAdNative.FullScreenVideoAdListener ttChapingVideoAdListener=null;
    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener ttChapingVideoInterstitialAdListener;
	/**
	 * Builds the interstitial slot, loader and both listeners, then starts the first load;
	 * LoadChaPing and ShowTTChaPing rely on this having run.
	 */
	private void InitChaPing()
	{
		String  ChapingId=  _Activity.getString(R.string.chapingId);
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;
		// 2: landscape, 1: portrait
		int orientation=1;
		// Orientation 2 is chosen only when width exceeds height: 2400 by 1080 gives 2, while 1080
		// by 2400 or a square screen gives 1.
		if(width>height)
		{
			orientation=2;
		}
		else
		{
			orientation=1;
		}
		ttChapingVideoAdslot = new AdSlot.Builder()
				.setCodeId(ChapingId)
				.setOrientation(orientation)
				.setMediationAdSlot(new MediationAdSlot.Builder()
						.setMuted(true) //关闭视频声音
						.setVolume(0.7f)
						.setBidNotify(true)
						.build())
				.build();
		ttChapingVideoAdNativeLoader	= TTAdSdk.getAdManager().createAdNative(_Activity);

		// The load callback and the cached callback that carries an ad both store it, so the field
		// holds whichever arrived last; the cached callback without an ad only logs, and an error
		// leaves the field as it was.
		ttChapingVideoAdListener=new TTAdNative.FullScreenVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.d(TAG, "InterstitialFull onError code = " + code + " msg = " + message);

			}

			@Override
			public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoLoaded");
				ttChapingVideoAd=ttFullScreenVideoAd;
            }

			@Override
			public void onFullScreenVideoCached() {
				Log.d(TAG, "InterstitialFull onFullScreenVideoCached");

			}

			@Override
			public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
				Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
				ttChapingVideoAd=ttFullScreenVideoAd;
			}
		};

		// Attached to each ad just before it is shown; all of its callbacks only log, so closing
		// the ad starts no reload by itself.
		ttChapingVideoInterstitialAdListener=new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
			@Override
			public void onAdShow() {
				Log.d(TAG, "InterstitialFull onAdShow");

			}

			@Override
			public void onAdVideoBarClick() {
				Log.d(TAG, "InterstitialFull onAdVideoBarClick");

			}

			@Override
			public void onAdClose() {
				Log.d(TAG, "InterstitialFull onAdClose");

			}

			@Override
			public void onVideoComplete() {
				Log.d(TAG, "InterstitialFull onVideoComplete");

			}

			@Override
			public void onSkippedVideo() {
				Log.d(TAG, "InterstitialFull onSkippedVideo");

			}
		};
		LoadChaPing();
	}
	/**
	 * Reuses the same slot and listener for every request, so each new ad lands in
	 * ttChapingVideoAd.
	 */
	private void LoadChaPing() {
		ttChapingVideoAdNativeLoader.loadFullScreenVideoAd(ttChapingVideoAdslot, ttChapingVideoAdListener);
	}
	public void ShowTTChaPing()
	{
		System.out.println("ShowXiTongChaPinggame call ShowChaPing");
		// The shown ad is taken out of the field, and a fresh load is started right after the show
		// is posted; with no ad ready this call only loads, and nothing is shown.
		if (ttChapingVideoAd != null) {
			// The listener is set again on each ad because every load delivers a new ad object.
			ttChapingVideoAd.setFullScreenVideoAdInteractionListener(ttChapingVideoInterstitialAdListener);
			// Copied into a final local because the posted Runnable runs later, after the field
			// has been cleared.
			final TTFullScreenVideoAd ad = ttChapingVideoAd;
			ttChapingVideoAd = null;
			_Activity.runOnUiThread(
					new Runnable(){
						public void run() {
							ad.showFullScreenVideoAd(_Activity);
						}

					});
			LoadChaPing();
		}
		else
		{
			LoadChaPing();
		}
	}

	//视频
	TTAdNative ttRewardVideoAdNativeLoader = null;
	/**
	 * Ready reward ad, set by LoadVideo's listener through _SDK and cleared by ShowVideo.
	 */
	TTRewardVideoAd ttRewardVideoAd=null;
	AdSlot ttRewardVideoAdslot = null;
	TTRewardVideoAd.RewardAdInteractionListener ttRewardAdInteractionListener=null;
	/**
	 * Follows the same steps as InitChaPing: orientation from the screen shape, a slot, a loader
	 * and the interaction listener, then the first load.
	 */
	private void InitVideo()
	{
		String VideoId=  _Activity.getString(R.string.videoId);
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;
		// 2: landscape, 1: portrait
		int orientation=1;
		if(width>height)
		{
			orientation=2;
		}
		else
		{
			orientation=1;
		}
		ttRewardVideoAdslot = new AdSlot.Builder()
				.setCodeId(VideoId)
				.setOrientation(orientation)
				.setMediationAdSlot(new MediationAdSlot.Builder()
						.setExtraObject("pangle", "pangleRewardCustomData")
						.setExtraObject("gdt", "gdtRewardCustomData")
						.setExtraObject("baidu", "baiduRewardCustomData")
						.build())
				.build();
		ttRewardVideoAdNativeLoader	= TTAdSdk.getAdManager().createAdNative(_Activity);
		// Set on each reward ad at show time; only onRewardArrived does more than log.
		ttRewardAdInteractionListener=new TTRewardVideoAd.RewardAdInteractionListener() {

			@Override
			public void onAdShow() {
				Log.i(TAG, "reward show");
			}

			@Override
			public void onAdVideoBarClick() {
				Log.i(TAG, "reward click");
			}

			@Override
			public void onAdClose() {
				Log.i(TAG, "reward close");
			}

			@Override
			public void onVideoComplete() {
				Log.i(TAG, "reward onVideoComplete");
			}

			@Override
			public void onVideoError() {
				Log.i(TAG, "reward onVideoError");
			}

			@Override
			public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String errorMsg) {
				Log.i(TAG, "reward onRewardVerify");
				// The reward is granted once, in onRewardArrived, when it is valid.
			}

			@Override
			public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
				Log.i(TAG, "reward onRewardArrived");
				Log.i(TAG,"onRewardArrived: isRewardValid="+isRewardValid);
				// A reward arriving with isRewardValid false is logged and nothing is granted.
				if (isRewardValid) {
					_SDK.videoFinish(1);
				}
			}

			@Override
			public void onSkippedVideo() {
				Log.i(TAG, "reward onSkippedVideo");

			}

		};
		LoadVideo();
	}
	/**
	 * Each call sends a new request with a new listener. Errors are dropped silently and leave the
	 * field as it was, so after a failure a ShowVideo call just loads again.
	 */
	private void LoadVideo() {
		ttRewardVideoAdNativeLoader.loadRewardVideoAd(ttRewardVideoAdslot, new TTAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int i, String s) {
			}

			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
				// Assigns through _SDK because inside this anonymous class the parameter shadows
				// the field of the same name.
				_SDK.ttRewardVideoAd=ttRewardVideoAd;
			}

			@Override
			public void onRewardVideoCached() {
			}

			@Override
			public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
				_SDK.ttRewardVideoAd=ttRewardVideoAd;
			}
		});
	}
	/**
	 * Shows the parked reward ad if there is one, otherwise only requests one, and the game has to
	 * call again once it has loaded.
	 */
	public void ShowVideo() {
		System.out.println(TAG+" game call video");
		if (ttRewardVideoAd != null) {
			ttRewardVideoAd.setRewardAdInteractionListener(ttRewardAdInteractionListener);
			// The shown ad is taken out of the field, so a second call before the reload only loads.
			final TTRewardVideoAd ad = ttRewardVideoAd;
			ttRewardVideoAd = null;
			_Activity.runOnUiThread(
					new Runnable(){
						public void run() {
							ad.showRewardVideoAd(_Activity);
							// Reloads right after showing so that the next call finds an ad; the
							// loaded ad fills the field again.
							_SDK.LoadVideo();
						}

					});
		}
		else
		{
			LoadVideo();
		}
	}
	/**
	 * Receives 1 from onRewardArrived each time a valid reward arrives.
	 */
	public void videoFinish(int type) {
	}

	//banner
    AdSlot ttBannerAdslot = null;
	/**
	 * The banner ad most recently loaded; replaced by each successful load and destroyed in
	 * CloseBanner.
	 */
	TTNativeExpressAd ttBannerAd=null;
	TTAdNative ttBannerAdNativeLoader = null;
	TTAdNative.NativeExpressAdListener ttBannerListener=null;
	TTNativeExpressAd.ExpressAdInteractionListener ttBannerInteractionListener=null;
	TTAdDislike.DislikeInteractionCallback mDislikeCallback=null;
	/**
	 * Computes the banner's size and position once into params and ttBannerAdslot, builds its
	 * listeners, then loads and shows the first banner.
	 */
	private void InitBanner()
	{
		String  ButtomBannerId=  _Activity.getString(R.string.bannerId);
		mFrameLayout = (FrameLayout) _Activity.getWindow().getDecorView();
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;
		int bannerImageAcceptedWidthSize=width;
		int bannerImageAcceptedHeightSize=200;
		int topMargin=0;
		int leftMargin=0;
		// Landscape 2400 by 1080 gives width 800, requested height 160, leftMargin 1200 - 400 +
		// 100 = 900 and topMargin -100. Portrait 1080 by 2400 gives full width 1080, height 200,
		// leftMargin 0 and topMargin 2300, putting the banner's top 100 pixels above the bottom
		// edge.
		if(width>height)
		{
			bannerImageAcceptedWidthSize=width/3;
			bannerImageAcceptedHeightSize=160;
			leftMargin=width/2-bannerImageAcceptedWidthSize/2+100;
			topMargin=-100;
		}
		else
		{
			bannerImageAcceptedWidthSize=width;
			bannerImageAcceptedHeightSize=200;
			topMargin=height-100;
		}
		// Width is fixed to the requested width and height wraps the ad view; these params are
		// reused for every banner added in showRealBanner.
		params = new FrameLayout.LayoutParams(bannerImageAcceptedWidthSize, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = topMargin;
		params.leftMargin = leftMargin;
		ttBannerAdslot = new AdSlot.Builder()
				.setCodeId(ButtomBannerId)
				.setImageAcceptedSize(bannerImageAcceptedWidthSize, bannerImageAcceptedHeightSize)
				.build();

		ttBannerAdNativeLoader	= TTAdSdk.getAdManager().createAdNative(_Activity);
        // Only logs; a render success adds nothing, since showRealBanner adds the view right after
        // calling render().
        ttBannerInteractionListener=new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

				Log.d(TAG, "banner clicked");

			}

            @Override
            public void onAdShow(View view, int type) {
				Log.d(TAG, "banner showed");
				System.out.println(TAG+" banner showed");

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
				Log.d(TAG, "banner renderFail, errCode" + code + ", errMsg: " + msg);
				System.out.println(TAG+" banner renderFail, errCode" + code + ", errMsg: " + msg);

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
				Log.d(TAG, "banner render success");
				System.out.println(TAG+" banner render success");
            }
        };
        // Choosing a dislike reason only logs; the banner view stays on the decor view.
        mDislikeCallback=new TTAdDislike.DislikeInteractionCallback()
		{

			@Override
			public void onShow() {

			}

			@Override
			public void onSelected(int i, String s, boolean b) {
				Log.d(TAG, "banner closed");
			}

			@Override
			public void onCancel() {

			}
		};
        ShowBanner();
	}

	/**
	 * Removes the banner on screen before requesting a new one.
	 */
	public void ShowBanner() {

        CloseBanner();
		_Activity.runOnUiThread(
				new Runnable(){
					public void run() {
						// The load is issued from the UI thread; of the returned list only the
						// first ad is kept and shown.
						ttBannerAdNativeLoader.loadBannerExpressAd(ttBannerAdslot, new TTAdNative.NativeExpressAdListener() {
							@Override
							public void onError(int code, String s) {
								System.out.println(TAG + " banner load fail: errCode: " + code + ", errMsg: " + s);
							}

							@Override
							public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
								// A null or empty list is logged and leaves ttBannerAd unchanged.
								if ((ads != null) && ads.size()>0) {
									System.out.println(TAG + " banner load success");
									ttBannerAd=ads.get(0);
									_SDK.showRealBanner();
								}
								else {
									System.out.println(TAG + " banner load success, but list is null");
								}
							}
						});

					}

				});
	}

	FrameLayout.LayoutParams params;
	View bannerView=null;
	/**
	 * Sets listeners on the loaded banner, renders it and adds its view to the decor view. It uses
	 * the params from InitBanner, so InitBanner must have run first.
	 */
	public void showRealBanner() {
		if (ttBannerAd != null) {
			ttBannerAd.setExpressInteractionListener(ttBannerInteractionListener);
			ttBannerAd.setDislikeCallback(_Activity,mDislikeCallback);
            ttBannerAd.uploadDislikeEvent("mediation_dislike_event");
            ttBannerAd.render();
			bannerView=ttBannerAd.getExpressAdView();
			// Without a view or a decor view nothing is added, though the ad has already been
			// rendered.
			if(bannerView!=null&& mFrameLayout!=null) {

                mFrameLayout.addView(bannerView, params);
                System.out.println(TAG + "  banner add view");
            }
		}
		else {
			System.out.println(TAG+" 请先加载广告或等待广告加载完毕后再展示广告");
		}
	}
	/**
	 * Detaches the current banner view and destroys the current ad on the UI thread; with no
	 * banner attached it does nothing.
	 */
	public void CloseBanner() {
		if(bannerView!=null && bannerView.getParent()!=null)
		{
			_Activity.runOnUiThread(
					new Runnable(){
						public void run() {
							// Reads bannerView and ttBannerAd when the Runnable runs, not when it
							// is posted, so it acts on whatever the fields hold by then.
							ViewGroup p = (ViewGroup)bannerView.getParent();
							// An earlier posted close has already removed it.
							if (p == null) return;
							p.removeView(bannerView);
							if(ttBannerAd!=null)
								ttBannerAd.destroy();
						}

					});
		}
	}

	//各种监听
	private void initListeners()	{
	}

	public void ShowDaTing() {
	}
	public void TDEvent(String eventName)
	{

	}
	public void TDGuanQia(int ID,String guaqiaName)
	{
	}
	public void ExitGame() {
	}

}

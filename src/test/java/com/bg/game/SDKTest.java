/*
 * Drives the SDK activity under Robolectric through a Game subclass and checks the splash, reward
 * video, interstitial, banner and exit flows. Each test starts with consent(), which builds the
 * activity, records how many decor children the game itself has, and calls YinSiCallback. Idling
 * the main looper then delivers the ad loads the ad library posts there. Later checks count decor
 * children against that recorded baseline, or read what is logged under the AD tag.
 */
package com.bg.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SDKTest {
	/** The game takes its reward through videoFinish. */
	public static class Game extends SDK {
		/**
		 * Counts videoFinish calls of type 1 and ignores other types, so a test sees only granted
		 * rewards.
		 */
		int rewards;

		@Override
		public void videoFinish(int type) {
			if (type == 1) {
				rewards++;
			}
		}
	}

	private Game game;
	private ViewGroup decor;
	/**
	 * The decor's child count before consent; the splash and banner indexes are counted from it.
	 */
	private int gameViews;

	/** Starts the activity as Android does, then gives privacy consent. */
	private void consent(boolean answerLoads) {
		// setup() runs the activity through create, start and resume, so it is on screen before
		// consent is given.
		game = Robolectric.buildActivity(Game.class).setup().get();
		decor = (ViewGroup) game.getWindow().getDecorView();
		gameViews = decor.getChildCount();
		game.YinSiCallback();
		// Without idling, the posted ad loads stay queued, so a test can act before any ad has
		// arrived.
		if (answerLoads) {
			idle();
		}
	}

	private static void idle() {
		// Runs each main-looper task that is due now, without moving the clock past delayed ones.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<String> adLogs() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AD")) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void consentShowsSplashOverGameAndBanner_clickRemovesSplash() {
		consent(true);
		// Two views follow the game's own: the splash container first, then the banner above it.
		assertEquals(gameViews + 2, decor.getChildCount());
		ViewGroup splash = (ViewGroup) decor.getChildAt(gameViews);
		assertSame(game.bannerView, decor.getChildAt(gameViews + 1));

		// The splash ad's view is the container's first child, and a click on it closes the splash
		// once the looper runs.
		assertTrue(splash.getChildAt(0).performClick());
		idle();
		// The container is both detached and emptied, while the banner stays in the decor.
		assertNull(splash.getParent());
		assertEquals(0, splash.getChildCount());
		assertSame(decor, game.bannerView.getParent());
	}

	@Test
	public void splashClosesWhenDisplayTimeRunsOut() {
		consent(true);
		View splash = decor.getChildAt(gameViews);
		// The splash closes 3 seconds after it is shown, so it is still attached at 1 second and
		// gone by 6.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertSame(decor, splash.getParent());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(splash.getParent());
	}

	@Test
	public void videoGrantsRewardOnceAndLoadsNext() {
		consent(true);
		Object shown = game.ttRewardVideoAd;
		assertNotNull(shown);
		game.ShowVideo();
		assertEquals(1, game.rewards);
		// A second call before idling grants nothing, because no new ad has arrived yet.
		game.ShowVideo();
		assertEquals(1, game.rewards);
		// Idling answers the reload started by the first show, which gives a new ad object.
		idle();
		assertEquals(1, game.rewards);
		assertNotNull(game.ttRewardVideoAd);
		assertNotSame(shown, game.ttRewardVideoAd);
		// A reward reported as invalid on the current listener must not add a reward.
		game.ttRewardAdInteractionListener.onRewardArrived(false, 0, new Bundle());
		assertEquals(1, game.rewards);
	}

	@Test
	public void videoBeforeLoadOnlyLoads() {
		consent(false);
		// No ad has loaded yet, so ShowVideo must not show one and starts a load instead.
		game.ShowVideo();
		assertEquals(0, game.rewards);
		assertFalse(adLogs().contains("reward show"));
		idle();
		assertNotNull(game.ttRewardVideoAd);
		assertEquals(0, game.rewards);
	}

	@Test
	public void interstitialShowsWithItsListenerAndReloads() {
		consent(true);
		Object shown = game.ttChapingVideoAd;
		game.ShowChaPing();
		List<String> logs = adLogs();
		// The interstitial plays straight through, so its show and close are both logged, with the
		// close after the show.
		int show = logs.indexOf("InterstitialFull onAdShow");
		assertTrue(show >= 0);
		assertTrue(logs.indexOf("InterstitialFull onAdClose") > show);
		idle();
		assertNotSame(shown, game.ttChapingVideoAd);
	}

	private FrameLayout.LayoutParams bannerParams() {
		// Every read first checks that the banner sits directly in the decor.
		assertSame(decor, game.bannerView.getParent());
		return (FrameLayout.LayoutParams) game.bannerView.getLayoutParams();
	}

	@Test
	public void bannerPortraitDoesNotStackAndCloses() throws Exception {
		consent(true);
		int width = game.getResources().getDisplayMetrics().widthPixels;
		int height = game.getResources().getDisplayMetrics().heightPixels;
		assertTrue(height > width);
		assertEquals(width, bannerParams().width);
		// In portrait the banner spans the full width and sits 100 px above the bottom, so a
		// height of 800 gives topMargin 700.
		assertEquals(height - 100, bannerParams().topMargin);
		assertEquals(0, bannerParams().leftMargin);

		int views = decor.getChildCount();
		View first = game.bannerView;
		// A second ShowBanner replaces the first banner instead of stacking it, so the child count
		// stays the same.
		game.ShowBanner();
		idle();
		assertNull(first.getParent());
		assertEquals(views, decor.getChildCount());

		// CloseBanner runs twice off the main thread, as from an engine thread. Exactly one view
		// must be removed once the looper runs.
		Thread engine = new Thread(() -> {
			game.CloseBanner();
			game.CloseBanner();
		});
		engine.start();
		engine.join();
		idle();
		assertNull(game.bannerView.getParent());
		assertEquals(views - 1, decor.getChildCount());
	}

	@Test
	@Config(qualifiers = "land")
	public void bannerLandscapeIsAThirdRightOfCentre() {
		consent(true);
		int width = game.getResources().getDisplayMetrics().widthPixels;
		assertTrue(width > game.getResources().getDisplayMetrics().heightPixels);
		assertEquals(width / 3, bannerParams().width);
		// In landscape the banner takes a third of the width, is centred, then shifted 100 px
		// right. A width of 900 gives width 300 and leftMargin 450 - 150 + 100 = 400.
		assertEquals(width / 2 - width / 3 / 2 + 100, bannerParams().leftMargin);
	}

	@Test
	public void overGameKillsTheProcess() {
		consent(false);
		game.OverGame();
		// Robolectric records the kill of the app's own process instead of carrying it out.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}

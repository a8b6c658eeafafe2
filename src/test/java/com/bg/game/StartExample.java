package com.bg.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

/**
 * The start: Android (here Robolectric) launches SDK, then this does the game engine's part and
 * makes the game's calls, printing what happens. The README's start command runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	public static class Game extends SDK {
		@Override
		public void videoFinish(int type) {
			System.out.println("game: videoFinish(" + type + "), reward taken");
		}
	}

	private static void step(String call) {
		// Four seconds outlasts the stub splash's 3 s display, so each call follows the previous
		// answers.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		System.out.println("game: " + call);
	}

	@Test
	public void run() {
		// Prints the log lines alongside the "game:" lines.
		ShadowLog.stream = System.out;
		SDK sdk = Robolectric.buildActivity(Game.class).setup().get();
		step("YinSiCallback()");
		sdk.YinSiCallback();
		step("ShowVideo()");
		sdk.ShowVideo();
		step("ShowChaPing()");
		sdk.ShowChaPing();
		step("ShowBanner()");
		sdk.ShowBanner();
		step("CloseBanner()");
		sdk.CloseBanner();
		step("OverGame()");
		sdk.OverGame();
		System.out.println("game: process killed: " + ShadowProcess.wasKilled(Process.myPid()));
	}
}

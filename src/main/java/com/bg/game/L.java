package com.bg.game;

import android.util.Log;

/** The project's log helper: info lines under one tag. */
public class L {
	static final String TAG = "L";

	/**
	 * Filter logcat on tag "L" to see these lines.
	 */
	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}

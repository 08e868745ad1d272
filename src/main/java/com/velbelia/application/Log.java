/*
 * Thin static pass-through to android.util.Log, so callers log by level under a tag they choose.
 */
package com.velbelia.application;

/**
 * The project's log, over android.util.Log. e(message) logs under the default tag.
 */
public class Log {
	/**
	 * Only the one-argument e uses this tag.
	 */
	private static final String TAG = "Velbelia";

	public static void d(String tag, String message) {
		android.util.Log.d(tag, message);
	}

	public static void i(String tag, String message) {
		android.util.Log.i(tag, message);
	}

	public static void e(String tag, String message) {
		android.util.Log.e(tag, message);
	}

	public static void e(String message) {
		android.util.Log.e(TAG, message);
	}
}

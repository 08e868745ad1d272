/*
 * Wraps a task so that running it from any thread hands it to the given activity's UI thread.
 */
package com.velbelia.application;

import android.app.Activity;

/**
 * Runs a task on the UI thread of the given activity: at once when called there, else posted.
 */
public class UIRunnable implements Runnable {
	private final Activity mActivity;
	private final Runnable mRunnable;

	public UIRunnable(final Activity activity, final Runnable runnable) {
		mActivity = activity;
		mRunnable = runnable;
	}

	@Override
	public void run() {
		// When called off the UI thread, the task runs later, so run returns before the task
		// finishes.
		mActivity.runOnUiThread(mRunnable);
	}
}

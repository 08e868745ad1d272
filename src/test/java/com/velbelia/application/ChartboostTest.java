/*
 * Checks that Chartboost registers only with a signature and the INTERNET permission, and that a
 * shown interstitial pauses the GL view and holds queued work until back closes it.
 */
package com.velbelia.application;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;

import com.velbelia.modules.ModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The Chartboost interstitial holds the queue until back closes it. */
@RunWith(RobolectricTestRunner.class)
public class ChartboostTest {
	@Test
	public void interstitialHoldsQueuedTasksUntilBackClosesIt() throws Exception {
		ActivityMain lActivity = Engine.start().get();
		Java.adInitializeChartboost("id", null);
		assertNull(ModuleManager.instance().find("Chartboost"));
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission.INTERNET);
		// With the permission denied, a signature alone still registers nothing.
		Java.adInitializeChartboost("id", "signature");
		assertNull(ModuleManager.instance().find("Chartboost"));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.INTERNET);
		Java.adInitializeChartboost("id", "signature");
		assertNotNull(ModuleManager.instance().find("Chartboost"));

		Java.adLoadAd("Chartboost", 2, "");
		assertEquals(asList("OnAdResponse(Chartboost, 2, true, Default)"), Engine.reports());

		Java.adShowAd("Chartboost", 2, "");
		assertTrue(GLSurfaceView.mIsPaused);
		assertEquals(Collections.emptyList(), Engine.reports());
		// The queued task waits while the interstitial is open.
		assertEquals(1, Native.mRunnableQueue.size());

		// Back closes the interstitial instead of finishing the activity, and the held open and
		// close reports then go out.
		lActivity.onBackPressed();
		assertFalse(GLSurfaceView.mIsPaused);
		assertFalse(lActivity.isFinishing());
		assertEquals(asList("OnAdDidOpen(Default)", "OnAdDidClose(Default)"), Engine.reports());
	}
}

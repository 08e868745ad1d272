/*
 * Checks SponsorPay through Java's static calls. Initialization is expected to register a
 * FyberWrapper, and showing the offer wall starts an activity for a result and reports an open.
 * The wall's own result is expected to report a close, while any other request code passes on to
 * the next module. With a video reward of 5 set, a video load and show, two coin requests and a
 * banner load are expected to give exactly the four listed reports.
 */
package com.velbelia.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sponsorpay.SponsorPay;
import com.velbelia.modules.FyberWrapper;
import com.velbelia.modules.Module;
import com.velbelia.modules.ModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** SponsorPay's offer wall, video and coins through Java's calls, and activity results. */
@RunWith(RobolectricTestRunner.class)
public class FyberTest {
	@Test
	public void offersWallVideoAndCoins() throws Exception {
		ActivityMain lActivity = Engine.start().get();
		// Drops the lines reported during start-up.
		Engine.take();
		Java.adInitializeSponsorPay("app", "token");
		assertTrue(ModuleManager.instance().find("SponsorPay") instanceof FyberWrapper);
		final List<Integer> lUnclaimed = new ArrayList<Integer>();
		// The probe returns false and records each request code that reaches it, which shows what
		// the wrapper left unclaimed.
		ModuleManager.instance().Add("Probe", new Module() {
			public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
				lUnclaimed.add(requestCode);
				return false;
			}
		});

		Java.adShowOffersWall("SponsorPay");
		IntentForResult lWall = shadowOf(lActivity).getNextStartedActivityForResult();
		assertEquals(Arrays.asList("OnAdDidOpen(SponsorPay)"), Engine.reports());
		lActivity.onActivityResult(lWall.requestCode, Activity.RESULT_OK, null);
		// One above the wall's code is a request no module started, so only this one is expected
		// to reach the probe.
		lActivity.onActivityResult(lWall.requestCode + 1, Activity.RESULT_OK, null);
		assertEquals(Arrays.asList(lWall.requestCode + 1), lUnclaimed);
		assertEquals(Arrays.asList("OnAdDidClose(SponsorPay)"), Engine.reports());

		// Set before the video is shown so that 5 comes back as the points.
		SponsorPay.sVideoReward = 5;
		Java.adLoadVideoAd("SponsorPay");
		Java.adShowVideoAd("SponsorPay");
		Java.adRequestCoins("SponsorPay");
		// A second request is expected to add no report, since the 5 points were already paid out.
		Java.adRequestCoins("SponsorPay");
		// A banner load on SponsorPay is expected to add nothing to the reports.
		Java.adLoadAd("SponsorPay", 0, "");
		assertEquals(Arrays.asList("OnAdVideoResponse(SponsorPay, true)", "OnAdDidOpen(SponsorPay)", "OnAdDidClose(SponsorPay)",
				"OnAdPointsReceived(SponsorPay, 5)"), Engine.reports());
	}
}

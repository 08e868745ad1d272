/*
 * Checks that AdColony registers a module, that its video plays twice, and that the rewards are
 * reported once.
 */
package com.velbelia.application;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.velbelia.modules.ModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** AdColony videos through Java's static calls; rewards summed and reported once. */
@RunWith(RobolectricTestRunner.class)
public class AdColonyTest {
	@Test
	public void videosAreShownAndTheirRewardsReportedOnce() throws Exception {
		Engine.start();
		// Each finished video earns 10, so the two shows add up to the 20 reported.
		com.jirbo.adcolony.AdColony.sRewardAmount = 10;
		Java.adInitializeAdColony("app", "zone");
		assertNotNull(ModuleManager.instance().find("AdColony"));

		Java.adLoadVideoAd("AdColony");
		Java.adShowVideoAd("AdColony");
		Java.adShowVideoAd("AdColony");
		Java.adRequestCoins("AdColony");
		assertEquals(asList("OnAdVideoResponse(AdColony, true)", "OnAdVideoResponse(AdColony, true)",
				"OnAdDidOpen(AdColony)", "OnAdDidClose(AdColony)", "OnAdDidOpen(AdColony)", "OnAdDidClose(AdColony)",
				"OnAdPointsReceived(AdColony, 20)"), Engine.reports());

		// The coins were already reported, so asking again reports nothing.
		Java.adRequestCoins("AdColony");
		assertEquals(Collections.emptyList(), Engine.reports());
	}
}

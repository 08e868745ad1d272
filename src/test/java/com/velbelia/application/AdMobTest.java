/*
 * Checks that an AdMob banner with code 1 loads, goes into mainAd against its top, is removed on
 * hide, and is back in mainAd after the activity is re-created while it is shown.
 */
package com.velbelia.application;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.belretix.pirateriddles3.free.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The AdMob banner in mainAd, kept across a re-created activity. */
@RunWith(RobolectricTestRunner.class)
public class AdMobTest {
	@Test
	public void bannerIsShownHiddenAndKeptAcrossRecreation() throws Exception {
		ActivityController<ActivityMain> lController = Engine.start();
		Java.adInitializeAdMob("unit");
		Java.adLoadAd("AdMob", 1, "");
		assertEquals(asList("OnAdResponse(AdMob, 1, true, )"), Engine.reports());

		Java.adShowAd("AdMob", 1, "");
		RelativeLayout lMainAd = (RelativeLayout) lController.get().findViewById(R.id.mainAd);
		View lBanner = lMainAd.getChildAt(0);
		assertTrue(lBanner instanceof AdView);
		// Code 1 must place the banner against the top of mainAd.
		assertEquals(RelativeLayout.TRUE,
				((RelativeLayout.LayoutParams) lBanner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
		Java.adHideAd("AdMob", 1, "");
		assertEquals(0, lMainAd.getChildCount());

		Java.adShowAd("AdMob", 1, "");
		// Re-creating builds a new activity with a new mainAd, so the banner must be added to that
		// one.
		lController.recreate();
		lMainAd = (RelativeLayout) lController.get().findViewById(R.id.mainAd);
		assertTrue(lMainAd.getChildAt(0) instanceof AdView);
	}
}

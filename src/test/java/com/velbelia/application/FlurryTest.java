/*
 * Drives Flurry ads through Java's static calls after initializing with a banner space, an empty
 * second space and a full-screen space. Type 0 is expected to answer with the banner space, be
 * placed at the bottom of mainAd and be removed on hide. Type 1 is expected to fail with an empty
 * space. Type 2 is expected to open, and to close once its dialog is dismissed.
 */
package com.velbelia.application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RelativeLayout;

import com.belretix.pirateriddles3.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Flurry ads through the engine's static calls. */
@RunWith(RobolectricTestRunner.class)
public class FlurryTest {
	@Test
	public void adSpacesBannersAndFullscreen() throws Exception {
		RelativeLayout lMainAd = (RelativeLayout) Engine.start().get().findViewById(R.id.mainAd);
		Java.adInitializeFlurry("key", "bottomSpace", "", "fullSpace");
		// Empties the log of whatever start-up and initialization reported, so each later
		// assertion sees only the calls just before it.
		Engine.reports();

		Java.adLoadAd("Flurry", 0, "");
		assertEquals(Arrays.asList("OnAdResponse(Flurry, 0, true, bottomSpace)"), Engine.reports());
		Java.adShowAd("Flurry", 0, "");
		RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) lMainAd.getChildAt(0).getLayoutParams();
		assertEquals(RelativeLayout.TRUE, lParams.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		Java.adHideAd("Flurry", 0, "");
		assertEquals(0, lMainAd.getChildCount());

		// The second space was initialized as an empty string, so this answer is expected to be
		// false with nothing after the last comma.
		Java.adLoadAd("Flurry", 1, "");
		assertEquals(Arrays.asList("OnAdResponse(Flurry, 1, false, )"), Engine.reports());

		Java.adLoadAd("Flurry", 2, "");
		Java.adShowAd("Flurry", 2, "");
		assertEquals(Arrays.asList("OnAdResponse(Flurry, 2, true, fullSpace)", "OnAdDidOpen(Flurry)"), Engine.reports());
		ShadowDialog.getLatestDialog().dismiss();
		// Dialog.dismiss hands its work to the main looper, so the close report can only appear
		// after the looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("OnAdDidClose(Flurry)"), Engine.reports());
	}
}

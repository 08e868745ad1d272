/*
 * Checks Tapjoy through Java's static calls and the Tapjoy singleton. A banner load is expected to
 * size the ad view to 0.55 of mainAd's measured width, and show and hide to toggle its layout
 * between VISIBLE and GONE, with the same sizing after the activity is re-created. Then a video
 * load and show, an award of 30 points, the offer wall and two coin requests are expected to give
 * the listed reports in order. Spending more points than that is expected to fail through the
 * listener.
 */
package com.velbelia.application;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import com.belretix.pirateriddles3.free.R;
import com.velbelia.modules.ModuleManager;
import com.yl.devkit.android.thirdparty.Tapjoy;
import com.yl.devkit.android.thirdparty.TapjoyListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The Tapjoy banner, full-screen ad, offer wall and points. */
@RunWith(RobolectricTestRunner.class)
public class TapjoyTest {
	@Test
	public void bannerVideoOffersAndPoints() throws Exception {
		ActivityController<ActivityMain> lController = Engine.start();
		ActivityMain lActivity = lController.get();
		Java.adInitializeTapjoy("app", "key");
		assertNotNull(ModuleManager.instance().find("Tapjoy"));

		Java.adLoadAd("Tapjoy", 1, "");
		ViewGroup lMainAd = (ViewGroup) lActivity.findViewById(R.id.mainAd);
		ViewGroup lLayout = (ViewGroup) lMainAd.getChildAt(0);
		// The cast truncates: a measured width of 481 gives 264.55, which becomes 264.
		assertEquals((int) (lMainAd.getMeasuredWidth() * 0.55), lLayout.getChildAt(0).getLayoutParams().width);
		Java.adShowAd("Tapjoy", 1, "");
		assertEquals(View.VISIBLE, lLayout.getVisibility());
		Java.adHideAd("Tapjoy", 1, "");
		assertEquals(View.GONE, lLayout.getVisibility());

		// A re-created activity sizes the banner from its container once that is laid out.
		lController.recreate();
		Java.adLoadAd("Tapjoy", 1, "");
		lMainAd = (ViewGroup) lController.get().findViewById(R.id.mainAd);
		lLayout = (ViewGroup) lMainAd.getChildAt(0);
		assertEquals((int) (lMainAd.getMeasuredWidth() * 0.55), lLayout.getChildAt(0).getLayoutParams().width);

		Java.adLoadVideoAd("Tapjoy");
		Java.adShowVideoAd("Tapjoy");
		// The points are awarded directly on the Tapjoy object; of the two coin requests that
		// follow, only one points report is expected.
		Tapjoy.getInstance().awardTapPoints(30);
		Java.adShowOffersWall("Tapjoy");
		Java.adRequestCoins("Tapjoy");
		Java.adRequestCoins("Tapjoy");
		assertEquals(asList("OnAdResponse(Tapjoy, 1, true, )", "OnAdResponse(Tapjoy, 1, true, )", "OnAdVideoResponse(Tapjoy, true)", "OnAdDidOpen(Tapjoy)",
				"OnAdDidClose(Tapjoy)", "OnAdDidOpen(Tapjoy)", "OnAdDidClose(Tapjoy)", "OnAdPointsReceived(Tapjoy, 30)"),
				Engine.reports());

		final List<String> lCalls = new ArrayList<String>();
		// The proxy records each listener call as its method name followed by its argument list.
		// add returns true, and both branches of the conditional give null, so the proxy returns
		// null for every call.
		Tapjoy.getInstance().setListener((TapjoyListener) Proxy.newProxyInstance(TapjoyListener.class.getClassLoader(),
				new Class<?>[] { TapjoyListener.class }, (proxy, method, arguments) -> lCalls.add(method.getName()
						+ asList(arguments)) ? null : null));
		// 31 is more than the 30 points awarded, so the spend is expected to fail and report
		// false.
		Tapjoy.getInstance().spendTapPoints(31);
		assertEquals(asList("onSpentPointsResponse[false, null, 0]"), lCalls);
	}
}

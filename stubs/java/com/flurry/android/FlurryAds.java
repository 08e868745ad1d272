/*
 * Stand-in for the Flurry SDK's FlurryAds (the ad service is not part of this code).
 * fetchAd answers received for a non-empty ad space while a session runs, else failed; a
 * displayed banner is a plain solid view at the bottom or top of the container; a displayed
 * fullscreen ad is a full-screen dialog that reports opened, and closed when it is dismissed.
 */
package com.flurry.android;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.HashMap;

public class FlurryAds
{
	private static final int COLOR = Color.rgb(0x2e, 0x7d, 0xc8);

	private static FlurryAdListener sAdListener = null;
	private static final HashMap<String, FlurryAdSize> sFetchedAds = new HashMap<String, FlurryAdSize>();
	private static final HashMap<String, View> sBanners = new HashMap<String, View>();

	public static void setAdListener(FlurryAdListener listener)
	{
		sAdListener = listener;
	}

	/**
	 * Calls back at once, inside this call, and fetches nothing; the SDK requests the ad from
	 * Flurry's servers before reporting.
	 */
	public static void fetchAd(Context context, String adSpace, ViewGroup container, FlurryAdSize size)
	{
		if (FlurryAgent.sApiKey != null && adSpace != null && !adSpace.isEmpty()) {
			sFetchedAds.put(adSpace, size);
			sAdListener.spaceDidReceiveAd(adSpace);
		} else {
			sAdListener.spaceDidFailToReceiveAd(adSpace);
		}
	}

	public static void displayAd(Context context, final String adSpace, ViewGroup container)
	{
		FlurryAdSize lSize = sFetchedAds.remove(adSpace);
		if (lSize == null) {
			return;
		}
		View lView = new View(context);
		lView.setBackgroundColor(COLOR);
		if (lSize == FlurryAdSize.FULLSCREEN) {
			Dialog lDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			lDialog.setContentView(lView);
			lDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
			{
				public void onDismiss(DialogInterface dialog)
				{
					sAdListener.onAdClosed(adSpace);
				}
			});
			lDialog.show();
			sAdListener.onAdOpened(adSpace);
		} else {
			int lHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
			RelativeLayout.LayoutParams lLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, lHeight);
			lLayoutParams.addRule(lSize == FlurryAdSize.BANNER_TOP ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
			sBanners.put(adSpace, lView);
			container.addView(lView, lLayoutParams);
		}
	}

	public static void removeAd(Context context, String adSpace, ViewGroup container)
	{
		View lView = sBanners.remove(adSpace);
		if (lView != null) {
			container.removeView(lView);
		}
	}
}

/*
 * Stand-in for the Chartboost SDK's Chartboost class (the ad service is not part of this code).
 * startWithAppId keeps the ids and starts a session; showInterstitial asks the delegate, then
 * shows the interstitial until a back press closes it. The activity calls need nothing here.
 */
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

public class Chartboost
{
	private static String sAppId = null;
	private static String sAppSignature = null;
	private static boolean sIsSessionStarted = false;
	private static ChartboostDelegate sDelegate = null;
	private static String sShownLocation = null;

	public static void startWithAppId(Activity activity, String appId, String appSignature)
	{
		sAppId = appId;
		sAppSignature = appSignature;
		sIsSessionStarted = true;
	}

	/**
	 * The level is ignored, unlike in the SDK.
	 */
	public static void setLoggingLevel(CBLogging.Level level)
	{
	}

	public static void setDelegate(ChartboostDelegate delegate)
	{
		sDelegate = delegate;
	}

	public static void onCreate(Activity activity)
	{
	}

	public static void onStart(Activity activity)
	{
	}

	public static void onPause(Activity activity)
	{
	}

	public static void onStop(Activity activity)
	{
	}

	public static void onDestroy(Activity activity)
	{
	}

	public static boolean onBackPressed()
	{
		if (sShownLocation == null) {
			return false;
		}
		String lLocation = sShownLocation;
		sShownLocation = null;
		sDelegate.didCloseInterstitial(lLocation);
		return true;
	}

	/**
	 * Answers the delegate before it returns, whereas the SDK fetches the ad over the network and
	 * calls back later.
	 */
	public static void showInterstitial(String location)
	{
		if (!sIsSessionStarted) {
			sDelegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
		} else if (sDelegate.shouldRequestInterstitial(location) && sDelegate.shouldDisplayInterstitial(location)) {
			sShownLocation = location;
			sDelegate.didDisplayInterstitial(location);
		}
	}
}

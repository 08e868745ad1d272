/*
 * Stand-in for the AdColony SDK's AdColony class (the ad service is not part of this code).
 * configure keeps the app id and zones; resume tells the availability listeners that each
 * configured zone is available; pause makes every ad unready. The reward that a V4VC ad hands
 * out is the setting sRewardName / sRewardAmount.
 */
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdColony
{
	public static String sRewardName = "Coins";
	public static int sRewardAmount = 10;

	static String sAppID = null;
	static List<String> sZoneIDs = new ArrayList<String>();
	static boolean sIsPaused = true;
	static final List<AdColonyAdAvailabilityListener> sAvailabilityListeners = new ArrayList<AdColonyAdAvailabilityListener>();
	static final List<AdColonyV4VCListener> sV4VCListeners = new ArrayList<AdColonyV4VCListener>();

	/**
	 * Ignores activity and clientOptions and downloads nothing; the SDK uses them to start up and
	 * fetch ads for the zones.
	 */
	public static void configure(Activity activity, String clientOptions, String appID, String... zoneIDs)
	{
		sAppID = appID;
		sZoneIDs = Arrays.asList(zoneIDs);
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener)
	{
		if (!sAvailabilityListeners.contains(listener)) {
			sAvailabilityListeners.add(listener);
		}
	}

	public static void addV4VCListener(AdColonyV4VCListener listener)
	{
		if (!sV4VCListeners.contains(listener)) {
			sV4VCListeners.add(listener);
		}
	}

	public static void pause()
	{
		sIsPaused = true;
	}

	public static void resume(Activity activity)
	{
		sIsPaused = false;
		for (String lZoneID : sZoneIDs) {
			for (AdColonyAdAvailabilityListener lListener : sAvailabilityListeners) {
				lListener.onAdColonyAdAvailabilityChange(true, lZoneID);
			}
		}
	}
}

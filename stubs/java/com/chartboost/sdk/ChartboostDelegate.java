/*
 * Stand-in for the Chartboost SDK's delegate (the ad service is not part of this code).
 */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public interface ChartboostDelegate
{
	boolean shouldRequestInterstitial(String location);

	boolean shouldDisplayInterstitial(String location);

	void didDisplayInterstitial(String location);

	void didCloseInterstitial(String location);

	void didFailToLoadInterstitial(String location, CBError.CBImpressionError error);
}

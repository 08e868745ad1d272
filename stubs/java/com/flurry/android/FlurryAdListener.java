/*
 * Stand-in for the Flurry SDK's ad listener (the ad service is not part of this code).
 */
package com.flurry.android;

public interface FlurryAdListener
{
	void spaceDidReceiveAd(String adSpace);

	void spaceDidFailToReceiveAd(String adSpace);

	void onAdOpened(String adSpace);

	void onAdClosed(String adSpace);
}

/*
 * Stand-in for the AdColony SDK's interstitial video ad (the ad service is not part of this code).
 */
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd
{
	public AdColonyVideoAd()
	{
		super(null);
	}

	public AdColonyVideoAd(String zoneID)
	{
		super(zoneID);
	}

	public AdColonyVideoAd withListener(AdColonyAdListener listener)
	{
		mListener = listener;
		return this;
	}
}

/*
 * Stand-in for the AdColony SDK's rewarded (V4VC) video ad (the ad service is not part of this
 * code). A played ad hands the V4VC listeners a successful reward of AdColony's reward setting;
 * the dialogs are not shown.
 */
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd
{
	public AdColonyV4VCAd()
	{
		super(null);
	}

	public AdColonyV4VCAd(String zoneID)
	{
		super(zoneID);
	}

	public AdColonyV4VCAd withListener(AdColonyAdListener listener)
	{
		mListener = listener;
		return this;
	}

	public AdColonyV4VCAd withConfirmationDialog()
	{
		return this;
	}

	public AdColonyV4VCAd withResultsDialog()
	{
		return this;
	}

	@Override
	void onPlayed()
	{
		AdColonyV4VCReward lReward = new AdColonyV4VCReward(true, AdColony.sRewardName, AdColony.sRewardAmount);
		for (AdColonyV4VCListener lListener : AdColony.sV4VCListeners) {
			lListener.onAdColonyV4VCReward(lReward);
		}
	}
}

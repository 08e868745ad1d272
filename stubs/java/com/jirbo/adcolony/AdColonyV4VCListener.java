/*
 * Stand-in for the AdColony SDK's V4VC reward listener (the ad service is not part of this code).
 */
package com.jirbo.adcolony;

public interface AdColonyV4VCListener
{
	void onAdColonyV4VCReward(AdColonyV4VCReward reward);
}

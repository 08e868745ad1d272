/*
 * Stand-in for the AdColony SDK's ad listener (the ad service is not part of this code).
 */
package com.jirbo.adcolony;

public interface AdColonyAdListener
{
	void onAdColonyAdStarted(AdColonyAd ad);

	void onAdColonyAdAttemptFinished(AdColonyAd ad);
}

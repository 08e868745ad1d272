/*
 * Stand-in for the AdColony SDK's availability listener (the ad service is not part of this code).
 */
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener
{
	void onAdColonyAdAvailabilityChange(boolean available, String zoneID);
}

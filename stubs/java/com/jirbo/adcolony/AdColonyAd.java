/*
 * Stand-in for the AdColony SDK's ad (the ad service is not part of this code). An ad for a
 * configured zone (the first one when none is named) is ready while AdColony is not paused;
 * show() tells its listener started, then attempt finished.
 */
package com.jirbo.adcolony;

public class AdColonyAd
{
	final String mZoneID;
	AdColonyAdListener mListener = null;

	AdColonyAd(String zoneID)
	{
		mZoneID = (zoneID != null || AdColony.sZoneIDs.isEmpty()) ? zoneID : AdColony.sZoneIDs.get(0);
	}

	public boolean isReady()
	{
		return !AdColony.sIsPaused && AdColony.sZoneIDs.contains(mZoneID);
	}

	/**
	 * Plays no video; both callbacks run before show returns, unlike the SDK.
	 */
	public void show()
	{
		if (!isReady()) {
			return;
		}
		if (mListener != null) {
			mListener.onAdColonyAdStarted(this);
		}
		onPlayed();
		if (mListener != null) {
			mListener.onAdColonyAdAttemptFinished(this);
		}
	}

	void onPlayed()
	{
	}
}

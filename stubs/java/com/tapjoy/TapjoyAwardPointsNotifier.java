/*
 * Stand-in for the Tapjoy SDK's award points notifier (the ad service is not part of this code).
 */
package com.tapjoy;

public interface TapjoyAwardPointsNotifier
{
	void getAwardPointsResponse(String currencyName, int pointTotal);

	void getAwardPointsResponseFailed(String error);
}

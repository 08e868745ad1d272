/*
 * Stand-in for the Tapjoy SDK's spend points notifier (the ad service is not part of this code).
 */
package com.tapjoy;

public interface TapjoySpendPointsNotifier
{
	void getSpendPointsResponse(String currencyName, int pointTotal);

	void getSpendPointsResponseFailed(String error);
}

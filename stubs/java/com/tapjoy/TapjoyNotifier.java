/*
 * Stand-in for the Tapjoy SDK's points notifier (the ad service is not part of this code).
 */
package com.tapjoy;

public interface TapjoyNotifier
{
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}

/*
 * Stand-in for the Tapjoy SDK's earned points notifier (the ad service is not part of this code).
 */
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier
{
	void earnedTapPoints(int amount);
}

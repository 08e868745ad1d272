/*
 * Stand-in for the Tapjoy SDK's video notifier (the ad service is not part of this code).
 */
package com.tapjoy;

public interface TapjoyVideoNotifier
{
	void videoStart();

	void videoComplete();

	void videoError(int statusCode);
}

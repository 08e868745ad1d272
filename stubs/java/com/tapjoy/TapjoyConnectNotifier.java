/*
 * Stand-in for the Tapjoy SDK's connect notifier (the ad service is not part of this code).
 */
package com.tapjoy;

public interface TapjoyConnectNotifier
{
	void connectSuccess();

	void connectFail();
}

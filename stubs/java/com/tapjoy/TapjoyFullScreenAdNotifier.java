/*
 * Stand-in for the Tapjoy SDK's full-screen ad notifier (the ad service is not part of this code).
 */
package com.tapjoy;

public interface TapjoyFullScreenAdNotifier
{
	void getFullScreenAdResponse();

	void getFullScreenAdResponseFailed(int error);
}

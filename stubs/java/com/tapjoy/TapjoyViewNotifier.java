/*
 * Stand-in for the Tapjoy SDK's view notifier (the ad service is not part of this code).
 */
package com.tapjoy;

public interface TapjoyViewNotifier
{
	void viewWillOpen(int viewType);

	void viewDidOpen(int viewType);

	void viewWillClose(int viewType);

	void viewDidClose(int viewType);
}

/*
 * Stand-in for the Tapjoy SDK's display ad notifier (the ad service is not part of this code).
 */
package com.tapjoy;

import android.view.View;

public interface TapjoyDisplayAdNotifier
{
	void getDisplayAdResponse(View view);

	void getDisplayAdResponseFailed(String error);
}

package com.yl.devkit.android.thirdparty;

import android.view.View;

/**
 * Receives Tapjoy events forwarded by Tapjoy. A status of false marks a failed request; then
 * adView and currencyName are null and amount is 0.
 */
public interface TapjoyListener {

	public void onConnected(boolean status);

	public void onDisplayAdResponse(boolean status, View adView);

	public void onFullScreenAdResponse(boolean status);

	public void onVideoStarted();	// Occurs when a video ad is beginning playback
	public void onVideoCompleted();	// Occurs when a video ad finishes playback
	public void onVideoError();		// Occurs when an error occurs with a video ad playback

	public void onViewShown();
	public void onViewClosed();

	/**
	 * Called with the amount the SDK reports as newly earned.
	 */
	public void onEarnedTapPoints(int amount);

	public void onPointsResponse(boolean status, String currencyName, int amount);
	public void onAwardedPointsResponse(boolean status, String currencyName, int amount);
	public void onSpentPointsResponse(boolean status, String currencyName, int amount);

}

/*
 * Stand-in for the Tapjoy SDK's TapjoyConnect (the ad service is not part of this code).
 * requestTapjoyConnect connects at once; the points balance lives in memory; the display ad is a
 * plain 320 x 50 WebView; the full-screen ad and the offer wall open a view and close it again.
 */
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Hashtable;

public class TapjoyConnect
{
	private static final String CURRENCY_NAME = "Points";
	private static final int VIEW_TYPE_OFFER_WALL = 1;
	private static final int VIEW_TYPE_FULL_SCREEN_AD = 2;

	private static TapjoyConnect sInstance = null;

	private int mTapPoints = 0;
	private TapjoyEarnedPointsNotifier mEarnedPointsNotifier = null;
	private TapjoyViewNotifier mViewNotifier = null;
	private TapjoyVideoNotifier mVideoNotifier = null;

	/**
	 * Ignores appID, secretKey and flags and never calls connectFail; the SDK uses the id and key
	 * to connect to Tapjoy's servers.
	 */
	public static void requestTapjoyConnect(Context context, String appID, String secretKey, Hashtable<String, Object> flags, TapjoyConnectNotifier notifier)
	{
		if (sInstance == null) {
			sInstance = new TapjoyConnect();
		}
		notifier.connectSuccess();
	}

	public static TapjoyConnect getTapjoyConnectInstance()
	{
		return sInstance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier)
	{
		mEarnedPointsNotifier = notifier;
	}

	public void setTapjoyViewNotifier(TapjoyViewNotifier notifier)
	{
		mViewNotifier = notifier;
	}

	public void setVideoNotifier(TapjoyVideoNotifier notifier)
	{
		mVideoNotifier = notifier;
	}

	public void appResume()
	{
	}

	public void appPause()
	{
	}

	public void enableDisplayAdAutoRefresh(boolean enable)
	{
	}

	public void getTapPoints(TapjoyNotifier notifier)
	{
		notifier.getUpdatePoints(CURRENCY_NAME, mTapPoints);
	}

	public void awardTapPoints(int amount, TapjoyAwardPointsNotifier notifier)
	{
		mTapPoints += amount;
		if (mEarnedPointsNotifier != null) {
			mEarnedPointsNotifier.earnedTapPoints(amount);
		}
		notifier.getAwardPointsResponse(CURRENCY_NAME, mTapPoints);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier)
	{
		if (amount > mTapPoints) {
			notifier.getSpendPointsResponseFailed("Balance too low.");
			return;
		}
		mTapPoints -= amount;
		notifier.getSpendPointsResponse(CURRENCY_NAME, mTapPoints);
	}

	public void getDisplayAd(Activity activity, TapjoyDisplayAdNotifier notifier)
	{
		WebView lWebView = new WebView(activity);
		lWebView.setLayoutParams(new ViewGroup.LayoutParams(320, 50));
		notifier.getDisplayAdResponse(lWebView);
	}

	/**
	 * currencyID is dropped, so this acts as getDisplayAd, unlike the SDK, which sends it with the
	 * ad request.
	 */
	public void getDisplayAdWithCurrencyID(Activity activity, String currencyID, TapjoyDisplayAdNotifier notifier)
	{
		getDisplayAd(activity, notifier);
	}

	public void getFullScreenAd(TapjoyFullScreenAdNotifier notifier)
	{
		notifier.getFullScreenAdResponse();
	}

	public void getFullScreenAdWithCurrencyID(String currencyID, TapjoyFullScreenAdNotifier notifier)
	{
		getFullScreenAd(notifier);
	}

	/**
	 * The video notifier hears start and complete back to back, before this returns, and no video
	 * is played, unlike the SDK.
	 */
	public void showFullScreenAd()
	{
		openView(VIEW_TYPE_FULL_SCREEN_AD);
		if (mVideoNotifier != null) {
			mVideoNotifier.videoStart();
			mVideoNotifier.videoComplete();
		}
		closeView(VIEW_TYPE_FULL_SCREEN_AD);
	}

	public void showOffers()
	{
		openView(VIEW_TYPE_OFFER_WALL);
		closeView(VIEW_TYPE_OFFER_WALL);
	}

	private void openView(int viewType)
	{
		if (mViewNotifier != null) {
			mViewNotifier.viewWillOpen(viewType);
			mViewNotifier.viewDidOpen(viewType);
		}
	}

	private void closeView(int viewType)
	{
		if (mViewNotifier != null) {
			mViewNotifier.viewWillClose(viewType);
			mViewNotifier.viewDidClose(viewType);
		}
	}
}

/*
 * Serves rewarded videos, the offer wall and coin requests through SponsorPay and reports each
 * step to Native. initialize starts the SDK with the app id and token and keeps the activity.
 * loadVideo checks for offers and remembers the answer, which showVideo then uses up. The offer
 * wall is started as an activity for result, and onActivityResult reports it closed. Banners are
 * not served here.
 */
package com.velbelia.modules;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sponsorpay.SponsorPay;
import com.velbelia.application.Log;
import com.velbelia.application.Native;

import junit.framework.Assert;

/**
 * This is a lazy singleton. getInstance is not synchronized, so call it from a single thread.
 */
public class FyberWrapper extends Module implements AdInterface
{
// Constants
	public static final String NAME = "SponsorPay";
	private static final String TAG = "FyberWrapper";
	private static final int REQUEST_CODE_OFFERS_WALL = 0x5350;

// Static variables
	private static FyberWrapper mInstance = null;

// Última instancia
	public static FyberWrapper getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new FyberWrapper();
		}
		return mInstance;
	};

// Settings
	private Activity mActivity;
	private boolean mIsInitialized;
	/**
	 * Set by loadVideo and cleared by showVideo; while it is false, showVideo does nothing.
	 */
	private boolean mIsVideoAvailable;
	private SponsorPay.VideoListener mVideoListener;

// Constructores
	private FyberWrapper()
	{
		mActivity = null;
		mIsInitialized = false;
		mIsVideoAvailable = false;
		// Built once here and reused for every playVideo call.
		mVideoListener = new SponsorPay.VideoListener()
		{
			public void onVideoStarted()
			{
				Log.d(TAG, "onVideoStarted()");
				Native.onAdDidOpen(NAME);
			}
			public void onVideoFinished()
			{
				Log.d(TAG, "onVideoFinished()");
				Native.onAdDidClose(NAME);
			}
		};
	};

// Ciclo de vida
	public void onCreate(Activity activity, Bundle bundle)
	{
		Assert.assertNotNull(activity);
		// Kept whether or not initialize has run, so the most recently created activity is the one
		// used.
		mActivity = activity;
	};
	public void onDestroy()
	{
		mActivity = null;
	};
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only the offer wall's own request code is claimed; any other result is left to the
		// other modules and the activity.
		if(requestCode == REQUEST_CODE_OFFERS_WALL)
		{
			Log.d(TAG, "onActivityResult()\n" + "  resultCode: " + resultCode);
			Native.onAdDidClose(NAME);
			return true;
		}
		return false;
	};

// AdInterface
	public void loadBanner(BannerType bannerType, String parameter)
	{
		// VACÍO INTENCIONALMENTE
	};
	public void showBanner(BannerType bannerType, String parameter)
	{
		// VACÍO INTENCIONALMENTE
	};
	public void hideBanner(BannerType bannerType, String parameter)
	{
		// VACÍO INTENCIONALMENTE
	};
	public void loadVideo()
	{
		Log.i(TAG, "loadVideo()");
		mIsVideoAvailable = SponsorPay.hasVideoOffers();
		Native.onAdVideoResponse(NAME, mIsVideoAvailable);
	};
	public void showVideo()
	{
		Log.i(TAG, "showVideo()");
		// An engagement is played once; loadVideo must ask for offers again before the next one.
		if(mIsVideoAvailable)
		{
			mIsVideoAvailable = false;
			SponsorPay.playVideo(mVideoListener);
		}
	};
	public void showOffersWall()
	{
		Log.i(TAG, "showOffersWall()");
		// The wall closes through onActivityResult with this request code.
		mActivity.startActivityForResult(SponsorPay.getOfferWallIntent(), REQUEST_CODE_OFFERS_WALL);
		// Opening is reported as soon as the wall is started; the matching close comes from
		// onActivityResult, whatever its result code.
		Native.onAdDidOpen(NAME);
	};
	public void requestCoins()
	{
		Log.i(TAG, "requestCoins()");
		// The server answers the coins earned since the last ask; a zero answer sends nothing.
		int lCoins = SponsorPay.requestNewCoins();
		// Only zero is skipped; any other count, negative included, is reported.
		if(lCoins != 0)
		{
			Native.onAdPointsReceived(NAME, lCoins);
		}
	};

// Setters
	public boolean initialize(Activity activity, String appID, String securityToken)
	{
		Assert.assertNotNull(activity);
		Assert.assertNotNull(appID);
		Assert.assertFalse(appID.isEmpty());
		Assert.assertNotNull(securityToken);
		Assert.assertFalse(securityToken.isEmpty());
		// A second call returns false and does not start the SDK again.
		if(mIsInitialized)
		{
			return false;
		}
		Log.i(TAG, "initialize()\n" + "  appID: " + appID);
		SponsorPay.start(appID, securityToken);
		mActivity = activity;
		mIsInitialized = true;
		Log.d(TAG, "Initialized.");
		return true;
	};

};

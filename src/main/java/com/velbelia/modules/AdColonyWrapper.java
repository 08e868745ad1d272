/*
 * Adapts the AdColony SDK singleton to AdInterface for video and rewards only; the banner and
 * offers-wall methods do nothing. A single lazily created instance installs a listener. Its
 * callbacks forward availability, start and finish events to Native under the name AdColony and
 * add up successful rewards. initialize stores the zone id that showVideo uses. requestCoins hands
 * the accumulated reward to Native and clears it.
 */
package com.velbelia.modules;

import android.app.Activity;
import android.os.Bundle;

import com.velbelia.application.Log;
import com.velbelia.application.Native;
import com.yl.devkit.android.thirdparty.AdColony;
import com.yl.devkit.android.thirdparty.AdColonyListener;

import junit.framework.Assert;

public class AdColonyWrapper extends Module implements AdInterface
{
// Constants
	public static final String NAME = "AdColony";
	private static final String TAG = "AdColonyWrapper";

// Static variables
	private static AdColonyWrapper mInstance = null;

// Última instancia
	public static AdColonyWrapper getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new AdColonyWrapper();
		}
		return mInstance;
	};

// Settings
	private AdColony mAdColony;
	private String mZoneID;
	private int mAvailableReward;
	private boolean mIsVideoAvailable;

// Constructores
	private AdColonyWrapper()
	{
		mAdColony = AdColony.getInstance();
		mAdColony.setListener(new AdColonyListener()
		{
			public void onAdAvailabilityChanged(boolean isAvailable, String zoneID)
			{
				Log.d(TAG, "onAdAvailabilityChanged()\n" + "  available: " + isAvailable + "\n" + "  zoneId: " + zoneID);
				// Cached so that loadVideo can report a video that became available before it was
				// asked for.
				mIsVideoAvailable = isAvailable;
				Native.onAdVideoResponse(NAME, mIsVideoAvailable);
			}
			public void onAdStarted()
			{
				Log.d(TAG, "onAdStarted()");
				Native.onAdDidOpen(NAME);
			}
			public void onAdFinished()
			{
				Log.d(TAG, "onAdFinished()");
				Native.onAdDidClose(NAME);
			}
			public void onV4VCReward(boolean success, String name, int amount)
			{
				Log.d(TAG, "onV4VCReward()\n" + "  success: " + success + "\n" + "  name: " + name + "\n" + "  amount: " + amount);
				if(success)
				{
					// Rewards add up across several videos until requestCoins sends them. For
					// example, successes of 5 and 10 give 15, while a failed reward adds nothing.
					mAvailableReward += amount;
				}
			}
		});
		mZoneID = null;
		mAvailableReward = 0;
	};

// Ciclo de vida
	public void onCreate(Activity activity, Bundle bundle)
	{
		Assert.assertNotNull(activity);
		mAdColony.onCreate(activity, bundle);
	};
	public void onDestroy()
	{
		mAdColony.onDestroy();
		mIsVideoAvailable = false;
	};
	public void onPause()
	{
		mAdColony.onPause();
	};
	public void onResume()
	{
		mAdColony.onResume();
	};

// AdInterface
	public void loadBanner(BannerType bannerType, String parameter)
	{
	};
	public void showBanner(BannerType bannerType, String parameter)
	{
	};
	public void hideBanner(BannerType bannerType, String parameter)
	{
	};
	public void loadVideo()
	{
		Log.i(TAG, "loadVideo()");
		// Reports only when a video is already known to be ready; otherwise the listener's
		// availability callback sends the response later.
		if(mIsVideoAvailable)
		{
			Native.onAdVideoResponse(NAME, true);
		}
	};
	public void showVideo()
	{
		Log.i(TAG, "showVideo()");
		// Tries a rewarded video first and falls back to a plain interstitial in the same zone
		// when that call returns false.
		if(!mAdColony.showV4VCVideo(mZoneID, true, true))
		{
			mAdColony.showInterstitialVideo(mZoneID);
		}
	};
	public void showOffersWall()
	{
	};
	public void requestCoins()
	{
		Log.i(TAG, "requestCoins()");
		// Sending and then zeroing reports each earned point once; with nothing earned, no
		// callback is made.
		if(mAvailableReward != 0)
		{
			Native.onAdPointsReceived(NAME, mAvailableReward);
			mAvailableReward = 0;
		}
	};

// Setters
	public boolean initialize(Activity activity, String appID, String zoneID)
	{
		Assert.assertNotNull(activity);
		Assert.assertNotNull(appID);
		Assert.assertFalse(appID.isEmpty());
		Assert.assertNotNull(zoneID);
		Assert.assertFalse(zoneID.isEmpty());
		Log.i(TAG, "initialize()\n" + "  appID: " + appID + "\n" + "  zoneID: " + zoneID);
		if(!mAdColony.initialize(activity, appID, new String[]{zoneID}))
		{
			Log.d(TAG, "Initialized.");
		}
		mZoneID = zoneID;
		Log.d(TAG, "Initialized.");
		return true;
	};

};

/*
 * Drives Flurry ads from the native ad calls and reports their outcome back through Native.
 * initialize stores the session key, installs a listener and starts the session. After that, the
 * lifecycle methods keep the current activity and open or close the session with it. addAdSpace
 * maps each banner type to an ad space name. load, show and hide look that name up and act on the
 * mainAd view, while the listener maps the answering ad space back to its banner type and native
 * code. Videos, offer walls and coins are not served here.
 */
package com.velbelia.modules;

import android.app.Activity;
import android.os.Bundle;

import com.belretix.pirateriddles3.free.R;
import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;
import com.velbelia.application.Log;
import com.velbelia.application.Native;

import java.util.EnumMap;
import java.util.Map;

import junit.framework.Assert;

public class FlurryWrapper extends Module implements AdInterface
{
// Constants
	public static final String NAME = "Flurry";
	private static final String TAG = "Flurry";

// Settings
	private Activity mActivity;
	private boolean mIsInitialized;
	private String mKey;
	/**
	 * One ad space name per banner type; a second addAdSpace for the same type replaces the first
	 * name.
	 */
	private EnumMap<BannerType, String> mAdSpaces;
	private FlurryAdListener mFlurryAdListener;

// Static variables
	private static FlurryWrapper mInstance = null;

// Access to the module
	public static FlurryWrapper getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new FlurryWrapper();
		}
		return mInstance;
	};

// Constructores
	private FlurryWrapper()
	{
	// 1. Settings
		mActivity = null;
		mIsInitialized = false;
		mKey = null;
		mAdSpaces = new EnumMap<BannerType, String>(BannerType.class);
		mFlurryAdListener = null;
	};

// Native banner codes: BOTTOM 0, TOP 1, FULLSCREEN 2
	private static int getCode(BannerType bannerType)
	{
		int code = 0;
		switch(bannerType)
		{
			case BOTTOM:
			{
				code = 0;
			} break;

			case TOP:
			{
				code = 1;
			} break;

			case FULLSCREEN:
			{
				code = 2;
			} break;
		}
		return code;
	};

	// The SDK answers by ad space name, so the banner type is looked up from the names kept.
	private BannerType getBannerType(String adSpace)
	{
		BannerType bannerType = null;
		// The loop does not stop at a match, so if two types share a name, the later one in the
		// map's key order wins; a name no type has gives null.
		for(Map.Entry<BannerType, String> lEntry : mAdSpaces.entrySet())
		{
			if(lEntry.getValue().equals(adSpace))
			{
				bannerType = lEntry.getKey();
			}
		}
		return bannerType;
	};

// Lifecycle
	public void onCreate(Activity activity, Bundle savedInstanceState)
	{
		Assert.assertNotNull(activity);
		// Before initialize, the activity is not kept, so a module registered early ignores the
		// activity's onCreate; initialize passes its own activity instead.
		if(mIsInitialized)
		{
			mActivity = activity;
		}
	};
	public void onDestroy()
	{
		if(mIsInitialized)
		{
			mActivity = null;
		}
	};
	public void onStart()
	{
		if(mIsInitialized)
		{
			// Opens a session for the kept activity with the stored key; onStop ends it, so each
			// start and stop of the activity makes one session.
			FlurryAgent.onStartSession(mActivity, mKey);
		}
	};
	public void onStop()
	{
		if(mIsInitialized)
		{
			FlurryAgent.onEndSession(mActivity);
		}
	};

// AdInterface
	public void loadBanner(BannerType bannerType, String parameter)
	{
		Log.i(TAG, "loadBanner():\n" + "  bannerType: " + bannerType.name());
		String lAdSpace = mAdSpaces.get(bannerType);
		if(lAdSpace == null)
		{
			// No ad space was given for this type, so there is nothing to fetch.
			Native.onAdResponse(NAME, getCode(bannerType), false, "");
		}
		else
		{
			// Each case overwrites this default, so it only stays FULLSCREEN for FULLSCREEN
			// itself.
			FlurryAdSize lAdSize = FlurryAdSize.FULLSCREEN;
			switch(bannerType)
			{
				case BOTTOM:
				{
					lAdSize = FlurryAdSize.BANNER_BOTTOM;
				} break;

				case TOP:
				{
					lAdSize = FlurryAdSize.BANNER_TOP;
				} break;

				case FULLSCREEN:
				{
					lAdSize = FlurryAdSize.FULLSCREEN;
				} break;
			}
			// The answer comes through the listener.
			FlurryAds.fetchAd(mActivity, lAdSpace, mActivity.findViewById(R.id.mainAd), lAdSize);
		}
	};
	public void showBanner(BannerType bannerType, String parameter)
	{
		Log.i(TAG, "showBanner():\n" + "  bannerType: " + bannerType.name());
		String lAdSpace = mAdSpaces.get(bannerType);
		if(lAdSpace != null)
		{
			// Banners go into mainAd; a fullscreen ad is shown over the game.
			FlurryAds.displayAd(mActivity, lAdSpace, mActivity.findViewById(R.id.mainAd));
		}
	};
	public void hideBanner(BannerType bannerType, String parameter)
	{
		Log.i(TAG, "hideBanner():\n" + "  bannerType: " + bannerType.name());
		String lAdSpace = mAdSpaces.get(bannerType);
		if(lAdSpace != null)
		{
			FlurryAds.removeAd(mActivity, lAdSpace, mActivity.findViewById(R.id.mainAd));
		}
	};
	public void loadVideo()
	{
		// VACÍO INTENCIONALMENTE
	};
	public void showVideo()
	{
		// VACÍO INTENCIONALMENTE
	};
	public void showOffersWall()
	{
		// VACÍO INTENCIONALMENTE
	};
	public void requestCoins()
	{
		// VACÍO INTENCIONALMENTE
	};

// Setters
	public boolean initialize(Activity activity, String key)
	{
		boolean response;
		Assert.assertNotNull(activity);
		Assert.assertNotNull(key);
		Assert.assertFalse(key.isEmpty());
		// A second call returns false and changes nothing.
		if(mIsInitialized)
		{
			response = false;
		}
		else
		{
			Log.i(TAG, "initialize()\n" + "  key: " + key);
			mKey = key;
			// The listener is only built here, so no ad space answers reach Native until
			// initialize has succeeded once.
			mFlurryAdListener = new FlurryAdListener()
			{
				public void spaceDidReceiveAd(String adSpace)
				{
					Log.i(TAG, "spaceDidReceiveAd():\n" + "  adSpace: " + adSpace);
					// Example: an ad space added for TOP that receives an ad reports code 1, true
					// and that ad space's name.
					Native.onAdResponse(NAME, getCode(getBannerType(adSpace)), true, adSpace);
				}
				public void spaceDidFailToReceiveAd(String adSpace)
				{
					Log.i(TAG, "spaceDidFailToReceiveAd():\n" + "  adSpace: " + adSpace);
					Native.onAdResponse(NAME, getCode(getBannerType(adSpace)), false, adSpace);
				}
				public void onAdOpened(String adSpace)
				{
					Log.i(TAG, "onAdOpened():\n" + "  adSpace: " + adSpace);
					Native.onAdDidOpen(NAME);
				}
				public void onAdClosed(String adSpace)
				{
					Log.i(TAG, "onAdClosed():\n" + "  adSpace: " + adSpace);
					Native.onAdDidClose(NAME);
				}
			};
			FlurryAds.setAdListener(mFlurryAdListener);
			mIsInitialized = true;
			Log.d(TAG, "initialize(): Initialized.");
			// The flag must be set first, because the lifecycle calls do nothing while it is false.
			onCreate(activity, null);
			onStart();
			response = true;
		}
		return response;
	};
	public void addAdSpace(BannerType bannerType, String adSpace)
	{
		Assert.assertNotNull(bannerType);
		Assert.assertNotNull(adSpace);
		Assert.assertFalse(adSpace.isEmpty());
		Log.i(TAG, "addAdSpace():\n" + "  bannerType: " + bannerType.name() + "\n" + "  adSpace: " + adSpace);
		// Kept whatever the session's state, as Java adds the ad spaces even when initialize
		// returned false.
		mAdSpaces.put(bannerType, adSpace);
	};
};

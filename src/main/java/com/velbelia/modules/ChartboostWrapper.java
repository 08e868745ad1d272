/*
 * Wraps the static Chartboost SDK so interstitials can be requested through AdInterface, reports
 * their events to Native, and pauses rendering while an ad covers the screen. initialize reads
 * APP_ID and APP_SIGNATURE from a Bundle and checks network permissions. It then sets
 * mIsInitialized and runs onCreate, onStart and onResume itself. Every lifecycle and ad method
 * does nothing until that flag is set. onCreate installs a delegate whose callbacks report open,
 * close and load failure, and onDestroy drops the activity and the delegate. Only loadBanner and
 * showBanner do anything; the other AdInterface methods are empty.
 */
package com.velbelia.modules;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.velbelia.application.GLSurfaceView;
import com.velbelia.application.Log;
import com.velbelia.application.Native;

import junit.framework.Assert;

public class ChartboostWrapper extends Module implements AdInterface
{
// Constants
	public static final String TAG = "Chartboost";

// Settings
	private Activity mActivity;
	private boolean mIsInitialized;
	private ChartboostDelegate mChartboostDelegate;
	private String mAppId;
	private String mAppSignature;

// Static variables
	private static ChartboostWrapper mInstance = null;

// Access to the module
	public static ChartboostWrapper getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new ChartboostWrapper();
		}
 		return mInstance;
	};

// Check required permissions
	public static boolean checkPermissions(Activity activity)
	{
		// Starts false, so any denied permission yields false; INTERNET is checked only when
		// ACCESS_NETWORK_STATE is granted.
		boolean response = false;
		Assert.assertNotNull(activity);
		int result = activity.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE");
		if(result == PackageManager.PERMISSION_DENIED)
		{
			Log.e(TAG, "checkPermissions(): android.permission.ACCESS_NETWORK_STATE is denied!");
		}
		else
		{
			result = activity.checkCallingOrSelfPermission("android.permission.INTERNET");
			if(result == PackageManager.PERMISSION_DENIED)
			{
				Log.e(TAG, "checkPermissions(): android.permission.INTERNET is denied!");
			}
			else
			{
				response = true;
			}
		}
		return response;
	};

// Constructores
	public ChartboostWrapper()
	{
	// 1. Settings
		mActivity = null;
		mIsInitialized = false;
		mAppId = null;
		mAppSignature = null;
	};

// Lifecycle
	public boolean onBackPressed()
	{
		// Returns false before initialization; afterwards the result comes from
		// Chartboost.onBackPressed.
		boolean response = false;
		if(mIsInitialized)
		{
			response = Chartboost.onBackPressed();
		}
		return response;
	};
	public void onCreate(Activity activity, Bundle savedInstanceState)
	{
		Assert.assertNotNull(activity);
		if(mIsInitialized)
		{
		// 1. Assign settings
			mActivity = activity;
		// 2. Create delegate
			mChartboostDelegate = new ChartboostDelegate()
			{
				public boolean shouldDisplayInterstitial(String location)
				{
					return true;
				}
				public void didDisplayInterstitial(String location)
				{
					Log.i(TAG, "didDisplayInterstitial():\n" + "  location: " + location);
					// Pauses the render loop through a static flag while the interstitial is
					// shown, and didCloseInterstitial clears it. The location string goes in
					// Native's first argument.
					GLSurfaceView.mIsPaused = true;

	                Native.onAdDidOpen(location);
				}
				public void didCloseInterstitial(String location)
				{
					Log.i(TAG, "didCloseInterstitial():\n" + "  location: " + location);
					GLSurfaceView.mIsPaused = false;
	                Native.onAdDidClose(location);
				}
				public boolean shouldRequestInterstitial(String location)
				{
					return true;
				}
				public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error)
				{
					Log.i(TAG, "didFailToLoadInterstitial():\n" + "  location: " + location + "\n" + "  error: " + error.name());
	                // Reports a failed fullscreen load as type 2 with the location as parameter,
	                // matching the success report that loadBanner sends.
	                Native.onAdResponse("Chartboost", 2, false, location);
				}
			};
		// 3. Start the Chartboost SDK
			Chartboost.startWithAppId(activity, mAppId, mAppSignature);
			Chartboost.setLoggingLevel(CBLogging.Level.NONE);
			// The delegate is registered after the SDK starts. Each onCreate builds and registers
			// a new one for the new activity.
			Chartboost.setDelegate(mChartboostDelegate);
		// 4. Notify the beginning of the Activity
			Chartboost.onCreate(activity);
		}
	};
	public void onDestroy()
	{
		if(mIsInitialized)
		{
			Chartboost.onDestroy(mActivity);
		// 1. Free up settings
			mActivity = null;
			mChartboostDelegate = null;
		}
	};
	public void onPause()
	{
		if(mIsInitialized)
		{
			Chartboost.onPause(mActivity);
		}
	};
	public void onStart()
	{
		if(mIsInitialized)
		{
			Chartboost.onStart(mActivity);
		}
	};
	public void onStop()
	{
		if(mIsInitialized)
		{
			Chartboost.onStop(mActivity);
		}
	};

// AdInterface
	public void loadBanner(BannerType bannerType, String parameter)
	{
        if(mIsInitialized)
        {
        // 1. Default location
            if(parameter == null || parameter.isEmpty())
            {
                // Null or empty parameters fall back to the location Default. For example,
                // loadBanner(TOP, null) sends onAdResponse("Chartboost", 2, true, "Default").
                parameter = "Default";
            }
            Log.i(TAG, "loadBanner():\n" + "  bannerType: " + bannerType.name() + "\n" + "  parameter: " + parameter);
            // Availability is reported at once as true with type 2, whatever bannerType is; no ad
            // is fetched here.
            Native.onAdResponse("Chartboost", 2, true, parameter);
        }
	};
	public void showBanner(BannerType bannerType, String parameter)
	{
        if(mIsInitialized)
        {
		// 1. Default location
            if(parameter == null || parameter.isEmpty())
            {
                parameter = "Default";
            }
            Log.i(TAG, "showBanner():\n" + "  bannerType: " + bannerType.name() + "\n" + "  parameter: " + parameter);
            // Shows a fullscreen interstitial at the location; bannerType appears only in the log.
            Chartboost.showInterstitial(parameter);
        }
	};
	public void hideBanner(BannerType bannerType, String parameter)
	{
		// VACÍO INTENCIONALMENTE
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
	public boolean initialize(Activity activity, Bundle extras)
	{
		boolean response = false;
		Assert.assertNotNull(activity);
		Assert.assertNotNull(extras);
		if(!mIsInitialized)
		{
		// 1. Check meta-data
			Log.i(TAG, "initialize()");
			// A missing APP_ID or APP_SIGNATURE leaves the module uninitialized and returns false.
			// Calling again after a success also returns false and changes nothing.
			mAppId = extras.getString("APP_ID");
			if(mAppId == null)
			{
				Log.e(TAG, "initialize(): APP_ID is not found!");
			}
			else
			{
				Log.i(TAG, "\n" + "  appId: " + mAppId);
				mAppSignature = extras.getString("APP_SIGNATURE");
				if(mAppSignature == null)
				{
					Log.e(TAG, "initialize(): APP_SIGNATURE is not found!");
				}
				else
				{
					Log.i(TAG, "\n" + "  appSignature: <hidden>");
					response = checkPermissions(activity);

					if(response)
					{
		// 2. Initialize!
					mIsInitialized = true;
					onCreate(activity, null);
					onStart();
					onResume();
					}
				}

			}
		}
		return response;
	};
};

/*
 * Wraps the TapjoyConnect SDK in one lazily created instance that an activity drives through
 * initialize, its lifecycle calls and release. initialize checks four permissions, stores the app
 * ID and secret key, then calls onCreate, which requests a connection. On success, the connect
 * notifier registers the earned-points, view and video notifiers and asks for the current point
 * total. SDK callbacks reach the shared TapjoyListener only when one is set, so results arrive
 * through it and not through return values. Action methods return false only when no TapjoyConnect
 * instance exists, and true once the request is handed to the SDK.
 */
package com.yl.devkit.android.thirdparty;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyDisplayAdNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyFullScreenAdNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.tapjoy.TapjoyVideoNotifier;
import com.tapjoy.TapjoyViewNotifier;

import java.util.Hashtable;

import junit.framework.Assert;

public final class Tapjoy {

	/*
	 * Members
	 */
	private static Tapjoy mInstance = null;
	/**
	 * Read only in onCreate, so it must be set before initialize to add the enable_logging flag to
	 * the connect request.
	 */
	private boolean mIsDebugMode = false;
	/**
	 * Gates onCreate, onDestroy, onResume and onPause; initialize sets it and release clears it.
	 */
	private boolean mIsInitialized = false;
	/**
	 * Set by onCreate while initialized and cleared by onDestroy; getDisplayAd passes this field
	 * to the SDK as it stands.
	 */
	private Activity mActivity = null;
	private String mAppID = null;
	private String mSecretKey = null;
	/**
	 * Single receiver for every notifier below; each callback checks it for null, so results are
	 * dropped while no listener is set.
	 */
	private TapjoyListener mListener = null;
	/**
	 * The earned-points, view and video notifiers are registered only here, after a successful
	 * connect; if no TapjoyConnect instance exists, registration, the listener call and the point
	 * request are all skipped.
	 */
	private TapjoyConnectNotifier mTapjoyConnectNotifier = new TapjoyConnectNotifier() {

		@Override
		public void connectSuccess() {
			TapjoyConnect lTapjoyConnect = TapjoyConnect.getTapjoyConnectInstance();
			if (lTapjoyConnect != null) {
				// Set notifiers
				lTapjoyConnect.setEarnedPointsNotifier(mTapjoyEarnedPointsNotifier);
				lTapjoyConnect.setTapjoyViewNotifier(mTapjoyViewNotifier);
				lTapjoyConnect.setVideoNotifier(mTapjoyVideoNotifier);
				// Dispatch results
				if (mListener != null) {
					mListener.onConnected(true);
				}
				// Update current points amount
				lTapjoyConnect.getTapPoints(mTapjoyNotifier);
			}
		}

		// A failed connect registers no notifiers, so earned-point, view and video events are not
		// forwarded.
		@Override
		public void connectFail() {
			if (mListener != null) {
				mListener.onConnected(false);
			}
		}

	};
	private TapjoyEarnedPointsNotifier mTapjoyEarnedPointsNotifier = new TapjoyEarnedPointsNotifier() {

		@Override
		public void earnedTapPoints(int amount) {
			if (mListener != null) {
				mListener.onEarnedTapPoints(amount);
			}
		}

	};
	/**
	 * Only the did-open and did-close events reach the listener, and viewType is not passed on.
	 */
	private TapjoyViewNotifier mTapjoyViewNotifier = new TapjoyViewNotifier() {

		@Override
		public void viewDidClose(int viewType) {
			if (mListener != null) {
				mListener.onViewClosed();
			}

			// Closing a view is followed by a points request, so the listener then gets the new
			// total through onPointsResponse.
			TapjoyConnect lTapjoyConnect = TapjoyConnect.getTapjoyConnectInstance();
			if (lTapjoyConnect != null) {
				// Update current points amount
				lTapjoyConnect.getTapPoints(mTapjoyNotifier);
			}
		}

		@Override
		public void viewDidOpen(int viewType) {
			if (mListener != null) {
				mListener.onViewShown();
			}
		}

		@Override
		public void viewWillClose(int viewType) {

		}

		@Override
		public void viewWillOpen(int viewType) {

		}

	};
	/**
	 * Not registered at connect; getDisplayAd passes it with each request. On failure the error
	 * text is dropped and a null view is reported.
	 */
	private TapjoyDisplayAdNotifier mTapjoyDisplayAdNotifier = new TapjoyDisplayAdNotifier() {

		@Override
		public void getDisplayAdResponseFailed(String error) {
			if (mListener != null) {
				mListener.onDisplayAdResponse(false, null);
			}
		}

		@Override
		public void getDisplayAdResponse(View view) {
			if (mListener != null) {
				mListener.onDisplayAdResponse(true, view);
			}
		}

	};
	/**
	 * Passed with each getFullScreenAd request; the int error code is not forwarded, only false.
	 */
	private TapjoyFullScreenAdNotifier mTapjoyFullScreenAdNotifier = new TapjoyFullScreenAdNotifier() {

		@Override
		public void getFullScreenAdResponseFailed(int error) {
			if (mListener != null) {
				mListener.onFullScreenAdResponse(false);
			}
		}

		@Override
		public void getFullScreenAdResponse() {
			if (mListener != null) {
				mListener.onFullScreenAdResponse(true);
			}
		}

	};
	private TapjoyVideoNotifier mTapjoyVideoNotifier = new TapjoyVideoNotifier() {

		@Override
		public void videoComplete() {
			if (mListener != null) {
				mListener.onVideoCompleted();
			}
			// As after a view closes, a finished video triggers a points request.
			TapjoyConnect lTapjoyConnect = TapjoyConnect.getTapjoyConnectInstance();
			if (lTapjoyConnect != null) {
				// Update current points amount
				lTapjoyConnect.getTapPoints(mTapjoyNotifier);
			}
		}

		@Override
		public void videoError(int statusCode) {
			if (mListener != null) {
				mListener.onVideoError();
			}
		}

		@Override
		public void videoStart() {
			if (mListener != null) {
				mListener.onVideoStarted();
			}
		}

	};
	/**
	 * Shared by connectSuccess, the view and video refreshes and getTapPoints, so onPointsResponse
	 * cannot tell which request produced a total. Failure reports a null currency and 0.
	 */
	private TapjoyNotifier mTapjoyNotifier = new TapjoyNotifier() {

		@Override
		public void getUpdatePointsFailed(String error) {
			if (mListener != null) {
				mListener.onPointsResponse(false, null, 0);
			}
		}

		@Override
		public void getUpdatePoints(String currencyName, int pointTotal) {
			if (mListener != null) {
				mListener.onPointsResponse(true, currencyName, pointTotal);
			}
		}

	};
	/**
	 * Failure reports a null currency and 0 and discards the error string; success passes the
	 * SDK's currency name and total.
	 */
	private TapjoySpendPointsNotifier mTapjoySpendPointsNotifier = new TapjoySpendPointsNotifier() {

		@Override
		public void getSpendPointsResponseFailed(String error) {
			if (mListener != null) {
				mListener.onSpentPointsResponse(false, null, 0);
			}
		}

		@Override
		public void getSpendPointsResponse(String currencyName, int pointTotal) {
			if (mListener != null) {
				mListener.onSpentPointsResponse(true, currencyName, pointTotal);
			}
		}

	};
	/**
	 * Same reporting as the spend notifier, routed to onAwardedPointsResponse.
	 */
	private TapjoyAwardPointsNotifier mTapjoyAwardPointsNotifier = new TapjoyAwardPointsNotifier() {

		@Override
		public void getAwardPointsResponseFailed(String error) {
			if (mListener != null) {
				mListener.onAwardedPointsResponse(false, null, 0);
			}
		}

		@Override
		public void getAwardPointsResponse(String currencyName, int pointTotal) {
			if (mListener != null) {
				mListener.onAwardedPointsResponse(true, currencyName, pointTotal);
			}
		}

	};

	/*
	 * Functions
	 */
	public static boolean checkPermissions(Activity activity) {
		Assert.assertNotNull(activity);

		int lResult = activity.checkCallingOrSelfPermission(permission.ACCESS_NETWORK_STATE);
		// All four permissions must be granted; the && chain stops at the first denied one, so a
		// missing READ_PHONE_STATE alone returns false.
		return (lResult != PackageManager.PERMISSION_DENIED && //
		activity.checkCallingOrSelfPermission(permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_DENIED && //
		activity.checkCallingOrSelfPermission(permission.INTERNET) != PackageManager.PERMISSION_DENIED && //
		activity.checkCallingOrSelfPermission(permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED);
	}

	public static Tapjoy getInstance() {
		// The instance is created on the first call and reused afterwards.
		if (mInstance == null) {
			mInstance = new Tapjoy();
		}
		return mInstance;
	}

	private Tapjoy() {

	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
		Assert.assertNotNull(activity);

		// Does nothing before initialize has stored the IDs. initialize calls it with a null
		// bundle, which this method never reads.
		if (mIsInitialized) {
			mActivity = activity;
			// Connect
			Context lContext = mActivity.getApplicationContext();
			Hashtable<String, Object> lConnectFlags = new Hashtable<String, Object>();
			if (mIsDebugMode) {
				// The flag is added only when debug mode was set beforehand; otherwise the flag
				// table is sent empty.
				lConnectFlags.put("enable_logging", "true");
			}
			TapjoyConnect.requestTapjoyConnect(lContext, mAppID, mSecretKey, lConnectFlags, mTapjoyConnectNotifier);
		}
	}

	public void onDestroy() {
		// Only the activity is cleared; the SDK connection, registered notifiers and listener
		// remain.
		if (mIsInitialized) {
			mActivity = null;
		}
	}

	public void onResume() {
		if (mIsInitialized) {
			TapjoyConnect lTapjoyConnect = TapjoyConnect.getTapjoyConnectInstance();
			if (lTapjoyConnect != null) {
				// Resume turns display ad auto-refresh back on, the reverse of onPause, which
				// turns it off before pausing the SDK.
				lTapjoyConnect.appResume();
				lTapjoyConnect.enableDisplayAdAutoRefresh(true);
			}
		}
	}

	public void onPause() {
		if (mIsInitialized) {
			TapjoyConnect lTapjoyConnect = TapjoyConnect.getTapjoyConnectInstance();
			if (lTapjoyConnect != null) {
				lTapjoyConnect.enableDisplayAdAutoRefresh(false);
				lTapjoyConnect.appPause();
			}
		}
	}

	/*
	 * Externals
	 */
	public boolean isAvailable() {
		// Reflects the SDK instance rather than mIsInitialized, so it can differ from
		// isInitialized, for example after release.
		return (TapjoyConnect.getTapjoyConnectInstance() != null);
	}

	public boolean isDebugMode() {
		return mIsDebugMode;
	}

	public boolean isInitialized() {
		return mIsInitialized;
	}

	public boolean initialize(Activity activity, String appID, String secretKey) {
		Assert.assertNotNull(activity);

		Assert.assertNotNull(appID);
		Assert.assertFalse(appID.isEmpty());

		Assert.assertNotNull(secretKey);
		Assert.assertFalse(secretKey.isEmpty());

		boolean lReturn = false;
		// Returns false both when a permission is missing and when already initialized; in the
		// second case the stored IDs are not replaced.
		if (checkPermissions(activity)) {
			if (!mIsInitialized) {
				mAppID = appID;
				mSecretKey = secretKey;
				mIsInitialized = true;
				onCreate(activity, null);
				lReturn = true;
			}
		}
		return lReturn;
	}

	public boolean release() {
		boolean lReturn = false;
		if (mIsInitialized) {
			// onDestroy must run before the flag is cleared, because it does nothing once
			// mIsInitialized is false.
			onDestroy();
			// Reset
			mIsInitialized = false;
			mAppID = null;
			mSecretKey = null;
			lReturn = true;
		}
		return lReturn;
	}

	public boolean getDisplayAd(String currencyID) {
		boolean lReturn = false;
		TapjoyConnect lTapjoyConnect = TapjoyConnect.getTapjoyConnectInstance();
		if (lTapjoyConnect != null) {
			// A null currency ID selects the plain request; any other value is passed to the
			// currency-specific one.
			if (currencyID == null) {
				lTapjoyConnect.getDisplayAd(mActivity, mTapjoyDisplayAdNotifier);
			}
			else {
				lTapjoyConnect.getDisplayAdWithCurrencyID(mActivity, currencyID, mTapjoyDisplayAdNotifier);
			}
			lReturn = true;
		}
		return lReturn;
	}

	public boolean getFullScreenAd(String currencyID) {
		boolean lReturn = false;
		TapjoyConnect lTapjoyConnect = TapjoyConnect.getTapjoyConnectInstance();
		if (lTapjoyConnect != null) {
			if (currencyID == null) {
				lTapjoyConnect.getFullScreenAd(mTapjoyFullScreenAdNotifier);
			}
			else {
				lTapjoyConnect.getFullScreenAdWithCurrencyID(currencyID, mTapjoyFullScreenAdNotifier);
			}
			lReturn = true;
		}
		return lReturn;
	}

	public boolean showFullScreenAd() {
		boolean lReturn = false;
		TapjoyConnect lTapjoyConnect = TapjoyConnect.getTapjoyConnectInstance();
		if (lTapjoyConnect != null) {
			// Issued regardless of whether getFullScreenAd has reported success; the method
			// returns true once the call is made.
			lTapjoyConnect.showFullScreenAd();
			lReturn = true;
		}
		return lReturn;
	}

	public boolean showOffers() {
		boolean lReturn = false;
		TapjoyConnect lTapjoyConnect = TapjoyConnect.getTapjoyConnectInstance();
		if (lTapjoyConnect != null) {
			lTapjoyConnect.showOffers();
			lReturn = true;
		}
		return lReturn;
	}

	public boolean getTapPoints() {
		boolean lReturn = false;
		TapjoyConnect lTapjoyConnect = TapjoyConnect.getTapjoyConnectInstance();
		if (lTapjoyConnect != null) {
			lTapjoyConnect.getTapPoints(mTapjoyNotifier);
			lReturn = true;
		}
		return lReturn;
	}

	/**
	 * The amount is passed unchanged; the outcome and new total arrive later through
	 * onAwardedPointsResponse.
	 */
	public boolean awardTapPoints(int amount) {
		boolean lReturn = false;
		TapjoyConnect lTapjoyConnect = TapjoyConnect.getTapjoyConnectInstance();
		if (lTapjoyConnect != null) {
			lTapjoyConnect.awardTapPoints(amount, mTapjoyAwardPointsNotifier);
			lReturn = true;
		}
		return lReturn;
	}

	/**
	 * The outcome and new total arrive later through onSpentPointsResponse.
	 */
	public boolean spendTapPoints(int amount) {
		boolean lReturn = false;
		TapjoyConnect lTapjoyConnect = TapjoyConnect.getTapjoyConnectInstance();
		if (lTapjoyConnect != null) {
			lTapjoyConnect.spendTapPoints(amount, mTapjoySpendPointsNotifier);
			lReturn = true;
		}
		return lReturn;
	}

	public void setDebugMode(boolean value) {
		mIsDebugMode = value;
	}

	/**
	 * Replaces any previous listener; passing null silences every callback.
	 */
	public void setListener(TapjoyListener listener) {
		mListener = listener;
	}

	public TapjoyListener getListener() {
		return mListener;
	}

	public Activity getActivity() {
		return mActivity;
	}

}

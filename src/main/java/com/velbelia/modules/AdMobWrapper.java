/*
 * Shows an AdMob banner inside the layout's mainAd container and reports load results to Native
 * under the name AdMob; the video, offers-wall and coin methods are empty. initialize stores the
 * ad unit id, marks the module initialized and calls onCreate, which builds an AdView for the
 * current activity; onDestroy releases that view. mIsAvailable is true only from onCreate until
 * onDestroy, and only after initialization. Every banner method checks it, so calls made before
 * initialize or after destroy are ignored. mIsBannerShown survives activity recreation, so the
 * banner is reattached.
 */
package com.velbelia.modules;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.velbelia.application.Log;
import com.velbelia.application.Native;
import com.belretix.pirateriddles3.free.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import junit.framework.Assert;

// Clase contenedora de AdMob
public class AdMobWrapper extends Module implements AdInterface {
    // Constants
    public static final String NAME = "AdMob";
    private static final String TAG = "PlayJinAdMobWrapper";
    // Static variables
    private static AdMobWrapper mInstance = null;
    // Settings
    private boolean mIsAvailable;
    /**
     * Becomes true once showBanner runs, even if the mainAd container was not found; onCreate
     * reads it to decide whether to reattach the banner.
     */
    private boolean mIsBannerShown;
    private boolean mIsInitialized;
    private Activity mActivity;
    private AdView mAdView;
    private String mAdUnitId;

    // Constructores
    private AdMobWrapper() {
        mIsAvailable = false;
        mIsBannerShown = false;
        mIsInitialized = false;
        mActivity = null;
        mAdView = null;
        mAdUnitId = null;
    }

    // Última instancia
    public static AdMobWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new AdMobWrapper();
        }

        return mInstance;

    }

    // Ciclo de vida
    public void onCreate(Activity activity, Bundle bundle) {
        Assert.assertNotNull(activity);
        // Define el contexto
        if (mIsInitialized) {
            // Runs only after initialize, which sets the flag and then calls this method; before
            // that mAdUnitId is null and nothing is built.
            mActivity = activity;
            // A new AdView is built for each activity, because onDestroy destroys the previous
            // one, which was created with the old activity.
            mAdView = new AdView(mActivity);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(mAdUnitId);
            mIsAvailable = true;

            // Restores a banner that was visible before the activity was recreated, using the same
            // top-aligned placement as showBanner.
            if (mIsBannerShown) {
                RelativeLayout lMainAd = mActivity.findViewById(R.id.mainAd);
                if (lMainAd != null) {
                    RelativeLayout.LayoutParams lLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    lMainAd.addView(mAdView, lLayoutParams);
                }
            }
        }
    };

    public void onDestroy() {
        if (mIsInitialized) {
            mIsAvailable = false;
            mActivity = null;
            // The view is destroyed and dropped but mIsBannerShown is kept, so the next onCreate
            // adds a new banner back.
            mAdView.destroy();
            mAdView = null;
        }
    };

    @Override
    public void loadBanner(BannerType bannerType, String parameter) {
        Log.i(TAG, "AdMobWrapper.loadBanner()\n" + "  bannerType: " + bannerType.name());

        if (mIsAvailable) {
            AdRequest lAdRequest = new AdRequest.Builder()
                    .build();
            // The request starts here, and the response below is sent at once with success true;
            // it does not wait for the ad to load.
            mAdView.loadAd(lAdRequest);

            // Maps the banner type to the numeric code Native expects: BOTTOM 0, TOP 1, FULLSCREEN
            // 2. The view itself stays a standard top banner whatever the type.
            switch (bannerType) {
                case TOP: {
                    Native.onAdResponse(NAME, 1, true, "");
                }
                break;

                case BOTTOM: {
                    Native.onAdResponse(NAME, 0, true, "");
                }
                break;

                case FULLSCREEN: {
                    Native.onAdResponse(NAME, 2, true, "");
                }
                break;
            }
        }
    };

    @Override
    public void showBanner(BannerType bannerType, String parameter) {
        Log.i(TAG, "AdMobWrapper.showBanner()\n" + "  bannerType: " + bannerType.name());

        // bannerType must be non-null because its name is logged above. The guard makes repeated
        // show calls do nothing.
        if (mIsAvailable && !mIsBannerShown) {
            RelativeLayout lMainAd = mActivity.findViewById(R.id.mainAd);
            if (lMainAd != null) {
                RelativeLayout.LayoutParams lLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                lMainAd.addView(mAdView, lLayoutParams);
            }
            // Set even when mainAd is missing, so hideBanner can still clear it and onCreate will
            // try the attachment again later.
            mIsBannerShown = true;
        }
    };

    @Override
    public void hideBanner(BannerType bannerType, String parameter) {
        Log.i(TAG, "AdMobWrapper.hideBanner()\n" + "  bannerType: " + bannerType.name());

        if (mIsAvailable && mIsBannerShown) {
            RelativeLayout lMainAd = mActivity.findViewById(R.id.mainAd);
            if (lMainAd != null) {
                lMainAd.removeView(mAdView);
            }

            mIsBannerShown = false;
        }
    };

    @Override
    public void loadVideo() {
        // Vacío intencionalmente
    };

    @Override
    public void showVideo() {
        // Vacío intencionalmente
    };

    @Override
    public void showOffersWall() {
        // Vacío intencionalmente
    };

    @Override
    public void requestCoins() {
        // Vacío intencionalmente
    };

    // Propiedades
    public boolean initialize(Activity activity, String adUnitId) {
        boolean lSuccess;

        Assert.assertNotNull(activity);
        Assert.assertNotNull(adUnitId);
        Assert.assertFalse(adUnitId.isEmpty());

        if (mIsInitialized) {
            lSuccess = false;
        } else {
            Log.i(TAG, "AdMobWrapper.initialize()\n" + "  adUnitId: " + adUnitId);
            mAdUnitId = adUnitId;
            mIsInitialized = true;
            Log.d(TAG, "AdMobWrapper.initialize(): Initialized.");

            onCreate(activity, null);

            lSuccess = true;
        }

        return lSuccess;
    };

};

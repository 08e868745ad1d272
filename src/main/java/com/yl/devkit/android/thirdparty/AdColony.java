/*
 * Wraps the AdColony SDK in a lazily created singleton that configures it once, tracks whether it
 * is resumed, and forwards its callbacks to one AdColonyListener. initialize checks permissions
 * and stores the app and zone IDs. It then sets the initialized flag and runs onCreate, which
 * configures the SDK and registers the availability and reward listeners, and onResume, which
 * resumes the SDK and marks it available. The lifecycle methods do nothing until initialize has
 * succeeded, and release pauses, destroys and clears that state. The show methods play a video
 * only while the SDK is resumed and the ad is ready.
 */
package com.yl.devkit.android.thirdparty;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.jirbo.adcolony.AdColonyVideoAd;

import junit.framework.Assert;

/**
 * AdColonyサポートクラス
 */
public final class AdColony
{
    // ========================================================================
    // Variables.
    // ========================================================================
    /** Instance. */
    private static AdColony mInstance = null;

    /** 有効か. */
    private boolean mIsAvailable = false;
    /** 初期化済みか. */
    private boolean mIsInitialized = false;
    /** UIコンテキスト. */
    private Activity mActivity = null;
    /** AppID. */
    private String mAppID = null;
    /** ZoneID配列. */
    private String[] mZoneIDs = null;

    /** リスナ. */
    private AdColonyListener mListener = null;

    // ========================================================================
    // Callbacks.
    // ========================================================================
    /**
     * AdColonyAdAvailabilityListener callback.
     */
    private AdColonyAdAvailabilityListener mAdAvailabilityListener = new AdColonyAdAvailabilityListener() {

        @Override
        public void onAdColonyAdAvailabilityChange(boolean available, String zone_id)
        {
            // Listener.
            if (mListener != null) {
                // mListener is read when the SDK calls back, so a listener set after
                // initialization still receives events; with none set, events are dropped.
                mListener.onAdAvailabilityChanged(available, zone_id);
            }
        }

    };
    /**
     * AdColonyV4VCListener callback.
     */
    private AdColonyV4VCListener mV4VCListener = new AdColonyV4VCListener() {

        @Override
        public void onAdColonyV4VCReward(AdColonyV4VCReward reward)
        {
            // Listener.
            if (mListener != null) {
                // The reward fields are unpacked only when a listener exists to receive them.
                boolean is_success = reward.success();
                String currency_name = reward.name();
                int currency_amount = reward.amount();
                mListener.onV4VCReward(is_success, currency_name, currency_amount);
            }
        }

    };

    // ========================================================================
    // Static functions.
    // ========================================================================
    /**
     * パーミッションをチェックします。
     * @param activity UIコンテキスト
     * @return 処理結果
     */
    public static boolean checkPermissions(Activity activity)
    {
        Assert.assertNotNull(activity);

        int lResult;
        boolean lIsNetworkState;
        boolean lIsInternet;
        boolean lIsExternalStorage;

        // A permission counts as held unless the result is PERMISSION_DENIED, and all three must
        // be held for a true result.
        lResult = activity.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE");
        lIsNetworkState = (lResult != PackageManager.PERMISSION_DENIED);

        lResult = activity.checkCallingOrSelfPermission("android.permission.INTERNET");
        lIsInternet = (lResult != PackageManager.PERMISSION_DENIED);

        lResult = activity.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        lIsExternalStorage = (lResult != PackageManager.PERMISSION_DENIED);

        return (lIsNetworkState && lIsInternet && lIsExternalStorage);
    }

    /**
     * インスタンスを取得します。
     * @return インスタンス
     */
    public static AdColony getInstance()
    {
        if (mInstance == null) {
            mInstance = new AdColony();
        }
        return mInstance;
    }

    // ========================================================================
    // Functions.
    // ========================================================================

    private AdColony()
    {

    }

    /**
     * 生成処理を行います。初期化済みの場合のみAdColonyを設定します。
     * @param activity UIコンテキスト
     * @param savedInstanceState 状態変数
     */
    public void onCreate(Activity activity, Bundle savedInstanceState)
    {
        Assert.assertNotNull(activity);
        
        // Until initialize has stored the IDs this does nothing, which is why initialize sets the
        // flag before calling it.
        if (mIsInitialized) {
            mActivity = activity;
            
            String lAppVersion = "version:2.1,store:google";
            // The fixed client options string is passed together with the app ID and zone IDs
            // stored by initialize.
            com.jirbo.adcolony.AdColony.configure(mActivity, lAppVersion, mAppID, mZoneIDs);
            com.jirbo.adcolony.AdColony.addAdAvailabilityListener(mAdAvailabilityListener);
            com.jirbo.adcolony.AdColony.addV4VCListener(mV4VCListener);
        }
    }
    
    /**
     * 終了処理を行います。
     */
    public void onDestroy()
    {
        if (mIsInitialized) {
            mActivity = null;
        }
    }
    
    /**
     * 一時停止処理を行います。
     */
    public void onPause()
    {
        if (mIsInitialized) {
            // mIsAvailable follows pause and resume, not per-zone ad availability, and while it is
            // false both show methods return false.
            com.jirbo.adcolony.AdColony.pause();
            mIsAvailable = false;
        }
    }
    
    /**
     * 再開処理を行います。
     */
    public void onResume()
    {
        if (mIsInitialized) {
            // Resumes with the activity stored by the last onCreate.
            com.jirbo.adcolony.AdColony.resume(mActivity);
            mIsAvailable = true;
        }
    }

    /**
     * 有効かを取得します。
     * @return 処理結果
     */
    public boolean isAvailable()
    {
        return mIsAvailable;
    }

    /**
     * 初期化済みかを取得します。
     * @return 処理結果
     */
    public boolean isInitialized()
    {
        return mIsInitialized;
    }

    /**
     * 初期化処理します。
     * @param activity UIコンテキスト
     * @param appID AppID
     * @param zoneIDs ZoneID配列
     * @return 処理結果
     */
    public boolean initialize(Activity activity, String appID, String[] zoneIDs)
    {
        Assert.assertNotNull(activity);
        Assert.assertNotNull(appID);
        Assert.assertFalse(appID.isEmpty());
        
        boolean lResult = false;
        
        do {
            // 各種パーミッションチェック.
            if (!checkPermissions(activity)) {
                break;
            }

            // A second call while already initialized also returns false and keeps the first app
            // ID and zone IDs.
            if (mIsInitialized) {
                break;
            }

            mAppID = appID;
            mZoneIDs = zoneIDs;

            // 初期化済みフラグをオン.
            mIsInitialized = true;

            // 初期化処理.
            onCreate(activity, null);

            // 再開処理.
            onResume();

            // Reached only after configure and resume have both run, so true means the SDK is
            // configured and marked available.
            lResult = true;

        } while (false);

        return lResult;
    }

    /**
     * 各種リソースについて開放処理を行います。
     * @return 処理結果
     */
    public boolean release()
    {
        boolean lResult = false;

        do {
            // Pause and destroy run before the flag is cleared, because both check it and would
            // otherwise do nothing. When not initialized, release returns false.
            if (mIsInitialized) {
                // 一時停止処理.
                onPause();

                // 終了処理.
                onDestroy();

                mIsInitialized = false;
                mAppID = null;
                mZoneIDs = null;

                lResult = true;
            }

        } while (false);

        return lResult;
    }

    /**
     * インタースティシャルムービーを表示します。
     * @param zoneId Zone ID
     * @return 処理結果
     */
    public boolean showInterstitialVideo(String zoneId)
    {
        boolean lResult = false;

        do {
            if (!mIsAvailable) {
                break;
            }

            AdColonyVideoAd lVideoAd;

            // A null zone ID uses the ad's no-argument constructor; any other value selects that
            // zone.
            if (zoneId == null) {
                lVideoAd = new AdColonyVideoAd();
            }
            else {
                lVideoAd = new AdColonyVideoAd(zoneId);
            }

            // withListener returns the ad to use, so the result is reassigned. This listener
            // forwards only the start and attempt-finished events to mListener.
            lVideoAd = lVideoAd.withListener(new AdColonyAdListener() {

                @Override
                public void onAdColonyAdStarted(AdColonyAd ad)
                {
                    // Listener.
                    if (mListener != null) {
                        mListener.onAdStarted();
                    }
                }

                @Override
                public void onAdColonyAdAttemptFinished(AdColonyAd ad)
                {
                    // Listener.
                    if (mListener != null) {
                        mListener.onAdFinished();
                    }
                }

            });

            // An ad that is not ready is not shown, and the caller sees false.
            if (!lVideoAd.isReady()) {
                break;
            }

            lVideoAd.show();

            lResult = true;

        } while (false);

        return lResult;
    }

    /**
     * V4VCムービーを表示します。
     * @param zoneId Zone ID
     * @param confirmationDialog 確認ダイアログを使用するか
     * @param resultsDialog 結果ダイアログを使用するか
     * @return 処理結果
     */
    public boolean showV4VCVideo(String zoneId, boolean confirmationDialog, boolean resultsDialog)
    {
        boolean lResult = false;

        do {
            if (!mIsAvailable) {
                break;
            }

            AdColonyV4VCAd lV4VCAd;

            if (zoneId == null) {
                lV4VCAd = new AdColonyV4VCAd();
            }
            else {
                lV4VCAd = new AdColonyV4VCAd(zoneId);
            }

            lV4VCAd = lV4VCAd.withListener(new AdColonyAdListener() {

                @Override
                public void onAdColonyAdStarted(AdColonyAd ad)
                {
                    // Listener.
                    if (mListener != null) {
                        mListener.onAdStarted();
                    }
                }

                @Override
                public void onAdColonyAdAttemptFinished(AdColonyAd ad)
                {
                    // Listener.
                    if (mListener != null) {
                        mListener.onAdFinished();
                    }
                }

            });

            // The optional dialogs are chained the same way as the listener, each call returning
            // the ad to keep.
            if (confirmationDialog) {
                lV4VCAd = lV4VCAd.withConfirmationDialog();
            }
            if (resultsDialog) {
                lV4VCAd = lV4VCAd.withResultsDialog();
            }

            if (!lV4VCAd.isReady()) {
                break;
            }

            // The reward itself arrives separately through mV4VCListener, which onCreate
            // registers, not through this ad's listener.
            lV4VCAd.show();

            lResult = true;

        } while (false);

        return lResult;
    }

    /**
     * Listenerを設定します。
     * @param listener 設定したいListener
     */
    public void setListener(AdColonyListener listener)
    {
        // The listener may be replaced, or cleared with null, at any time; callbacks use whichever
        // one is set when they fire.
        mListener = listener;
    }

    /**
     * Listenerを取得します。
     * @return Listener
     */
    public AdColonyListener getListener()
    {
        return mListener;
    }

    /**
     * Activityを取得します。
     * @return Activity
     */
    public Activity getActivity()
    {
        return mActivity;
    }

}

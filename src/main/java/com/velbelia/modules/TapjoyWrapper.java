/*
 * Adapts a shared Tapjoy instance to the app's ad module interface and reports ad events back
 * through Native under the name "Tapjoy". Lifecycle calls are forwarded to Tapjoy. onCreate or
 * initialize builds a hidden banner container inside the activity's mainAd view. loadBanner
 * requests a display ad, and its WebView arrives in the listener, where it is scaled and placed in
 * that container; showBanner and hideBanner only toggle the container's visibility. Earned points
 * are tracked across listener callbacks and handed to the game on requestCoins, all in one lazily
 * created instance whose listener is registered in the private constructor.
 */
package com.velbelia.modules;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velbelia.application.Log;
import com.velbelia.application.Native;
import com.belretix.pirateriddles3.free.R;
import com.yl.devkit.android.thirdparty.Tapjoy;
import com.yl.devkit.android.thirdparty.TapjoyListener;

import junit.framework.Assert;

public class TapjoyWrapper extends Module implements AdInterface
{
    /** ClassName. */
    private static final String                     TAG                  = "PlayJinTapjoyWrapper";

    /** Name. */
    public static final String                      NAME                 = "Tapjoy";

    /** Instance. */
    private static TapjoyWrapper                    mInstance            = null;
    /** Tapjoy. */
    private Tapjoy                                  mTapjoy              = Tapjoy.getInstance();

    /** 獲得ポイントあるか. */
    private boolean                                 mIsEarnedPoints;
    /** 現在のポイント. */
    private int                                     mTotalPoints;
    /** 獲得ポイント. */
    private int                                     mAwardedPoints;

    /** 広告レイアウト. */
    private LinearLayout                            mAdLayout;
    /** WebView. */
    private WebView                                 mWebView;
    /** 幅. */
    private int                                     mAdWidth;

    private TapjoyWrapper()
    {
        // The listener is registered once per wrapper, and because the wrapper is a singleton
        // these callbacks update the same fields that the public methods below read.
        mTapjoy.setListener(new TapjoyListener() {

            @Override
            public void onViewShown()
            {
                Log.d(TAG, "onViewShown()");
                Native.onAdDidOpen(NAME);
            }

            @Override
            public void onViewClosed()
            {
                Log.d(TAG, "TapjoyListener.onViewClosed()");
                Native.onAdDidClose(NAME);
            }

            @Override
            public void onVideoStarted()
            {
                Log.d(TAG, "TapjoyListener.onVideoStarted()");
            }

            @Override
            public void onVideoError()
            {
                Log.d(TAG, "TapjoyListener.onVideoError()");
            }

            @Override
            public void onVideoCompleted()
            {
                Log.d(TAG, "TapjoyListener.onVideoCompleted()");
            }

            @Override
            public void onSpentPointsResponse(boolean result, String currencyName, int totalPoints)
            {

            }

            @Override
            public void onPointsResponse(boolean result, String currencyName, int totalPoints)
            {
                Log.d(TAG, "TapjoyListener.onPointsResponse()"
                                + "\n  result: " + result
                                + "\n  currencyName: " + currencyName
                                + "\n  totalPoints: " + totalPoints);
                // A points response counts as an award only when onEarnedTapPoints has flagged
                // one, and the award is the rise over the last known total: for example, a last
                // total of 100 and a new total of 130 adds 30. Before any earlier response
                // mTotalPoints is still 0, so the whole total counts. Awards accumulate until
                // requestCoins reports them.
                if (mIsEarnedPoints) {
                    mAwardedPoints += (totalPoints - mTotalPoints);
                    mIsEarnedPoints = false;
                }
                // The total is stored on every response, flagged or not, so the next award is
                // measured from the latest known balance.
                mTotalPoints = totalPoints;
            }

            @Override
            public void onFullScreenAdResponse(boolean result)
            {
                Log.d(TAG, "TapjoyListener.onFullScreenAdResponse()"
                                + "\n  result: " + result);
                Native.onAdVideoResponse(NAME, result);
            }

            @Override
            public void onEarnedTapPoints(int amount)
            {
                Log.d(TAG, "TapjoyListener.onEarnedTapPoints()"
                                + "\n  amount: " + amount);
                // The amount itself is not used; the award is derived later from the balance
                // difference in onPointsResponse.
                mIsEarnedPoints = true;
            }

            @Override
            public void onDisplayAdResponse(boolean result, View view)
            {
                Log.d(TAG, "TapjoyListener.onDisplayAdResponse()"
                                + "\n  result: " + result);
                // Without a container (not built yet or already released) the ad view is not
                // placed, but the response is still passed to Native below.
                if (view != null && mAdLayout != null) {
                    mWebView = (WebView)view;
                    //
                    // 広告を広告枠の幅の55%に縮小する。
                    //
                    Double lTargetWidth = (double)mAdWidth;
                    // Example: a container width of 1080 gives a target of 594.0, passed on
                    // truncated to 594. If the width was never measured it is 0, and so is the
                    // target.
                    lTargetWidth *= 0.55;
                    scaleView(mWebView, lTargetWidth.intValue());
                    //
                    mAdLayout.removeAllViews();
                    // The container was cleared just above, so it holds only this latest banner,
                    // and it stays hidden until showBanner.
                    mAdLayout.addView(view);
                }
                // Reported whether or not a view was placed, so an answer from Tapjoy always
                // reaches Native.
                Native.onAdResponse(NAME, 1, result, "");
            }

            @Override
            public void onConnected(boolean result)
            {
                Log.d(TAG, "TapjoyListener.onConnected()"
                                + "\n  result: " + result);
            }

            @Override
            public void onAwardedPointsResponse(boolean result, String currencyName, int totalPoints)
            {

            }

        });
        // フィールドの初期化.
        mIsEarnedPoints = false;
        mTotalPoints = 0;
        mAwardedPoints = 0;
        mAdLayout = null;
        mWebView = null;
        mAdWidth = 0;
    }
    
    /**
     * インスタンスを取得します。
     * @return インスタンス
     */
    public static TapjoyWrapper getInstance()
    {
        // Created lazily on first call; the constructor also registers the Tapjoy listener, so
        // that happens once per instance.
        if (mInstance == null) {
            mInstance = new TapjoyWrapper();
        }
        return mInstance;
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState)
    {
        Assert.assertNotNull(activity);
        mTapjoy.onCreate(activity, savedInstanceState);

        // initializeView reads the activity from mTapjoy and builds nothing when it is null, so
        // this call comes after Tapjoy's own onCreate.
        initializeView();
    }

    @Override
    public void onDestroy()
    {
        mTapjoy.onDestroy();
        
        // Dropping the WebView and container means a later loadBanner requests a fresh ad, and
        // show or hide calls do nothing until a view is built again.
        releaseView();
    }
    
    @Override
    public void onPause()
    {
        mTapjoy.onPause();
    }
    
    @Override
    public void onResume()
    {
        mTapjoy.onResume();
    }
    
    @Override
    public void loadBanner(BannerType bannerType, String parameter)
    {
        Log.i(TAG, "TapjoyWrapper.loadBanner()"
                        + "\n  bannerType: " + bannerType.name());

        // A banner already received is reused: success is reported at once without a new request.
        if (mWebView != null) {
            Native.onAdResponse(NAME, 1, true, "");
        }
        else {
            // On true the answer comes later through onDisplayAdResponse; only an immediate false
            // is reported here.
            boolean lResult = mTapjoy.getDisplayAd(null);
            if (!lResult) {
                Native.onAdResponse(NAME, 1, false, "");
            }
        }
    }
    
    @Override
    public void showBanner(BannerType bannerType, String parameter)
    {
        Log.i(TAG, "TapjoyWrapper.showBanner()"
                        + "\n  bannerType: " + bannerType.name());

        if (mAdLayout != null) {
            mAdLayout.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void hideBanner(BannerType bannerType, String parameter)
    {
        Log.i(TAG, "TapjoyWrapper.hideBanner()"
                        + "\n  bannerType: " + bannerType.name());

        if (mAdLayout != null) {
            mAdLayout.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void loadVideo()
    {
        Log.i(TAG, "TapjoyWrapper.loadVideo()");

        // As with banners, an accepted request is answered later through onFullScreenAdResponse,
        // and only an immediate refusal is reported here.
        boolean lResult = mTapjoy.getFullScreenAd(null);
        if (!lResult) {
            Native.onAdVideoResponse(NAME, false);
        }
    }
    
    @Override
    public void showVideo()
    {
        Log.i(TAG, "TapjoyWrapper.showVideo()");

        mTapjoy.showFullScreenAd();
    }
    
    @Override
    public void showOffersWall()
    {
        Log.i(TAG, "TapjoyWrapper.showOffersWall()");
        
        mTapjoy.showOffers();
    }
    
    @Override
    public void requestCoins()
    {
        Log.i(TAG, "TapjoyWrapper.requestCoins()");

        // Nothing is sent when no points have accumulated; after reporting, the counter is reset
        // so the same points are not reported twice.
        if (mAwardedPoints != 0) {
            Native.onAdPointsReceived(NAME, mAwardedPoints);
            mAwardedPoints = 0;
        }
    }
    
    /**
     * 初期化します。
     * @param activity アクセス元のアクティビティ
     * @param appID アプリID
     * @param secretKey シークレットキー
     * @return 処理結果
     */
    public boolean initialize(Activity activity, String appID, String secretKey)
    {
        Assert.assertNotNull(activity);
        Assert.assertNotNull(appID);
        Assert.assertFalse(appID.isEmpty());
        Assert.assertNotNull(secretKey);
        Assert.assertFalse(secretKey.isEmpty());

        Log.i(TAG, "TapjoyWrapper.initialize()"
                        + "\n  appID: " + appID);

        boolean lResult = false;

        // The do/while(false) block lets a failed step break out to the single return, so the view
        // is built only when Tapjoy initialization succeeded.
        do {
            // 初期化.
            lResult = mTapjoy.initialize(activity, appID, secretKey);
            if (!lResult) {
                Log.e(TAG, "TapjoyWrapper.initialize(): Initialization error.");
                break;
            }

            initializeView();

            Log.d(TAG, "TapjoyWrapper.initialize(): Initialized.");

        } while (false);

        return lResult;
    }

    /** 
     * レイアウトを作成、登録
     */
    private void initializeView()
    {
        // Activity.
        Activity lActivity = mTapjoy.getActivity();
        // Without an activity no container is built, and mAdLayout keeps whatever value it had.
        if (lActivity == null) {
            Log.e(TAG, "TapjoyWrapper.initializeView(): Cannot get Activity.");
            return;
        }

        // LayoutParams.
        LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        mAdLayout = new LinearLayout(lActivity);
        // The container starts hidden; only showBanner makes it visible.
        mAdLayout.setVisibility(View.GONE);
        mAdLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mAdLayout.setLayoutParams(lLayoutParams);

        // 広告用のViewがあれば追加する.
        RelativeLayout lMainAd = lActivity.findViewById(R.id.mainAd);
        // If the activity has no mainAd view, the container is created but not attached, and
        // mAdWidth keeps its previous value.
        if (lMainAd != null) {
            lMainAd.addView(mAdLayout);
            // The width is read now and again at each layout of the container, which during
            // activity creation has not been measured yet; banners are sized from it in
            // onDisplayAdResponse.
            mAdWidth = lMainAd.getMeasuredWidth();
            lMainAd.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
                {
                    mAdWidth = view.getMeasuredWidth();
                }
            });
        }
    }

    /**
     * レイアウトを解放します。
     */
    private void releaseView()
    {
        mWebView = null;
        if (mAdLayout != null) {
            // The container is detached from its parent first, so the mainAd view no longer holds
            // it before it is emptied and dropped.
            ViewGroup lViewGroup = (ViewGroup)mAdLayout.getParent();
            if (lViewGroup != null) {
                lViewGroup.removeView(mAdLayout);
            }
            mAdLayout.removeAllViews();
            mAdLayout = null;
        }
    }
    
    /**
     * 指定したViewを縮小表示にします。
     * 横幅変更率から割り出し、Zoom率も変更します。
     * @param webView 縮小表示したいView
     * @param targetWidth 縮小後の横幅
     */
    private void scaleView(WebView webView, int targetWidth)
    {
        if (webView != null) {
            // The scale is the target width over the view's current layout width, and the height
            // follows the same ratio. Example: a 540x90 layout with a target of 297 gives a scale
            // of 0.55, an initial zoom of 55 percent, and a new size of 297x49 after truncation.
            ViewGroup.LayoutParams lLayoutParams = webView.getLayoutParams();
            // 縮小後の横幅の比率を取得する.
            Double lScale = Double.valueOf(targetWidth) / Double.valueOf(lLayoutParams.width);
            // 縮小後の比率を取得する.
            Double lScalePercent = lScale * 100;
            // 縮小後の横幅を取得する.
            Double lWidth = Double.valueOf(targetWidth);
            // 縮小後の縦幅を取得する.
            Double lHeight = Double.valueOf(lLayoutParams.height) * lScale;
            // 縮小後の横幅/縦幅を設定する.
            lLayoutParams.width = lWidth.intValue();
            lLayoutParams.height = lHeight.intValue();
            // Zoomの設定をして、拡大縮小を可能にする.
            webView.getSettings().setSupportZoom(true);
            // Viewのpaddingをクリアする.
            webView.setPadding(0, 0, 0, 0);
            // scaleを設定する.
            webView.setInitialScale(lScalePercent.intValue());
            // バーが出ないようにする.
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
        }
    }
    
}

// Stand-in for the ad manager library's AdManager (com.zennemex.admanagerlib), which no registry
// serves; ad services are not rebuilt. A banner is a plain view with the word "Ad"; an
// interstitial is made ready at once and, when shown, is closed at once.
package com.zennemex.admanagerlib;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdManager {
    private static final String TAG = "AdManager";
    private static AdManager sInstance = null;
    private final Context mContext;
    /** The callback of the interstitial that is ready, or null when none is. */
    private AdManagerCallback mInterstitialCallback = null;

    private AdManager(Context context) {
        mContext = context;
    }

    /** One instance per application. */
    public static synchronized AdManager getInstance(Context context, String appKey) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new AdManager(appContext);
        }
        return sInstance;
    }

    public String getCurrentAdNetwork() {
        return "stand-in";
    }

    public void requestAd(Constants.AdType adType, AdManagerCallback callback) {
        if (adType == Constants.AdType.BANNER) {
            TextView banner = new TextView(mContext);
            banner.setText("Ad");
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.BLACK);
            banner.setBackgroundColor(Color.LTGRAY);
            callback.onAdLoaded(banner);
        } else {
            mInterstitialCallback = callback;
            callback.onAdLoaded(null);
        }
    }

    public boolean isInterstitialReady() {
        return mInterstitialCallback != null;
    }

    public void showInterstitial() {
        AdManagerCallback callback = mInterstitialCallback;
        mInterstitialCallback = null;
        if (callback != null) {
            Log.i(TAG, "interstitial shown");
            callback.onAdClosed();
        }
    }
}

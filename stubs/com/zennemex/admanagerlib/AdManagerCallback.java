// Stand-in for the ad manager library's AdManagerCallback (com.zennemex.admanagerlib), which no
// registry serves: how AdManager reports an ad's life to the app.
package com.zennemex.admanagerlib;

public interface AdManagerCallback {
    void onAdLoaded(Object ad);

    void removeAd();

    default void onAdClosed() {
    }
}

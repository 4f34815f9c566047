// Stand-in for Firebase Analytics' FirebaseAnalytics, which no registry serves; the analytics
// service can't be had, so each event is written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics sInstance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
        // Any name is logged; the library drops events with invalid names.
        Log.i(TAG, name + (params == null ? "" : " " + params));
    }
}

/*
 * Keeps the application context in a lazily made singleton and answers two questions from system
 * state. Whether the keyboard is enabled comes from the input method service's list, and whether
 * it is the current default comes from the secure settings. The snackbar helper only styles the
 * snackbar and leaves showing it to the caller.
 */
package com.zennemex.real.keyboard.typing.sound.effect;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shared checks on the state of this keyboard, and the app's warning snackbar.
 */
public class Utils {
    private static Utils sInstance = null;
    private final Context mContext;

    private Utils(Context context) {
        mContext = context;
    }

    /**
     * One shared instance per application; it keeps the application context, never an activity.
     */
    public static synchronized Utils getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context replaces the cached instance rather than being ignored,
        // so the held context always belongs to the latest caller's application.
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new Utils(appContext);
        }
        return sInstance;
    }

    /**
     * True when this app's package is among the enabled input methods, whose ids have the form
     * package/service.
     */
    public boolean isKeyboardEnabled() {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (InputMethodInfo inputMethodInfo : inputMethodManager.getEnabledInputMethodList()) {
            if (inputMethodInfo.getId().contains(mContext.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the current default input method, an id of the form package/class, is this app's.
     * A device where none is set answers false.
     */
    public boolean isKeyboardActivated() {
        String defaultInputMethod = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // The trailing slash keeps a longer package from matching: for package a.b, the id
        // a.b/.LatinIME passes and a.bc/.LatinIME does not.
        return defaultInputMethod != null && defaultInputMethod.startsWith(mContext.getPackageName() + "/");
    }

    /**
     * A dark red snackbar on the given view with an action that dismisses it, or null when there is
     * no view to show it on.
     */
    public Snackbar getCustomSnackbar(String text, int duration, View view) {
        if (view == null) {
            return null;
        }
        Snackbar snackbar = Snackbar.make(view, text, duration);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.darkred));
        // The action dismisses this same snackbar. The returned snackbar is not yet shown, so the
        // caller must call show().
        snackbar.setAction(R.string.dismiss, v -> snackbar.dismiss());
        return snackbar;
    }
}

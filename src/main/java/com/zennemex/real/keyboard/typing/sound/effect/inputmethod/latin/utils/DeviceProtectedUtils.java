/*
 * A static helper with one entry point, whose result callers must null-check because it gives no
 * preferences on older platforms.
 */
package com.zennemex.real.keyboard.typing.sound.effect.inputmethod.latin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

/**
 * Preferences kept in device protected storage, which the keyboard can read before the user
 * unlocks the device.
 */
public final class DeviceProtectedUtils {

    /**
     * The default shared preferences of the device protected storage, or null where that storage
     * can't be had.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        // createDeviceProtectedStorageContext arrived in API 24, so earlier versions return null
        // instead of calling it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null;
        }
        Context deviceProtectedContext = context.createDeviceProtectedStorageContext();
        // These preferences are separate from those in the normal credential-protected storage.
        return deviceProtectedContext == null ? null : PreferenceManager.getDefaultSharedPreferences(deviceProtectedContext);
    }
}

/*
 * Test helpers shared by the Robolectric suites. They set the keyboard state that Utils reads
 * back, find views by their exact text, and read back started intents and input method picker
 * requests. Every helper works on the single Robolectric application, so state set by one call
 * holds for the rest of the test.
 */
package com.zennemex.real.keyboard.typing.sound.effect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.zennemex.real.keyboard.typing.sound.effect.inputmethod.latin.utils.DeviceProtectedUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

/** Sets the device as a user's phone would have it, and reads what the screen shows. */
final class Device {
    static final String PACKAGE = BuildConfig.APPLICATION_ID;

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences deviceProtectedPreferences() {
        return DeviceProtectedUtils.getSharedPreferences(app());
    }

    /** Our keyboard enabled or not, and the current one or another keyboard current. */
    static void keyboard(boolean enabled, boolean current) {
        // The enabled entry's id contains PACKAGE, which is all isKeyboardEnabled looks for. An
        // empty list leaves our keyboard disabled.
        shadowOf(app().getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(enabled
                ? Collections.singletonList(new InputMethodInfo(PACKAGE, PACKAGE + ".LatinIME", "Keyboard", null))
                : Collections.emptyList());
        // isKeyboardActivated needs the id to start with PACKAGE followed by a slash, so the stock
        // Latin keyboard's id reads as another keyboard being current.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                current ? PACKAGE + "/.LatinIME" : "com.android.inputmethod.latin/.LatinIME");
    }

    /** Taps the view that shows exactly this text and lets the main thread run. */
    static void tap(Activity activity, int textId) {
        find(activity, activity.getString(textId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view that shows exactly this text, or null. */
    static View find(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the search text, ignoring case,
        // so the loop keeps only an exact match. A search for Settings skips a view reading Open
        // settings. Every hit is cast to TextView.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }

    /** The snackbar that shows this text, or null. */
    static View snackbar(Activity activity, int textId) {
        View text = find(activity, activity.getString(textId));
        // The text sits in the snackbar's content layout, whose parent is the snackbar's own view,
        // the one that carries the background colour.
        return text == null ? null : (View) text.getParent().getParent();
    }

    static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Gives the class name of an explicit intent, the action of an implicit one, or null when
        // nothing was started. Each call takes the intent off the queue, so a second call sees the
        // next one.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    /** Watches the input method service for the system's input-method picker being asked for. */
    static AtomicBoolean inputMethodPicker() throws ClassNotFoundException {
        Class<?> invoker = Class.forName("android.view.inputmethod.IInputMethodManagerGlobalInvoker");
        // Clearing the cache first makes getService return the real service, not a proxy left by
        // an earlier call. The proxy then records the picker request instead of passing it on, and
        // forwards every other call. Call this before the code under test asks for the picker.
        ReflectionHelpers.setStaticField(invoker, "sServiceCache", null);
        Object service = ReflectionHelpers.callStaticMethod(invoker, "getService");
        Class<?> serviceType = Class.forName("com.android.internal.view.IInputMethodManager");
        AtomicBoolean shown = new AtomicBoolean(false);
        Object watched = Proxy.newProxyInstance(serviceType.getClassLoader(), new Class<?>[]{serviceType}, (proxy, method, args) -> {
            if (method.getName().equals("showInputMethodPickerFromClient")) {
                shown.set(true);
                return null;
            }
            return method.invoke(service, args);
        });
        ReflectionHelpers.setStaticField(invoker, "sServiceCache", watched);
        return shown;
    }
}

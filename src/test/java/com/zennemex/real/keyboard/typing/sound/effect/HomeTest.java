/*
 * Robolectric tests of the home screen: its input buttons, the warnings checked on resume, the
 * gate on the custom theme and the two web links. Each test sets device state, builds MainActivity
 * fresh and taps by text through Device.tap. It then reads the intent that was started or the
 * snackbar that was shown.
 */
package com.zennemex.real.keyboard.typing.sound.effect;

import static com.zennemex.real.keyboard.typing.sound.effect.Device.app;
import static com.zennemex.real.keyboard.typing.sound.effect.Device.keyboard;
import static com.zennemex.real.keyboard.typing.sound.effect.Device.nextStarted;
import static com.zennemex.real.keyboard.typing.sound.effect.Device.snackbar;
import static com.zennemex.real.keyboard.typing.sound.effect.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final AudioManager audio = app().getSystemService(AudioManager.class);

    /**
     * Half of the maximum of 14 is 7, the lowest volume that raises no warning, so every test
     * starts without a volume snackbar.
     */
    @Before
    public void loudDevice() {
        shadowOf(audio).setStreamMaxVolume(14);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
    }

    private static void assertDarkRed(View snackbar) {
        // The snackbar's root view carries the dark red set by Utils.getCustomSnackbar as a plain
        // ColorDrawable.
        assertEquals(ContextCompat.getColor(app(), R.color.darkred), ((ColorDrawable) snackbar.getBackground()).getColor());
    }

    @Test
    public void inputButtonsOpenSettingsAndThePickerOrAskToEnableFirst() throws Exception {
        // The picker watch is installed before the screen is built, so any request the screen
        // makes is seen.
        AtomicBoolean picker = Device.inputMethodPicker();
        keyboard(false, false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(home, R.string.enable_keyboard);
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted(home));
        // With the keyboard disabled, choose input warns in a snackbar and never asks for the
        // picker.
        tap(home, R.string.choose_input);
        assertNotNull(snackbar(home, R.string.enable_keyboard_first));
        assertFalse(picker.get());

        // Enabling the keyboard is enough to get the picker; it need not be current.
        keyboard(true, false);
        tap(home, R.string.choose_input);
        assertTrue(picker.get());
    }

    @Test
    public void resumeWarnsOfVolumeUnderHalfAndOfDoNotDisturb() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        assertNull(snackbar(home, R.string.volume_low));
        assertNull(snackbar(home, R.string.dnd_turned_on));

        // Each change is made between pause and resume because the checks run on resume. A volume
        // of 6 out of 14 is under half and brings the dark red warning.
        controller.pause();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        View volumeWarning = snackbar(home, R.string.volume_low);
        assertNotNull(volumeWarning);
        assertDarkRed(volumeWarning);

        controller.pause();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        // The priority interruption filter is what the app reads as Do Not Disturb. The volume is
        // set back to 7 first, so only the filter has changed.
        app().getSystemService(NotificationManager.class).setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(snackbar(home, R.string.dnd_turned_on));
    }

    @Test
    public void customThemeOpensOnlyWhenOurKeyboardIsEnabledAndCurrent() {
        keyboard(true, false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(home, R.string.custom_theme);
        assertNull(nextStarted(home));
        assertDarkRed(snackbar(home, R.string.enable_and_set_default));

        keyboard(true, true);
        tap(home, R.string.custom_theme);
        assertEquals(CustomThemeActivity.class.getName(), nextStarted(home));
    }

    @Test
    public void feedbackAndPrivacyOpenTheirAddressesOrSayThereIsNoBrowser() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(home, R.string.feedback);
        assertEquals("https://feedback.example/form", shadowOf(home).getNextStartedActivity().getDataString());
        tap(home, R.string.privacy);
        assertEquals("http://developer.example/privacypolicy_keyboard.html?i=1", shadowOf(home).getNextStartedActivity().getDataString());

        // checkActivities(true) makes startActivity fail when no activity resolves the intent, and
        // the app answers that with a toast.
        shadowOf(home.getApplication()).checkActivities(true);
        tap(home, R.string.feedback);
        assertEquals("Please check if you have a browser installed.", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the second check see only the toast from the privacy tap.
        ShadowToast.reset();
        tap(home, R.string.privacy);
        assertEquals("Please check if you have a browser installed.", ShadowToast.getTextOfLatestToast());
    }
}

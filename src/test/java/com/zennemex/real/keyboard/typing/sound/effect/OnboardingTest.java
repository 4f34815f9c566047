/*
 * Robolectric tests of the first-run path: the splash, then the enable step, then the pick step,
 * then home. Each screen decides where to go from the keyboard state set by Device.keyboard, and
 * the tests move the main looper's clock by hand to get past the splash delay. A step that moves
 * on both starts the next screen and finishes itself.
 */
package com.zennemex.real.keyboard.typing.sound.effect;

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

import android.os.Looper;
import android.provider.Settings;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * The splash waits four seconds. Nothing has started at 3900 ms, and at 4000 ms the splash has
     * finished and started the screen this method returns.
     */
    private static String splashOpens(boolean enabled, boolean current) {
        keyboard(enabled, current);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return nextStarted(splash);
    }

    @Test
    public void splashRoutesByTheKeyboardsState() {
        // A disabled keyboard leads to the enable step, an enabled but not current one to the pick
        // step, and an enabled and current one straight to home.
        assertEquals(EnableKeyboardActivity.class.getName(), splashOpens(false, false));
        assertEquals(ActivateKeyboardActivity.class.getName(), splashOpens(true, false));
        assertEquals(MainActivity.class.getName(), splashOpens(true, true));
    }

    @Test
    public void backDuringTheSplashOpensNothing() {
        keyboard(false, false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back during the wait cancels the route, so nothing opens even five seconds later.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(nextStarted(splash));
    }

    @Test
    public void splashLeftAndReturnedToStillMovesOn() {
        keyboard(false, false);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // While stopped, the splash starts nothing, even after the delay has passed. Within four
        // seconds of coming back it still routes.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(nextStarted(controller.get()));
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(EnableKeyboardActivity.class.getName(), nextStarted(controller.get()));
    }

    @Test
    public void enableStepOpensInputSettingsAndMovesOnOnceEnabled() {
        keyboard(false, false);
        ActivityController<EnableKeyboardActivity> controller = Robolectric.buildActivity(EnableKeyboardActivity.class).setup();
        EnableKeyboardActivity step = controller.get();
        ShadowVideoView video = shadowOf((VideoView) step.findViewById(R.id.videoView));
        // The enable step plays its instruction video from the raw resources and starts it on
        // setup.
        assertEquals("android.resource://" + Device.PACKAGE + "/raw/enablekeyboard_video", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        tap(step, R.string.enable_keyboard);
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted(step));
        // The state is read again on resume, so enabling the keyboard while paused moves on to the
        // pick step as soon as the screen is back.
        controller.pause();
        keyboard(true, false);
        controller.resume();
        assertEquals(ActivateKeyboardActivity.class.getName(), nextStarted(step));
        assertTrue(step.isFinishing());
    }

    @Test
    public void getStartedMovesOnWithoutTheKeyboard() {
        keyboard(false, false);
        EnableKeyboardActivity step = Robolectric.buildActivity(EnableKeyboardActivity.class).setup().get();
        assertNull(nextStarted(step));
        // get_started moves on even though the keyboard is still disabled.
        tap(step, R.string.get_started);
        assertEquals(ActivateKeyboardActivity.class.getName(), nextStarted(step));
        assertTrue(step.isFinishing());
    }

    @Test
    public void pickStepShowsThePickerOnceEnabledAndMovesOnOnceCurrent() throws Exception {
        AtomicBoolean picker = Device.inputMethodPicker();
        keyboard(false, false);
        ActivityController<ActivateKeyboardActivity> controller = Robolectric.buildActivity(ActivateKeyboardActivity.class).setup();
        ActivateKeyboardActivity step = controller.get();
        assertEquals(ShadowVideoView.START, shadowOf((VideoView) step.findViewById(R.id.videoView)).getCurrentVideoState());

        // The same rule holds as on home: the picker is refused until the keyboard is enabled.
        tap(step, R.string.choose_input);
        assertNotNull(snackbar(step, R.string.enable_keyboard_first));
        assertFalse(picker.get());

        keyboard(true, false);
        tap(step, R.string.choose_input);
        assertTrue(picker.get());
        // A resume alone does not move on while the keyboard is enabled but not current.
        controller.pause();
        controller.resume();
        assertNull(nextStarted(step));

        keyboard(true, true);
        // Regaining window focus, as happens after the picker closes, is what checks again and
        // moves on to home.
        step.onWindowFocusChanged(true);
        assertEquals(MainActivity.class.getName(), nextStarted(step));
        assertTrue(step.isFinishing());
    }
}

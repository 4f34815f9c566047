/*
 * Follows settings from home through to the premium screen. The intent from the home tap is fed to
 * SettingsActivity, whose first entry opens PremiumFeaturesActivity. The premium video is then
 * driven through the activity's lifecycle.
 */
package com.zennemex.real.keyboard.typing.sound.effect;

import static com.zennemex.real.keyboard.typing.sound.effect.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.VideoView;

import com.zennemex.real.keyboard.typing.sound.effect.inputmethod.latin.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsFromHomeOpenThePremiumVideoWhichFollowsTheScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(home, R.string.settings);
        // Passing the started intent along keeps its extras, such as entry.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView entries = settings.getListView();
        // A PreferenceActivity handles clicks through its ListView, so the test clicks the view
        // that the adapter makes for position 0.
        entries.performItemClick(entries.getAdapter().getView(0, null, entries), 0, 0);
        Intent premium = shadowOf(settings).getNextStartedActivity();
        assertEquals(PremiumFeaturesActivity.class.getName(), premium.getComponent().getClassName());

        ActivityController<PremiumFeaturesActivity> controller = Robolectric.buildActivity(PremiumFeaturesActivity.class, premium).setup();
        ShadowVideoView video = shadowOf((VideoView) controller.get().findViewById(R.id.videoView));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The video pauses with the screen and starts again on resume.
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        controller.resume();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The back button finishes the screen, and the video stops only once the activity is
        // destroyed.
        tap(controller.get(), R.string.back);
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
    }
}

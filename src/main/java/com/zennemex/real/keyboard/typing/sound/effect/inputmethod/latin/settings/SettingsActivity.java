/*
 * Extends the platform PreferenceActivity and inflates its one preference screen in onCreate,
 * after the superclass's own setup of the list that displays the entries.
 */
package com.zennemex.real.keyboard.typing.sound.effect.inputmethod.latin.settings;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.zennemex.real.keyboard.typing.sound.effect.R;

/**
 * The app's settings screen, from res/xml/settings.xml. Its entry opens PremiumFeaturesActivity.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}

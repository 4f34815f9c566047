/*
 * Builds the screen in code, with no layout file: a single-choice ListView over the
 * keyboard_themes array is the whole content view. The row shown as checked and the position
 * stored on each tap go through the same preferences key.
 */
package com.zennemex.real.keyboard.typing.sound.effect;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zennemex.real.keyboard.typing.sound.effect.inputmethod.latin.utils.DeviceProtectedUtils;

/**
 * Lists the keyboard's themes. The tapped one is stored by index in device protected preferences
 * and shows as chosen when the screen opens again.
 */
public class ThemeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView themeList = new ListView(this);
        themeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        themeList.setAdapter(ArrayAdapter.createFromResource(this, R.array.keyboard_themes, android.R.layout.simple_list_item_single_choice));
        SharedPreferences localSharedPreferences = DeviceProtectedUtils.getSharedPreferences(this);
        // Below Android N the preferences are null. The list still shows, but no row is checked
        // and taps store nothing.
        if (localSharedPreferences != null) {
            // An unset key reads as 0, so the first theme shows as chosen.
            themeList.setItemChecked(localSharedPreferences.getInt(CustomConstants.KEYBOARD_THEME, 0), true);
            themeList.setOnItemClickListener((parent, view, position, id) ->
                    localSharedPreferences.edit().putInt(CustomConstants.KEYBOARD_THEME, position).apply());
        }
        setContentView(themeList);
    }
}

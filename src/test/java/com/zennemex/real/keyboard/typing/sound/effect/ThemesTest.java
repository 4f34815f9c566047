/*
 * Robolectric tests of the theme screens: the theme list reached from home and the custom theme
 * screen, each checked by what lands in device protected preferences. The custom screen opens only
 * when our keyboard is enabled and current. Its colour choices go through an AlertDialog whose
 * text field the tests fill in.
 */
package com.zennemex.real.keyboard.typing.sound.effect;

import static com.zennemex.real.keyboard.typing.sound.effect.Device.app;
import static com.zennemex.real.keyboard.typing.sound.effect.Device.deviceProtectedPreferences;
import static com.zennemex.real.keyboard.typing.sound.effect.Device.keyboard;
import static com.zennemex.real.keyboard.typing.sound.effect.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    private static ListView themeList(Intent intent) {
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class, intent).setup().get();
        // ThemeActivity sets its ListView as the whole content view, so the list is the first
        // child of android.R.id.content.
        return (ListView) ((ViewGroup) themes.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static CustomThemeActivity customTheme() {
        // Custom theme opens only when our keyboard is enabled and current, so both are set before
        // the tap.
        keyboard(true, true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(home, R.string.custom_theme);
        return Robolectric.buildActivity(CustomThemeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static void typeColour(Activity activity, int buttonTextId, String entry) {
        tap(activity, buttonTextId);
        // The dialog's own view is the EditText for the colour. The positive button applies the
        // entry, and the idle lets any posted work finish.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(entry);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void themeTappedFromHomeIsStoredAndShowsAsChosenOnReopening() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(home, R.string.choose_theme);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ListView list = themeList(intent);
        assertEquals(4, list.getCount());
        // There are four themes, and clicking position 2 stores 2. The -1 default makes a missing
        // key fail, and building the same intent again shows row 2 checked.
        list.performItemClick(null, 2, 2);
        assertEquals(2, deviceProtectedPreferences().getInt(CustomConstants.KEYBOARD_THEME, -1));
        assertEquals(2, themeList(intent).getCheckedItemPosition());
    }

    @Test
    public void backgroundPictureFromTheGalleryIsStoredAndACancelledPickKeepsIt() {
        CustomThemeActivity custom = customTheme();
        // The custom screen opens with the soft keyboard showing.
        assertTrue(shadowOf(app().getSystemService(InputMethodManager.class)).isSoftInputVisible());
        tap(custom, R.string.background_picture);
        ShadowActivity.IntentForResult pick = shadowOf(custom).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A picked image's content URI is stored as a string, and a cancelled second pick leaves
        // it unchanged.
        shadowOf(custom).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals("content://media/external/images/media/7", deviceProtectedPreferences().getString(CustomConstants.CUSTOM_THEME_PIC, null));

        tap(custom, R.string.background_picture);
        shadowOf(custom).receiveResult(shadowOf(custom).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("content://media/external/images/media/7", deviceProtectedPreferences().getString(CustomConstants.CUSTOM_THEME_PIC, null));
    }

    @Test
    public void keyColoursTypedInThePickerAreStoredEachUnderItsKey() {
        CustomThemeActivity custom = customTheme();
        typeColour(custom, R.string.key_text_color, "#FF112233");
        // #FF112233 is stored as the int 0xFF112233 under the text colour key alone, and the hint
        // key is still absent.
        assertEquals(0xFF112233, deviceProtectedPreferences().getInt(CustomConstants.CUSTOM_KEY_TEXT_COLOR, 0));
        assertFalse(deviceProtectedPreferences().contains(CustomConstants.CUSTOM_KEY_HINT_COLOR));
        typeColour(custom, R.string.key_hint_color, "#445566");
        // A six-digit entry gains full alpha, so #445566 becomes 0xFF445566, and the text colour
        // is left untouched.
        assertEquals(0xFF445566, deviceProtectedPreferences().getInt(CustomConstants.CUSTOM_KEY_HINT_COLOR, 0));
        assertEquals(0xFF112233, deviceProtectedPreferences().getInt(CustomConstants.CUSTOM_KEY_TEXT_COLOR, 0));
    }

    @Test
    public void aColourEntryThatDoesNotParseStoresNothing() {
        CustomThemeActivity custom = customTheme();
        // A five-digit hex and a plain word both fail to parse, so neither key is written.
        typeColour(custom, R.string.key_text_color, "#12345");
        typeColour(custom, R.string.key_hint_color, "blue");
        assertFalse(deviceProtectedPreferences().contains(CustomConstants.CUSTOM_KEY_TEXT_COLOR));
        assertFalse(deviceProtectedPreferences().contains(CustomConstants.CUSTOM_KEY_HINT_COLOR));
    }
}

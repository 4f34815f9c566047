/*
 * Preference keys for the custom keyboard theme, plus a sentinel int meaning a custom color has
 * not been set.
 */
package com.zennemex.real.keyboard.typing.sound.effect;

public class CustomConstants {
    public static final String CUSTOM_THEME_PIC = "custom_theme_pic";
    public static final String CUSTOM_KEY_TEXT_COLOR = "custom_key_text_color";
    public static final String CUSTOM_KEY_HINT_COLOR = "custom_key_hint_color";
    public static final String KEYBOARD_THEME = "keyboard_theme";

    public static final int CUSTOM_COLOR_NOT_SET = -123;
}

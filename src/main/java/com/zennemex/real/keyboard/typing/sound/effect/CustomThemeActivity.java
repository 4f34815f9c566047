/*
 * Lets the user customize the keyboard theme: a background picture chosen with ImagePicker, and
 * key text and hint colors chosen from a ColorPickerDialog. Each value is saved into device
 * protected SharedPreferences under a CustomConstants key. Colors are saved inside the picker's
 * listener, while the image arrives later in onActivityResult, matched by PICK_IMAGE_REQUEST_CODE.
 * onResume focuses a text field and forces the soft keyboard up, so the result can be tried on the
 * same screen. If a color dialog fails to open, the failure is logged to Firebase Analytics and a
 * red error snackbar is shown after hiding the keyboard.
 */
package com.zennemex.real.keyboard.typing.sound.effect;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.azeesoft.lib.colorpicker.ColorPickerDialog;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zennemex.real.keyboard.typing.sound.effect.inputmethod.latin.utils.DeviceProtectedUtils;

public class CustomThemeActivity extends AppCompatActivity {
    private static final String TAG = "CustomThemeActivity";

    // Button click animation
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.5F);

    // Create the Firebase Analytics instance.
    private FirebaseAnalytics mFirebaseAnalytics = null;

    /**
     * The value only needs to differ from other request codes this activity uses; onActivityResult
     * compares against it to recognise the image picker's result.
     */
    private static final int PICK_IMAGE_REQUEST_CODE = 1091;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_theme);

        // Retrieve an instance of Firebase Analytics.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        View editTextView = findViewById(R.id.editTextTypeHere);
        // Focus has to be on the field before showSoftInput, which opens the keyboard for that
        // specific view.
        editTextView.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED brings the keyboard up even though the user did not tap the field. This runs
        // on every resume, including the return from the image picker, so the preview keyboard
        // reappears after each change.
        inputMethodManager.showSoftInput(editTextView, InputMethodManager.SHOW_FORCED);

    }

    public void onBackgroundBtnClicked(View view) {
        view.startAnimation(buttonClick);

        // The 3:2 crop matches the 900 by 600 maximum, so every stored picture keeps one aspect
        // ratio. The result is delivered to onActivityResult tagged with PICK_IMAGE_REQUEST_CODE.
        ImagePicker.with(this)
                .galleryOnly()   //User can only select image from Gallery
                .crop(3f, 2f)	    //Crop image
                .compress(300)			//Final image size will be less than 300 KB
                .maxResultSize(900, 600)	//Final image resolution will be less than 900 x 600
                .start(PICK_IMAGE_REQUEST_CODE);
    }

    public void onKeyTextColorClicked(View view) {
        view.startAnimation(buttonClick);
        try {
            ColorPickerDialog colorPickerDialog = ColorPickerDialog.createColorPickerDialog(this, ColorPickerDialog.DARK_THEME);
            // Runs when the user confirms a color; the int color is stored as is and hexVal is not
            // used.
            colorPickerDialog.setOnColorPickedListener((color, hexVal) -> {
                Log.d(TAG, "onColorPicked:" + color);

                // Save the color to device protected storage.
                SharedPreferences localSharedPreferences = DeviceProtectedUtils.getSharedPreferences(CustomThemeActivity.this);
                // When no preferences object is returned, nothing is written and a toast tells the
                // user the color was not saved.
                if (localSharedPreferences != null) {
                    // apply() writes asynchronously, so the save does not block the UI thread
                    // inside the dialog callback.
                    localSharedPreferences.edit()
                            .putInt(CustomConstants.CUSTOM_KEY_TEXT_COLOR, color)
                            .apply();
                } else {
                    Toast.makeText(CustomThemeActivity.this, "Key text color could not be saved.", Toast.LENGTH_LONG).show();
                }
            });
            colorPickerDialog.show();
        } catch (Exception e) {
            // Log this event.
            if (mFirebaseAnalytics != null) {
                mFirebaseAnalytics.logEvent("color_picker_crashed", null);
            }

            e.printStackTrace();
            // The keyboard forced up in onResume is hidden first so it does not cover the error
            // snackbar.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(findViewById(R.id.editTextTypeHere).getWindowToken(), 0);

            Snackbar snackbar = Snackbar.make(findViewById(R.id.activity_custom_theme),
                    R.string.err_color_picker,
                    Snackbar.LENGTH_LONG
            );
            // The dark red background marks this snackbar as an error.
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.darkred));
            snackbar.show();
        }
    }


    /**
     * Same flow as onKeyTextColorClicked, but stores under CUSTOM_KEY_HINT_COLOR; the two handlers
     * duplicate their error handling, so changes must be made to both.
     */
    public void onKeyHintColorClicked(View view) {
        view.startAnimation(buttonClick);

        try {
            ColorPickerDialog colorPickerDialog = ColorPickerDialog.createColorPickerDialog(this, ColorPickerDialog.DARK_THEME);
            colorPickerDialog.setOnColorPickedListener((color, hexVal) -> {
                Log.d(TAG, "onColorPicked:" + color);

                // Save the color to device protected storage.
                SharedPreferences localSharedPreferences = DeviceProtectedUtils.getSharedPreferences(CustomThemeActivity.this);
                if (localSharedPreferences != null) {
                    localSharedPreferences.edit()
                            .putInt(CustomConstants.CUSTOM_KEY_HINT_COLOR, color)
                            .apply();
                } else {
                    Toast.makeText(CustomThemeActivity.this, "Key hint color could not be saved.", Toast.LENGTH_LONG).show();
                }
            });
            colorPickerDialog.show();
        } catch (Exception e) {
            // Log this event.
            if (mFirebaseAnalytics != null) {
                mFirebaseAnalytics.logEvent("color_picker_crashed", null);
            }
            e.printStackTrace();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(findViewById(R.id.editTextTypeHere).getWindowToken(), 0);

            Snackbar snackbar = Snackbar.make(findViewById(R.id.activity_custom_theme),
                    R.string.err_color_picker,
                    Snackbar.LENGTH_LONG
            );
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.darkred));
            snackbar.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick leaves the previously stored picture unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_IMAGE_REQUEST_CODE) {
                Log.d(TAG, "Image URI:" + data.getData());
                // Save the selected image to device protected storage.
                SharedPreferences localSharedPreferences = DeviceProtectedUtils.getSharedPreferences(CustomThemeActivity.this);
                if (localSharedPreferences != null) {
                    // Only the URI string returned by the picker is stored, not the image bytes,
                    // so readers must parse it back into a Uri.
                    localSharedPreferences.edit()
                            .putString(CustomConstants.CUSTOM_THEME_PIC, data.getDataString())
                            .apply();
                } else {
                    Toast.makeText(CustomThemeActivity.this, "Custom theme pic could not be saved.", Toast.LENGTH_LONG).show();
                }

            }
        }

    }

}

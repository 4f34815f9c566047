// Stand-in for the colour picker library's ColorPickerDialog, which no registry serves: a small
// working replacement. A dialog, dark for DARK_THEME, where the user types a colour as #RRGGBB or
// #AARRGGBB; OK hands the parsed colour and its hex to the listener, and an entry that does not
// parse hands nothing on and says so.
package com.azeesoft.lib.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.Toast;

public class ColorPickerDialog {
    public static final int DARK_THEME = 1;

    public interface OnColorPickedListener {
        void onColorPicked(int color, String hexVal);
    }

    private final Context mContext;
    private final EditText mColorEntry;
    private final AlertDialog mDialog;
    private OnColorPickedListener mOnColorPickedListener = null;

    private ColorPickerDialog(Context context, int theme) {
        mContext = context;
        mColorEntry = new EditText(context);
        mColorEntry.setHint("#RRGGBB or #AARRGGBB");
        mDialog = new AlertDialog.Builder(context, theme == DARK_THEME
                ? android.R.style.Theme_Material_Dialog_Alert : android.R.style.Theme_Material_Light_Dialog_Alert)
                .setTitle("Colour")
                .setView(mColorEntry)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onColorEntered())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public static ColorPickerDialog createColorPickerDialog(Context context, int theme) {
        return new ColorPickerDialog(context, theme);
    }

    public void setOnColorPickedListener(OnColorPickedListener onColorPickedListener) {
        mOnColorPickedListener = onColorPickedListener;
    }

    public void show() {
        mDialog.show();
    }

    private void onColorEntered() {
        String hexVal = mColorEntry.getText().toString().trim();
        int color;
        try {
            if (!hexVal.startsWith("#")) {
                throw new IllegalArgumentException(hexVal);
            }
            color = Color.parseColor(hexVal);
        } catch (IllegalArgumentException e) {
            Toast.makeText(mContext, "Not a colour: " + hexVal, Toast.LENGTH_LONG).show();
            return;
        }
        if (mOnColorPickedListener != null) {
            mOnColorPickedListener.onColorPicked(color, hexVal);
        }
    }
}

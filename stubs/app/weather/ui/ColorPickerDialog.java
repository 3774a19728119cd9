// Stand-in for com.azeesoft.lib.colorpicker.ColorPickerDialog, the dialog of the azeesoft colour
// picker (not served here), under the name the app uses: it names ColorPickerDialog next to its
// listeners in app.weather.ui, without an import. A small working dialog: a hue bar (HuePicker), a
// saturation/value square (SatValPicker), an opacity bar (OpacityPicker), a preview box, the hex
// text (aarrggbb) and a Pick button. The app's own listeners drive it: HueListener, SatValListener,
// OpacityListener and HexTextWatcher, and AlphaChangeListener for the edit box that a tap on the
// preview opens. Pick hands the colour and "#aarrggbb" to `listener` and closes the dialog.
package app.weather.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azeesoft.lib.colorpicker.ColorEditDialog.OnColorEditedListener;
import com.azeesoft.lib.colorpicker.ColorPickerDialog.OnColorPickedListener;
import com.azeesoft.lib.colorpicker.HuePicker;
import com.azeesoft.lib.colorpicker.OpacityPicker;
import com.azeesoft.lib.colorpicker.SatValPicker;

public class ColorPickerDialog extends Dialog {
    public HuePicker huePicker;
    public SatValPicker satValPicker;
    public OpacityPicker opacityPicker;
    public TextView hueLabel;
    public LinearLayout previewLayout;
    public EditText hexText;
    public Button pickButton;
    /** Set while the dialog itself writes the hex text, so HexTextWatcher skips that one edit. */
    public boolean skipHexUpdate;
    public int selectedColor = Color.WHITE;
    private OnColorPickedListener listener;

    public static ColorPickerDialog create(Context context) {
        return new ColorPickerDialog(context);
    }

    public ColorPickerDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * density);
        root.setPadding(padding, padding, padding, padding);

        hueLabel = new TextView(context);
        huePicker = new HuePicker(context);
        satValPicker = new SatValPicker(context);
        opacityPicker = new OpacityPicker(context);
        previewLayout = new LinearLayout(context);
        hexText = new EditText(context);
        pickButton = new Button(context);
        pickButton.setText(android.R.string.ok);

        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        root.addView(hueLabel, match, wrap);
        root.addView(huePicker, match, wrap);
        root.addView(satValPicker, match, (int) (200 * density));
        root.addView(opacityPicker, match, wrap);
        root.addView(previewLayout, match, (int) (48 * density));
        root.addView(hexText, match, wrap);
        root.addView(pickButton, match, wrap);
        setContentView(root);

        huePicker.setOnHuePickedListener(new HueListener(this));
        satValPicker.setOnColorSelectedListener(new SatValListener(this));
        opacityPicker.setOnOpacityPickedListener(new OpacityListener(this));
        hexText.addTextChangedListener(new HexTextWatcher(this));
        previewLayout.setOnClickListener(v -> editColor());
        pickButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onColorPicked(selectedColor, String.format("#%08x", selectedColor));
            }
            dismiss();
        });
        applyColor(selectedColor, true);
    }

    public int getColor() {
        return selectedColor;
    }

    public void setColor(int color) {
        applyColor(color, true);
    }

    public OnColorPickedListener getListener() {
        return listener;
    }

    public void setListener(OnColorPickedListener listener) {
        this.listener = listener;
    }

    /**
     * Sets every picker to the colour and shows it. The pickers' own reports on the way do not
     * touch the hex text; it is rewritten only when updateHex is set.
     */
    public void applyColor(int color, boolean updateHex) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        satValPicker.setCanUpdateHexVal(false);
        opacityPicker.setCanUpdateHexVal(false);
        satValPicker.setSaturationAndValue(hsv[1], hsv[2]);
        opacityPicker.setProgress(Color.alpha(color));
        huePicker.setProgress((int) hsv[0]);
        hueLabel.setText("H: " + (int) hsv[0] + " \u00b0");
        satValPicker.setCanUpdateHexVal(true);
        opacityPicker.setCanUpdateHexVal(true);
        updateColor(this, color, Color.alpha(color), updateHex);
    }

    /**
     * Keeps the colour (its RGB with the given opacity) as the selected one and shows it on the
     * preview; with updateHex it is also written to the hex text.
     */
    public static void updateColor(ColorPickerDialog dialog, int color, int opacity, boolean updateHex) {
        int argb = (opacity << 24) | (color & 0xffffff);
        dialog.selectedColor = argb;
        dialog.previewLayout.setBackgroundColor(argb);
        if (updateHex) {
            dialog.skipHexUpdate = true;
            dialog.hexText.setText(String.format("%08x", argb));
        }
    }

    /** Shows `color` on every part of the dialog; bit 1 of mask takes the selected colour instead. */
    public static void redraw(ColorPickerDialog dialog, int color, int mask) {
        if ((mask & 1) != 0) {
            color = dialog.selectedColor;
        }
        dialog.applyColor(color, true);
    }

    /** The colour edit box: OK hands the typed "#aarrggbb" or "#rrggbb" colour to AlphaChangeListener. */
    public void editColor() {
        EditText edit = new EditText(getContext());
        edit.setText(String.format("#%08x", selectedColor));
        OnColorEditedListener edited = new AlphaChangeListener(this);
        new AlertDialog.Builder(getContext())
            .setView(edit)
            .setPositiveButton(android.R.string.ok, (d, which) -> {
                try {
                    edited.onColorEdited(Color.parseColor(edit.getText().toString()));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            })
            .setNegativeButton(android.R.string.cancel, null)
            .show();
    }
}

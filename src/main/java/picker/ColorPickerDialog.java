package picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.utilities.mortgagecalculator.colorpicker.ColorPickerPalette;

import colorpicker.ColorPickListener;

/**
 * Dialog showing a palette of color swatches. Arguments: "title_id" (string resource), "columns"
 * and "size"; the palette draws one swatch per entry of colors.
 */
public class ColorPickerDialog extends DialogFragment {
    public int[] colors;
    public int selectedColor;
    public ColorPickerPalette palette;
    public String[] colorDescriptions;
    public ColorPickListener listener;

    public ColorPickerDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int titleId = 0;
        int columns = 5;
        Bundle arguments = getArguments();
        if (arguments != null) {
            titleId = arguments.getInt("title_id");
            columns = arguments.getInt("columns", 5);
        }
        palette = new ColorPickerPalette(getActivity());
        if (columns > 0) {
            palette.columns = columns;
        }
        palette.dialog = this;
        palette.drawPalette(selectedColor, colorDescriptions, colors);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        return builder.setView(palette).create();
    }

    /**
     * Reports the picked color to listener, remembers it and closes the dialog.
     */
    public void onColorSelected(int color) {
        if (listener != null) {
            listener.onColorChanged(color);
        }
        selectedColor = color;
        dismiss();
    }
}

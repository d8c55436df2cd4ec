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
        Bundle arguments = getArguments();
        palette = new ColorPickerPalette(getActivity());
        palette.columns = arguments.getInt("columns");
        palette.dialog = this;
        palette.drawPalette(selectedColor, colorDescriptions, colors);
        return new AlertDialog.Builder(getActivity()).setTitle(arguments.getInt("title_id")).setView(palette).create();
    }

    /**
     * Reports the picked color to listener, remembers it and closes the dialog.
     */
    public void onColorSelected(int color) {
        listener.onColorChanged(color);
        selectedColor = color;
        dismiss();
    }
}

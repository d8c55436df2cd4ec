package com.utilities.mortgagecalculator.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import picker.ColorPickerDialog;

/**
 * Round color swatches in rows of columns. A tap on a swatch reports its color to dialog.
 */
public class ColorPickerPalette extends TableLayout {
    public int columns = 5;
    public ColorPickerDialog dialog;

    public ColorPickerPalette(Context context) {
        super(context);
    }

    public ColorPickerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebuilds the swatches. The selected color gets a thick ring that contrasts with it.
     */
    public void drawPalette(int selectedColor, String[] descriptions, int[] colors) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int size = Math.round(48 * density);
        int margin = Math.round(4 * density);
        int stroke = Math.round(4 * density);
        TableRow row = null;
        for (int i = 0; i < colors.length; i++) {
            if (i % columns == 0) {
                row = new TableRow(getContext());
                addView(row);
            }
            final int color = colors[i];
            boolean selected = color == selectedColor;

            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(color);
            if (selected) {
                background.setStroke(stroke, isDark(color) ? Color.WHITE : Color.BLACK);
            }

            View swatch = new View(getContext());
            swatch.setBackground(background);
            TableRow.LayoutParams params = new TableRow.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            swatch.setLayoutParams(params);

            String description = descriptions != null ? descriptions[i] : "Color " + (i + 1);
            if (selected) {
                description = description + " selected";
            }
            swatch.setContentDescription(description);

            swatch.setOnClickListener(v -> dialog.onColorSelected(color));
            row.addView(swatch);
        }
    }

    private static boolean isDark(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance < 0.5;
    }
}

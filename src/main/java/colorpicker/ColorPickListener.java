package colorpicker;

/**
 * Told which color was picked in the color picker.
 */
public interface ColorPickListener {
    void onColorChanged(int color);
}

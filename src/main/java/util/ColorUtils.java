package util;

import android.graphics.Color;

/**
 * Color helpers for the theme.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Multiplies the red, green and blue channels by factor, clamped to 0..255. Alpha is kept.
     * A factor below 1 darkens, above 1 lightens.
     */
    public static int adjustColor(String color, double factor) {
        int parsed = Color.parseColor(color);
        int red = scale(Color.red(parsed), factor);
        int green = scale(Color.green(parsed), factor);
        int blue = scale(Color.blue(parsed), factor);
        return Color.argb(Color.alpha(parsed), red, green, blue);
    }

    private static int scale(int channel, double factor) {
        long value = Math.round(channel * factor);
        if (value < 0) {
            return 0;
        }
        if (value > 255) {
            return 255;
        }
        return (int) value;
    }
}

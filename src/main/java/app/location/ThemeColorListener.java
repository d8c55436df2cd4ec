/*
 * Turns a picked color into the activity's body and top-menu theme colors, saves both as hex
 * strings in private shared preferences, and then applies the theme again.
 */
package app.location;

import android.content.Context;
import android.content.SharedPreferences;

import com.utilities.mortgagecalculator.R;
import com.utilities.mortgagecalculator.activities.MyLocationActivity;

import colorpicker.ColorPickListener;
import util.ColorUtils;

public final class ThemeColorListener implements ColorPickListener {

	public final MyLocationActivity activity;

	public ThemeColorListener(final MyLocationActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onColorChanged(int color) {

		// Drops alpha so the string always has six hex digits, e.g. 0xFF336699 becomes "#336699".
		color &= 0xffffff;
		String bodyColor = String.format("#%06X", (0xffffff & color));
		activity.bodyColor = bodyColor;

		// The top-menu color is derived from the body color with factor 0.7 and masked to six
		// digits in the same way.
		int topMenuColor = ColorUtils.adjustColor(bodyColor, 0.7);
		activity.topMenuColor = String.format("#%06X", (0xffffff & topMenuColor));

		SharedPreferences sharedPref;
		SharedPreferences.Editor editor;
		sharedPref = activity.getSharedPreferences(activity.getString(R.string.theme_color_shared_preferences), Context.MODE_PRIVATE);
		editor = sharedPref.edit();

		editor.putString("com.utilities.mortgagecalculator.theme_color_top_menu", activity.topMenuColor);
		editor.putString("com.utilities.mortgagecalculator.theme_color_body", activity.bodyColor);
		// commit writes synchronously, so the stored values are saved before applyTheme runs.
		editor.commit();

		activity.applyTheme();

	}

}

/*
 * Preference click handler that opens OpenSourceLibrariesActivity from the given settings
 * activity. It returns false, so the click is reported as not handled and the preference's default
 * click handling still runs.
 */
package app.location;

import android.content.Intent;
import android.preference.Preference;

import com.utilities.mortgagecalculator.activities.GpsCoordinatesSettingsActivity;
import com.utilities.mortgagecalculator.activities.OpenSourceLibrariesActivity;

public final class OpenLibrariesClickListener implements Preference.OnPreferenceClickListener {


	public OpenLibrariesClickListener(GpsCoordinatesSettingsActivity activity){
     
         this.activity = activity;
     }

     public final GpsCoordinatesSettingsActivity activity;

 	@Override
 	public final boolean onPreferenceClick(final Preference preference) {
 		activity.startActivity(new Intent(activity, OpenSourceLibrariesActivity.class));
 		return false;
 	}
}

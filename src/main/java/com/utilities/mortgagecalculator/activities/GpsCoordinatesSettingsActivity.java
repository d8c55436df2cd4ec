/*
 * Shows the preference screen loaded from gpscoordinates_settings, with the "open_source" entry's
 * clicks handled by OpenLibrariesClickListener.
 */
package com.utilities.mortgagecalculator.activities;

import app.location.OpenLibrariesClickListener;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.utilities.mortgagecalculator.R;

public class GpsCoordinatesSettingsActivity extends PreferenceActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.gpscoordinates_settings);
        // findPreference returns null if the XML has no "open_source" key, and the next line would
        // then throw.
        Preference openSourceLibrariesPreference = findPreference("open_source");
        openSourceLibrariesPreference.setOnPreferenceClickListener(new OpenLibrariesClickListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}

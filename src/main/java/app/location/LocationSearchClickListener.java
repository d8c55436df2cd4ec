/*
 * Runs the two search buttons of LocationSearchFragment: type 0 searches by the typed address, and
 * any other type jumps to typed coordinates. Both read their input, hide the keyboard and clear
 * the fields. If the activity's pager adapter already has a MapFragment, they switch to the first
 * tab and hand it the input. Otherwise they start MyLocationActivity again and the input is
 * dropped. The fragment's activity must be a MyLocationActivity, since it is cast to one.
 */
package app.location;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.utilities.mortgagecalculator.activities.MyLocationActivity;

public final class LocationSearchClickListener implements View.OnClickListener {

    /**
     * 0 selects address search; every other value selects coordinate search.
     */
    public final int type;
    public final LocationSearchFragment fragment;

    public LocationSearchClickListener(LocationSearchFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LocationSearchFragment locationSearchFragment = this.fragment;
                // Read the query before the field is cleared. The keyboard is hidden through the
                // clicked button's window, which is there even when no view has focus.
                String query = locationSearchFragment.searchEdit.getText().toString();
                ((InputMethodManager) locationSearchFragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                locationSearchFragment.searchEdit.setText("");
                // Can be null. Then the search cannot run on this screen and the activity is
                // started instead.
                MapFragment mapFragment = ((MyLocationActivity) locationSearchFragment.getActivity()).pagerAdapter.mapFragment;
                if (mapFragment != null) {
                    ((MyLocationActivity) locationSearchFragment.getActivity()).tabLayout.setScrollPosition(0, 0.0f, true, true);
                    ((MyLocationActivity) locationSearchFragment.getActivity()).viewPager.setCurrentItem(0);
                    // The query is passed on exactly as read, even when it is empty.
                    mapFragment.searchAddress(query);
                    break;
                } else {
                    ((MyLocationActivity) locationSearchFragment.getActivity()).startActivity(new Intent(locationSearchFragment.getActivity(), MyLocationActivity.class));
                    break;
                }
            default:
                LocationSearchFragment coordinateFragment = this.fragment;
                // Both fields are read here, before they are cleared below.
                String latitudeText = coordinateFragment.latitudeEdit.getText().toString();
                String longitudeText = coordinateFragment.longitudeEdit.getText().toString();
                ((InputMethodManager) coordinateFragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                coordinateFragment.latitudeEdit.setText("");
                coordinateFragment.longitudeEdit.setText("");
                MapFragment coordinateMapFragment = ((MyLocationActivity) coordinateFragment.getActivity()).pagerAdapter.mapFragment;
                if (coordinateMapFragment != null) {
                    ((MyLocationActivity) coordinateFragment.getActivity()).tabLayout.setScrollPosition(0, 0.0f, true, true);
                    ((MyLocationActivity) coordinateFragment.getActivity()).viewPager.setCurrentItem(0);
                    // With either field empty or not a number (e.g. "-" or "."), nothing is shown on
                    // the map, but the tab has still switched.
                    // LatLng clamps latitude to ±90 and wraps longitude into [-180, 180).
                    if (!latitudeText.isEmpty() && !longitudeText.isEmpty()) {
                        LatLng latLng;
                        try {
                            // Double.parseDouble trims surrounding spaces and accepts exponents,
                            // so " 4.5e1 " reads as 45.0.
                            latLng = new LatLng(Double.parseDouble(latitudeText), Double.parseDouble(longitudeText));
                        } catch (NumberFormatException e) {
                            break;
                        }
                        // The point is marked first. The camera then moves only if the map object
                        // already exists.
                        coordinateMapFragment.showLatLng(latLng);
                        GoogleMap map = coordinateMapFragment.map;
                        if (map != null) {
                            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                        }
                        // followLocation is cleared only after both fields parse.
                        coordinateMapFragment.followLocation = false;
                        break;
                    }
                } else {
                    ((MyLocationActivity) coordinateFragment.getActivity()).startActivity(new Intent(coordinateFragment.getActivity(), MyLocationActivity.class));
                    break;
                }
                // Reached when either field was empty.
                break;
        }
    }
}

/*
 * Searches on the Search tab (index 1) and taps saved places on My Locations (index 2). Each
 * result is checked on the map tab (index 0) by its coordinate text and camera target. Background
 * lookups wait on a latch from AppRun.holdBackground, so a test can check the screen while a
 * lookup is pending, then count down and idle to let the result arrive. Every test starts from the
 * same fix through startInParis.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.utilities.mortgagecalculator.activities.MyLocationActivity;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The exact coordinate text the map shows for the starting fix.
     */
    static final String PARIS = "Latitude:48.8584 Longitude:2.2945";
    MyLocationActivity activity;
    LocationSearchFragment search;

    void startInParis() {
        activity = AppRun.start();
        AppRun.fix(48.8584, 2.2945);
        search = find(LocationSearchFragment.class);
    }

    <T> T find(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return type.cast(f);
        throw new AssertionError(type + " not shown");
    }

    void tab(int position) {
        activity.tabLayout.getTabAt(position).select();
        AppRun.idle();
    }

    /** Searches by address on the Search tab; the lookups run in the background and the screen stays live. */
    void searchAddress(String text) {
        tab(1);
        // The text shown before the search is kept so the test can check it is unchanged while the
        // lookup is held.
        String shown = AppRun.map(activity).coordinatesText.getText().toString();
        search.searchEdit.setText(text);
        CountDownLatch lookups = AppRun.holdBackground();
        search.addressButton.performClick(); // no view holds focus
        AppRun.idle();
        // While the lookup is held, the pager is already on the map tab and the coordinates have
        // not moved. Counting down releases the lookup, and idling lets its result be shown.
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(shown, AppRun.map(activity).coordinatesText.getText().toString());
        lookups.countDown();
        AppRun.idle();
    }

    void searchCoordinates(String latitude, String longitude) {
        tab(1);
        search.latitudeEdit.setText(latitude);
        search.longitudeEdit.setText(longitude);
        search.latLongButton.performClick();
        AppRun.idle();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(0, activity.tabLayout.getSelectedTabPosition());
        // A coordinate search switches to the map tab and clears both fields. Joining the two
        // fields makes the check fail if either is left with text.
        assertEquals("", search.latitudeEdit.getText().toString() + search.longitudeEdit.getText());
    }

    void assertShown(String coordinates, double latitude, double longitude) {
        MapFragment map = AppRun.map(activity);
        assertEquals(coordinates, map.coordinatesText.getText().toString());
        // LatLng equality compares latitude and longitude exactly, so the camera must sit
        // precisely on the expected point.
        assertEquals(new LatLng(latitude, longitude), map.map.getCameraTarget());
    }

    @Test
    public void searchByAddressAndCoordinatesShowsPlaceOnMapTab() {
        startInParis();
        searchAddress("Taj Mahal"); // device geocoder
        assertShown("Latitude:27.1751 Longitude:78.0421", 27.1751, 78.0421);
        // The search field is cleared once the found address is shown.
        assertEquals("", search.searchEdit.getText().toString());
        AppRun.fix(48.8584, 2.2945); // the place stays
        assertShown("Latitude:27.1751 Longitude:78.0421", 27.1751, 78.0421);
        searchAddress("Statue of  Liberty"); // not known to the device geocoder: web service
        assertShown("Latitude:40.6892 Longitude:-74.0445", 40.6892, -74.0445);
        searchCoordinates("-33.8568", "151.2153");
        assertShown("Latitude:-33.8568 Longitude:151.2153", -33.8568, 151.2153);
        // Coordinates go to the map without a lookup, and the address text for them is expected to
        // mention Sydney.
        assertTrue(AppRun.map(activity).addressText.getText().toString().contains("Sydney"));
    }

    @Test
    public void geocodeTaskWithEmptyResultsMovesNothing() {
        startInParis();
        searchAddress("Atlantis Lost City");
        // An address with no results leaves the starting coordinates and a single marker on the
        // map.
        assertShown(PARIS, 48.8584, 2.2945);
        assertEquals(1, AppRun.map(activity).map.getMarkers().size());
    }

    @Test
    public void coordinatesSearchWithAnEmptyOrNonNumericFieldShowsNothing() {
        startInParis();
        // Each of these three searches has an empty field or one that is not a number, so nothing
        // moves. The fields are still cleared, and the next fix still moves the map.
        searchCoordinates("-33.8568", "");
        searchCoordinates("", "151.2153");
        searchCoordinates("-", ".");
        assertShown(PARIS, 48.8584, 2.2945);
        AppRun.fix(40.6892, -74.0445); // still following
        assertShown("Latitude:40.6892 Longitude:-74.0445", 40.6892, -74.0445);
    }

    @Test
    public void myLocationsTapShowsPlaceThenItsGeocodedAddress() {
        startInParis();
        // stored coordinates are shown, then the stored address geocoded moves the map on
        AppRun.map(activity).dbHelper.insertPlace("Cape", 10.0, 20.0, "Table Mountain");
        tab(2);
        LocationListFragment list = find(LocationListFragment.class);
        CountDownLatch lookup = AppRun.holdBackground();
        // performItemClick returns true only when the list has an item click listener that handled
        // the tap.
        assertTrue(shadowOf(list.listView).performItemClick(0));
        AppRun.idle();
        // Whole-number coordinates show without a decimal part, as "Latitude:10 Longitude:20".
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertShown("Latitude:10 Longitude:20", 10.0, 20.0); // the screen stays live during the lookup
        lookup.countDown();
        AppRun.idle();
        assertShown("Latitude:-33.9628 Longitude:18.4098", -33.9628, 18.4098);
        assertTrue(AppRun.map(activity).addressText.getText().toString().contains("Cape Town"));
        AppRun.fix(48.8584, 2.2945); // the place stays
        assertShown("Latitude:-33.9628 Longitude:18.4098", -33.9628, 18.4098);
    }
}

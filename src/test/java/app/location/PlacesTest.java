/*
 * Drives the My Locations tab of MyLocationActivity under Robolectric through its real dialogs and
 * views, then checks list rows, the share intent and the row count in the GPS_Coordinates table.
 * Helpers save a fix through the map menu's save dialog, type into and confirm the latest alert
 * dialog, switch to the list tab, and read a row as name|latlng|address so that a whole row can be
 * compared with one string. Each button press is followed by AppRun.idle, so work the click posts
 * has run before the next assertion reads the screen.
 */
package app.location;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.*;
import androidx.fragment.app.Fragment;
import com.utilities.mortgagecalculator.R;
import com.utilities.mortgagecalculator.activities.MyLocationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest {
    /**
     * These are expected rows and addresses in the name|latlng|address form that row builds.
     * LIBERTY is the whole row for the saved Liberty place, while NY and PARIS are addresses that
     * are also reused in the share text check.
     */
    static final String NY = "Liberty Island, New York, NY 10004, United States", LIBERTY = "Liberty|40.6892, -74.0445|" + NY,
            PARIS = "Champ de Mars, 5 Av. Anatole France, 75007 Paris, France";

    /** Saves the current fix under name through the map menu's save dialog. */
    static void save(MyLocationActivity a, String name) {
        AppRun.map(a).onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        answer(name, R.id.name);
    }

    /**
     * Fills the given EditText of the most recent dialog and confirms it. The field is R.id.name
     * for the menu's save dialog and R.id.favorite_edit_text for the save button's dialog, so
     * callers must pass the id of whichever dialog is showing.
     */
    static void answer(String name, int field) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(field)).setText(name);
        press(d, AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * Clicks a dialog button and then idles, so anything the click posts has run before the caller
     * asserts.
     */
    static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        AppRun.idle();
    }

    /** Shows the My Locations tab. */
    static LocationListFragment list(MyLocationActivity a) {
        // Page 2 of the pager is the My Locations tab. After idling, the fragment is looked up
        // among those attached, and null is returned if none is a LocationListFragment.
        a.viewPager.setCurrentItem(2);
        AppRun.idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof LocationListFragment) return (LocationListFragment) f;
        }
        return null;
    }

    /**
     * Reads the i-th child of the list view, so i counts rows on screen, not adapter positions.
     */
    static String row(LocationListFragment f, int i) {
        View v = f.listView.getChildAt(i);
        return text(v, R.id.place_name) + "|" + text(v, R.id.latlng) + "|" + text(v, R.id.place_address);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Opens a separate helper on the same file name and version, so the count reflects what was
     * stored rather than what the adapter shows.
     */
    static long stored() { // rows in GPS.db
        return DatabaseUtils.queryNumEntries(new GpsDatabaseHelper(AppRun.app(), "GPS.db", null, 1).getReadableDatabase(), "GPS_Coordinates");
    }

    @Test
    public void myLocationsListsSortsDeletesAndShares() {
        MyLocationActivity a = AppRun.start();
        LocationListFragment f = list(a);
        // Before any save, the empty text shows, and the map button and the ad view are hidden.
        assertEquals(View.VISIBLE, f.emptyText.getVisibility());
        assertEquals(View.GONE, f.mapButton.getVisibility());
        assertEquals(View.GONE, f.getView().findViewById(R.id.adView).getVisibility());

        // Saving goes through the map page (index 0), so the pager moves back there first.
        a.viewPager.setCurrentItem(0);
        AppRun.idle();
        AppRun.fix(48.8584, 2.2945);
        save(a, "Tower");
        AppRun.fix(40.6892, -74.0445);
        save(a, "Liberty");
        f = list(a);
        assertEquals(View.GONE, f.emptyText.getVisibility());
        assertEquals(View.VISIBLE, f.mapButton.getVisibility());
        assertEquals(2, f.listView.getChildCount());
        // Liberty, saved second, is expected as row 0 and Tower as row 1, so the list does not
        // keep save order.
        assertEquals(LIBERTY, row(f, 0));
        assertEquals("Tower|48.8584, 2.2945|" + PARIS, row(f, 1));

        f.mapButton.performClick();
        // The map button starts a chooser titled "Share via" whose wrapped EXTRA_INTENT carries
        // the places as text.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // Fifteen spaces separate name, latitude, longitude and address in the expected text. Only
        // the tail is compared with endsWith, so anything before the first place's line is not
        // checked.
        String s = "               ";
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "\nLiberty" + s + "40.6892" + s + "-74.0445" + s + NY + "\nTower" + s + "48.8584" + s + "2.2945" + s + PARIS + "\n"));

        // Child 1 is the Tower row, and its delete button asks for confirmation by name.
        f.listView.getChildAt(1).findViewById(R.id.delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete Tower", shadowOf(ask).getMessage());
        // Declining dismisses the dialog and keeps both rows. The second delete click below is
        // confirmed, which leaves one row in the adapter and one row stored.
        press(ask, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ask.isShowing());
        assertEquals(2, f.listView.getAdapter().getCount());
        f.listView.getChildAt(1).findViewById(R.id.delete).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, f.listView.getAdapter().getCount());
        assertEquals(1, stored());
        assertEquals(LIBERTY, row(f, 0));
    }

    @Test
    public void deleteConfirmOutsideTheListLeavesIt() {
        // Both places are saved at the same fix, so only their names differ.
        MyLocationActivity a = AppRun.start();
        AppRun.fix(40.6892, -74.0445);
        save(a, "Tower");
        save(a, "Liberty");
        LocationListFragment f = list(a);
        // The delete view is clicked twice before either dialog is answered. Confirming the first
        // removes row 1, so the second confirmation names index 1 in a one-row list and is
        // expected to delete nothing.
        View delete = f.listView.getChildAt(1).findViewById(R.id.delete);
        delete.performClick();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        delete.performClick();
        press(first, AlertDialog.BUTTON_POSITIVE);
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE); // row 1 of 1
        assertEquals(1, f.listView.getAdapter().getCount());
        delete = f.listView.getChildAt(0).findViewById(R.id.delete);
        // A tag of -1 is put on the remaining delete button before it is clicked. Confirming must
        // then delete nothing, and Liberty stays as the only row.
        delete.setTag(-1);
        delete.performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, f.listView.getAdapter().getCount());
        assertEquals(LIBERTY, row(f, 0));
    }

    @Test
    public void nameOfOnlyQuotesSavesNothing() {
        // A name made only of single quotes saves nothing through either dialog. Quotes inside a
        // longer name are dropped, so "'Eiffel's'" is stored and shown as "Eiffels".
        MyLocationActivity a = AppRun.start();
        AppRun.fix(48.8584, 2.2945);
        save(a, "''");
        // The map's save button opens a different dialog from the menu item, and its field is
        // favorite_edit_text.
        AppRun.map(a).saveButton.performClick();
        answer("'''", R.id.favorite_edit_text);
        assertEquals(0, stored());
        AppRun.map(a).saveButton.performClick();
        answer("'Eiffel's'", R.id.favorite_edit_text);
        assertEquals(1, stored());
        assertEquals("Eiffels", text(list(a).listView.getChildAt(0), R.id.place_name));
    }
}

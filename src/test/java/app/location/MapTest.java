package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;
import java.util.List;

import com.google.android.gms.maps.model.LatLng;
import com.utilities.mortgagecalculator.R;
import com.utilities.mortgagecalculator.activities.MyLocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
    static final String PARIS = "Champ de Mars, 5 Av. Anatole France, 75007 Paris, France";
    MyLocationActivity activity;
    MapFragment map;

    void startInParis() {
        activity = AppRun.start();
        AppRun.fix(48.8584, 2.2945);
        map = AppRun.map(activity);
    }

    /** A frame a second later: a drawer's or pager's slide ends. */
    static void frame(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.computeScroll(); // the slide reaches its end
        view.computeScroll(); // and is done
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        AppRun.idle();
    }

    void prefs(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(key, value).commit();
        map.applyPreferences();
    }

    String coordinates() {
        return AppRun.map(activity).coordinatesText.getText().toString();
    }

    void save(Runnable open, int field, String name) {
        open.run();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(field)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
    }

    @Test
    public void gpsOffDialogOpensLocationSettingsAndResult4EnablesAgain() {
        startInParis();
        shadowOf(AppRun.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        for (int tab : new int[] {2, 0}) { // back on the Map tab, its view is made again
            activity.tabLayout.getTabAt(tab).select();
            frame(activity.viewPager);
        }
        for (boolean gpsOn : new boolean[] {false, true}) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("GPS is disabled in your device. Would you like to enable it?",
                    shadowOf(dialog).getMessage().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppRun.idle();
            ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
            assertEquals(4, settings.requestCode & 0xffff);
            assertEquals("", coordinates());
            shadowOf(AppRun.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
            shadowOf(activity).receiveResult(settings.intent, 0, null);
            AppRun.idle();
            if (!gpsOn) // still off: asked again
                assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        }
        assertEquals("Latitude:48.8584 Longitude:2.2945", coordinates());
    }

    @Test
    public void gpsOffFromTheStartRefreshAndFollowTakeAnyCachedFix() {
        activity = AppRun.start(false);
        map = AppRun.map(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        menu(R.id.action_refresh);
        map.followButton.performClick();
        assertEquals("", coordinates());
        Location network = new Location(LocationManager.NETWORK_PROVIDER);
        network.setLatitude(48.8584);
        network.setLongitude(2.2945);
        network.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(AppRun.locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(AppRun.locationManager()).simulateLocation(network);
        menu(R.id.action_refresh);
        assertEquals("Latitude:48.8584 Longitude:2.2945", coordinates());
    }

    @Test
    public void destroyedMapTakesNoMoreFixes() {
        startInParis();
        assertEquals(List.of(map), shadowOf(AppRun.locationManager()).getLocationUpdateListeners());
        AppRun.controller.pause().stop().destroy();
        assertEquals(List.of(), shadowOf(AppRun.locationManager()).getLocationUpdateListeners());
    }

    @Test
    public void mapButtonsAndMenuFollowOpenSaveRefreshHomeAndMapType() {
        startInParis();
        Runnable[] follow = {map.followButton::performClick, map.refreshButton::performClick,
                () -> menu(R.id.action_refresh)};
        for (Runnable button : follow) {
            map.searchAddress("Taj Mahal");
            AppRun.idle();
            AppRun.fix(48.8584, 2.2945); // not followed while a place is shown
            assertEquals("Latitude:27.1751 Longitude:78.0421", coordinates());
            button.run();
            assertEquals("Latitude:48.8584 Longitude:2.2945", coordinates());
            assertEquals(new LatLng(48.8584, 2.2945), map.map.getCameraTarget());
        }
        map.openMapButton.performClick();
        assertEquals("geo:48.8584,2.2945?q=48.8584%2C2.2945(Champ%20de%20Mars%2C%205%20Av.%20Anatole%20France"
                + "%2C%2075007%20Paris%2C%20France)&z=16", shadowOf(activity).getNextStartedActivity().getDataString());

        save(map.saveButton::performClick, R.id.favorite_edit_text, "");
        save(map.saveButton::performClick, R.id.favorite_edit_text, "Tower");
        save(() -> menu(R.id.action_save), R.id.name, "''");
        save(() -> menu(R.id.action_save), R.id.name, "Joe's");
        Cursor rows = map.dbHelper.database.query("GPS_Coordinates", map.dbHelper.columns, null, null, null, null, "_id");
        assertEquals(2, rows.getCount());
        for (String name : new String[] {"Tower", "Joes"}) {
            rows.moveToNext();
            LocationEntry place = storage.LocationStore.cursorToPlace(rows);
            assertEquals(name + " 48.8584 2.2945 " + PARIS, place.name + " " + place.latitude + " " + place.longitude + " " + place.address);
        }
        rows.close();

        activity.findViewById(R.id.home_btn).performClick();
        frame(activity.rootLayout);
        assertTrue(activity.rootLayout.isDrawerOpen(Gravity.START));
        for (int type : new int[] {2, 3, 4, 1}) {
            map.mapTypeButton.performClick();
            assertEquals(type, map.map.getMapType());
        }
    }

    @Test
    public void dmsSignsAndHemispheres() {
        activity = AppRun.start();
        String[][] cases = {
                {"-33.8568", "151.2153", "S 33°51'24.48\"\tE 151°12'55.08\""},
                {"40.6892", "-74.0445", "N 40°41'21.12\"\tW 74°2'40.2\""},
                {"-0.5", "-0.25", "S 0°30'0\"\tW 0°15'0\""},
                {"0", "0", "N 0°0'0\"\tE 0°0'0\""}};
        for (String[] c : cases) {
            AppRun.fix(Double.parseDouble(c[0]), Double.parseDouble(c[1]));
            assertEquals(c[2], AppRun.map(activity).dmsText.getText().toString());
        }
    }

    @Test
    public void shareOptionsOneToSevenText() {
        startInParis();
        String ll = "Lat: 48.8584, Lng: 2.2945";
        String[] texts = {"@", ll, PARIS, PARIS + "\n@", PARIS + "\n" + ll, ll + "\n@", PARIS + "\n" + ll + "\n@"};
        prefs("prefCustomMessage", "Meet here");
        for (int option = 1; option <= 7; option++) {
            prefs("prefShareTextOption", String.valueOf(option));
            assertShared("Meet here", "Meet here: \n" + texts[option - 1]);
        }
        prefs("prefCustomMessage", ""); // no prefix, default subject
        assertShared("I am at", texts[6]);
    }

    /** The share button and the share menu item, each with its own link in place of "@". */
    void assertShared(String subject, String text) {
        String query = "/my-location.php?lat=48.8584&lng=2.2945";
        Object[][] shares = {{(Runnable) map.shareButton::performClick, "https://www.gps-coordinates.org" + query},
                {(Runnable) () -> menu(R.id.action_share), "https://www.mapshare.example" + query}};
        for (Object[] share : shares) {
            ((Runnable) share[0]).run();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(text.replace("@", (String) share[1]), send.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals(subject, send.getStringExtra(Intent.EXTRA_SUBJECT));
        }
    }

    @Test
    public void copyOptionsText() {
        startInParis();
        String[] texts = {"48.8584,2.2945", PARIS, "48.8584,2.2945\n" + PARIS};
        Runnable[] copies = {map.copyButton::performClick, () -> menu(R.id.action_copy)};
        for (int option = 1; option <= 3; option++) {
            prefs("prefCopyTextOption", String.valueOf(option));
            for (Runnable copy : copies) {
                copy.run();
                ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
                assertEquals(texts[option - 1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
                assertEquals(texts[option - 1] + " is copied to clipboard, you can paste anywhere you want",
                        ShadowToast.getTextOfLatestToast());
            }
        }
    }
}

/*
 * Robolectric tests of the location activity's main paths: starting with the permission granted, a
 * GPS fix shown on the map tab, a denied permission with its retry button, the colour helper, and
 * the once-only gating of ad initialisation. AppRun.start supplies a started activity for most
 * tests. MobileAdsSettingManager.getInstance hands every test the same object, so tests that count
 * initialisations first clear it through resetAds.
 */
package app.location;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import ads.MobileAdsSettingManager;
import com.google.android.gms.ads.AdView;
import com.utilities.mortgagecalculator.R;
import com.utilities.mortgagecalculator.activities.MyLocationActivity;
import java.util.stream.Collectors;
import log.LogMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import util.ColorUtils;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void fixShowsCoordinatesAddressAndDegrees() {
        MyLocationActivity activity = AppRun.start();
        assertEquals(3, activity.tabLayout.getTabCount());
        AppRun.fix(48.8584, 2.2945);
        MapFragment map = AppRun.map(activity);
        assertEquals("Latitude:48.8584 Longitude:2.2945", map.coordinatesText.getText().toString());
        assertTrue(map.addressText.getText().toString().contains("Paris"));
        // Degrees, minutes and seconds are built like this: 0.8584° × 60 = 51.504′, then 0.504 ×
        // 60 = 30.24″; 0.2945° × 60 = 17.67′, then 0.67 × 60 = 40.2″. Latitude and longitude are
        // joined by a tab.
        assertEquals("N 48°51'30.24\"\tE 2°17'40.2\"", map.dmsText.getText().toString());
        assertEquals(1, map.map.getMarkers().size());
        assertEquals(17f, map.map.getZoom(), 0f);
    }

    /**
     * Clears both flags and the count on the shared instance, so that nothing left by an earlier
     * test or an earlier start is counted, and returns that instance for checking.
     */
    static MobileAdsSettingManager resetAds() {
        MobileAdsSettingManager ads = MobileAdsSettingManager.getInstance();
        ads.initialized = ads.initializing = false;
        ads.initializeCount = 0;
        return ads;
    }

    @Test
    public void startWithPermissionShowsTabsThemeCountAndAds() {
        // The reset comes before the start, so the count checked below is the start's own
        // initialisation.
        MobileAdsSettingManager ads = resetAds();
        SharedPreferences prefs = AppRun.app().getSharedPreferences("com.utilities.mortgagecalculator.PREFERENCES", 0);
        // commit writes synchronously, so both values are in place before the activity reads them.
        // The stored count 2 must become 3 after one start, and the six-digit colour must reach
        // the toolbar with full alpha added (0xFF204060).
        prefs.edit().putInt("com.utilities.mortgagecalculator.count_usage", 2)
                .putString("com.utilities.mortgagecalculator.theme_color_top_menu", "#204060").commit();
        MyLocationActivity activity = AppRun.start();
        String[] tabs = {"Map", "Search", "My Locations"};
        for (int i = 0; i < 3; i++) {
            assertEquals(tabs[i], activity.tabLayout.getTabAt(i).getText());
        }
        assertEquals(0xFF204060, ((ColorDrawable) activity.toolbar.getBackground()).getColor());
        assertEquals(3, prefs.getInt("com.utilities.mortgagecalculator.count_usage", 0));
        assertEquals(1, ads.initializeCount);
        assertNotNull(((AdView) activity.findViewById(R.id.adView)).lastRequest);
    }

    @Test
    public void deniedStartShowsEnableButtonThatAsksAgain() {
        // Built directly rather than through AppRun, so no location permission is granted and
        // setup leads the activity to ask for it.
        MyLocationActivity activity = Robolectric.buildActivity(MyLocationActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertArrayEquals(MyLocationActivity.LOCATION_PERMISSIONS, asked.requestedPermissions);
        assertEquals(View.GONE, activity.enableButton.getVisibility());
        // -1 is PackageManager.PERMISSION_DENIED for both entries. The activity must show its
        // explaining toast and only then show the enable button.
        activity.onRequestPermissionsResult(1, asked.requestedPermissions, new int[] {-1, -1});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sorry, in order for this App to function"));
        assertEquals(View.VISIBLE, activity.enableButton.getVisibility());
        activity.enableButton.performClick();
        // The click must issue a fresh request, not leave the old one as the latest.
        assertNotSame(asked, shadow.getLastRequestedPermission());
        shadowOf(AppRun.app()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        // One entry granted (0), with the coarse permission now held, is enough: the activity
        // finishes and starts a new instance of itself.
        activity.onRequestPermissionsResult(1, asked.requestedPermissions, new int[] {-1, 0});
        assertTrue(activity.isFinishing());
        assertEquals(MyLocationActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adjustColorScalesAndClampsKeepingAlpha() {
        // Each RGB channel is multiplied and the alpha is kept: 0x10, 0x20 and 0x30 doubled give
        // 0x20, 0x40 and 0x60, under alpha 0x80.
        assertEquals(0x80204060, ColorUtils.adjustColor("#80102030", 2.0));
        // 200 × 1.5 = 300 is clamped to 255, 100 becomes 150 and 0 stays 0. A six-digit string is
        // read as opaque.
        assertEquals(Color.rgb(255, 150, 0), ColorUtils.adjustColor("#C86400", 1.5));
        // A negative factor drives every channel below 0, and clamping to 0 gives opaque black.
        assertEquals(Color.BLACK, ColorUtils.adjustColor("#C86400", -1));
    }

    @Test
    public void initializeAdsStartsOncePerActivityAndProcess() {
        MyLocationActivity activity = AppRun.start();
        MobileAdsSettingManager ads = resetAds();
        activity.adsStarted.set(false);
        // The first call, with both guards clear, is the one counted initialisation.
        activity.initializeAds();
        assertEquals(1, ads.initializeCount);
        ads.initialized = false;
        // The manager's flag is clear again, but the activity's adsStarted flag, set by the
        // previous call, still blocks this call.
        activity.initializeAds();
        ads.initialized = true;
        activity.adsStarted.set(false);
        // The activity flag is cleared, but the manager already reports itself initialised, so the
        // call is skipped.
        activity.initializeAds();
        ads.initialized = false;
        ads.initializing = true;
        activity.adsStarted.set(false);
        // Nothing says initialisation is done, but an initialisation in progress also blocks, so
        // across all four calls the count stays at 1.
        activity.initializeAds();
        assertEquals(1, ads.initializeCount);
    }

    @Test
    public void resultHandlerLogsFormErrorThenStartsAds() {
        MyLocationActivity activity = AppRun.start();
        // Runs once with an error and once with null.
        for (LogMessage error : new LogMessage[] {new LogMessage("Form", "unavailable"), null}) {
            MobileAdsSettingManager ads = resetAds();
            activity.adsStarted.set(false);
            ShadowLog.clear();
            new ResultHandler(activity).handleResult(error);
            // Each log entry is flattened to its priority followed by its message. The error gives
            // one warning (Log.WARN, 5) reading "Form: unavailable", and null gives no entry at
            // all.
            assertEquals(error == null ? "" : Log.WARN + "Form: unavailable", ShadowLog.getLogsForTag("MainActivity")
                    .stream().map(item -> item.type + item.msg).collect(Collectors.joining()));
            // Ads start exactly once whether or not an error came first.
            assertEquals(1, ads.initializeCount);
        }
    }
}

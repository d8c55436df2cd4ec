package app.location;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import com.utilities.mortgagecalculator.R;
import com.utilities.mortgagecalculator.activities.*;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import picker.ColorPickerDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    static final String P = "com.utilities.mortgagecalculator.";

    static SharedPreferences prefs() {
        Context c = AppRun.app();
        return c.getSharedPreferences(c.getString(R.string.theme_color_shared_preferences), 0);
    }

    /** A second of drawn frames, so the drawer slides to its end. */
    static void frames(Activity a) {
        View decor = a.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        AppRun.idle();
    }

    static boolean open(MyLocationActivity a) {
        return a.rootLayout.isDrawerOpen(a.drawerFragment.containerView);
    }

    static List<String> rows(MyLocationActivity a) {
        List<String> out = new ArrayList<>();
        RecyclerView list = a.drawerFragment.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i)).getText().toString());
        return out;
    }

    /** Opens the drawer, taps a row, checks the drawer closed; returns the started activity. */
    static Intent tap(MyLocationActivity a, String title) {
        a.rootLayout.openDrawer(a.drawerFragment.containerView);
        frames(a);
        assertTrue(open(a));
        RecyclerView list = a.drawerFragment.recyclerView;
        View row = list.getChildAt(rows(a).indexOf(title));
        float x = row.getLeft() + 10, y = row.getTop() + 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(a);
        assertFalse(open(a));
        return shadowOf(a).getNextStartedActivity();
    }

    static void answer(int button) {
        PlacesTest.press(ShadowAlertDialog.getLatestAlertDialog(), button);
    }

    static String cls(Intent started) {
        return started.getComponent().getShortClassName();
    }

    @Test
    public void drawerRowsRunTheirActions() {
        prefs().edit().putInt(P + "count_usage", 3).putString(P + "theme_color_body", "#009688").commit();
        MyLocationActivity a = AppRun.start();

        assertNull(tap(a, "Themes"));
        ColorPickerDialog picker = (ColorPickerDialog) a.getFragmentManager().findFragmentByTag("colorpicker");
        assertEquals(2, picker.palette.getChildCount());
        ViewGroup second = (ViewGroup) picker.palette.getChildAt(1);
        assertEquals(5, second.getChildCount());
        assertEquals("Color 6 selected", second.getChildAt(0).getContentDescription());
        assertEquals("Color 7", second.getChildAt(1).getContentDescription());
        ((ViewGroup) picker.palette.getChildAt(0)).getChildAt(1).performClick();
        AppRun.idle();
        assertNull(a.getFragmentManager().findFragmentByTag("colorpicker"));
        assertEquals("#F44336", prefs().getString(P + "theme_color_body", null));
        assertEquals("#AB2F26", prefs().getString(P + "theme_color_top_menu", null));
        assertEquals(0xFFAB2F26, ((ColorDrawable) a.toolbar.getBackground()).getColor());

        Intent share = tap(a, "Share App");
        assertEquals("Share via", share.getStringExtra(Intent.EXTRA_TITLE));
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("/store/apps/details?id=com.utilities.mortgagecalculator"));

        assertNull(tap(a, "Rate App"));
        assertEquals("Do you like this GPS Coordinates app?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean(P + "like_app", false));
        assertEquals("market://details?id=com.utilities.mortgagecalculator", shadowOf(a).getNextStartedActivity().getDataString());
        tap(a, "Rate App");
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(prefs().getBoolean(P + "like_app", true));
        assertEquals(".activities.FeedbackActivity", cls(shadowOf(a).getNextStartedActivity()));
        assertEquals(".activities.OtherAppActivity", cls(tap(a, "More Apps...")));
        assertEquals(".activities.GpsCoordinatesSettingsActivity", cls(tap(a, "Settings")));

        View icon = null;
        for (int i = 0; i < a.toolbar.getChildCount(); i++) if (a.toolbar.getChildAt(i) instanceof ImageButton) icon = a.toolbar.getChildAt(i);
        for (boolean opens : new boolean[] {true, false, true}) {
            icon.performClick();
            frames(a);
            assertEquals(opens, open(a));
        }
        a.onBackPressed(); // the key itself goes to the tab's BackKeyListener first (see report)
        frames(a);
        assertFalse(open(a));
        assertFalse(a.isFinishing());
    }

    @Test
    public void informationEntryNeedsLikeAndThreeLaunches() {
        prefs().edit().putBoolean(P + "like_app", false).putInt(P + "count_usage", 3).commit();
        assertFalse(rows(AppRun.start()).contains("Rate App"));
        prefs().edit().putBoolean(P + "like_app", true).putInt(P + "count_usage", 2).commit();
        assertEquals(List.of("Themes", "Share App", "More Apps...", "Settings"), rows(AppRun.start()));
        assertEquals(List.of("Themes", "Share App", "Rate App", "More Apps...", "Settings"), rows(AppRun.start()));
    }
}

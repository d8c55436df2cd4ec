/*
 * Opens the app's toolbar screens from the drawer and from settings. It checks that each screen
 * hosts exactly one content fragment inside container_body, colours its toolbar from the saved
 * theme preference, and finishes on Up. Other tests check that recreating a toolbar screen does
 * not add its fragment twice, and that the back key on a tab moves the task back instead of
 * finishing the activity.
 */
package app.location;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import androidx.fragment.app.Fragment;
import com.utilities.mortgagecalculator.R;
import com.utilities.mortgagecalculator.activities.*;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Starts the screen; checks its one content fragment and toolbar colour; up closes it. */
    static Fragment screen(Intent intent, Class<?> content) throws Exception {
        // The activity class is taken from the intent's component, so the helper starts whichever
        // screen the tap launched. asSubclass fails at once if that class is not a
        // ToolbarActivity.
        ToolbarActivity s = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(ToolbarActivity.class), intent).setup().get();
        List<Fragment> fragments = s.getSupportFragmentManager().getFragments();
        assertEquals(1, fragments.size());
        assertSame(content, fragments.get(0).getClass());
        assertSame(s.findViewById(R.id.container_body), fragments.get(0).getView().getParent());
        // The expected colour 0xFF123456 is the "#123456" written to the theme preference by the
        // test, with full alpha.
        assertEquals(0xFF123456, ((ColorDrawable) s.toolbar.getBackground()).getColor());
        s.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(s.isFinishing());
        return fragments.get(0);
    }

    @Test
    public void toolbarScreensShowContentInThemeAndCloseOnUp() throws Exception {
        DrawerTest.prefs().edit().putInt(DrawerTest.P + "count_usage", 3).putString(DrawerTest.P + "theme_color_top_menu", "#123456").commit();
        MyLocationActivity a = AppRun.start();

        RatingFragment rating = (RatingFragment) screen(DrawerTest.tap(a, "More Apps..."), RatingFragment.class);
        // The image button and the text button are expected to open the same store URL, so two
        // started activities are read in turn. A third click with checkActivities(true) finds no
        // handler and shows the error toast, and the flag is then reset so later intents are not
        // checked.
        rating.imageButtonViewPlayStore.performClick();
        rating.buttonViewPlayStore.performClick();
        for (int i = 0; i < 2; i++) assertEquals("https://play.google.com/store/apps/details?id=com.example.otherapp",
                shadowOf(rating.getActivity()).getNextStartedActivity().getDataString());
        shadowOf(AppRun.app()).checkActivities(true);
        rating.buttonViewPlayStore.performClick();
        assertEquals("An error has occurred, sorry for the inconveniences.", ShadowToast.getTextOfLatestToast());
        shadowOf(AppRun.app()).checkActivities(false);

        DrawerTest.tap(a, "Rate App");
        // Declining the rate dialog is expected to start a screen that hosts BlankFragment.
        DrawerTest.answer(AlertDialog.BUTTON_NEGATIVE);
        screen(shadowOf(a).getNextStartedActivity(), BlankFragment.class);

        // The Settings item's intent launches the preference activity. Its "Open source libraries"
        // entry then opens a screen with PlaceholderFragment.
        PreferenceActivity settings = Robolectric.buildActivity(GpsCoordinatesSettingsActivity.class, DrawerTest.tap(a, "Settings")).setup().get();
        shadowOf(settings.getListView()).clickFirstItemContainingText("Open source libraries");
        screen(shadowOf(settings).getNextStartedActivity(), PlaceholderFragment.class);
    }

    @Test
    public void toolbarScreenAddsItsFragmentOnceAfterRecreation() {
        // recreate destroys and rebuilds the activity. The rebuilt fragment manager must still
        // hold exactly one fragment, the one in container_body.
        ActivityController<FeedbackActivity> screen = Robolectric.buildActivity(FeedbackActivity.class).setup().recreate();
        List<Fragment> fragments = screen.get().getSupportFragmentManager().getFragments();
        assertEquals(1, fragments.size());
        assertSame(fragments.get(0), screen.get().getSupportFragmentManager().findFragmentById(R.id.container_body));
    }

    @Test
    public void backKeyOnATabSendsTheTaskBack() {
        MyLocationActivity a = AppRun.start();
        // After the switch to My Locations, the list fragment's root view holds focus.
        assertTrue(PlacesTest.list(a).getView().isFocused());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back takes effect on key up, not key down: the task moves to the back while the activity
        // keeps running.
        assertFalse(shadowOf(a).isTaskMovedToBack());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(a).isTaskMovedToBack());
        assertFalse(a.isFinishing());
    }
}

package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.utilities.mortgagecalculator.activities.MyLocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals("N 48°51'30.24\"\tE 2°17'40.2\"", map.dmsText.getText().toString());
        assertEquals(1, map.map.getMarkers().size());
        assertEquals(17f, map.map.getZoom(), 0f);
    }
}

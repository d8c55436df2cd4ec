package app.location;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;

import com.utilities.mortgagecalculator.activities.MyLocationActivity;

/**
 * Map buttons that reach the MapFragment through the clicked view's MyLocationActivity: 0 opens
 * the drawer, 1 refreshes the location, 2 steps the map type 1 to 4.
 */
public final class SimpleClickListener implements View.OnClickListener {
    public final int type;

    public SimpleClickListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        MyLocationActivity activity = (MyLocationActivity) view.getContext();
        MapFragment fragment = activity.pagerAdapter.mapFragment;
        switch (type) {
            case 0:
                activity.rootLayout.openDrawer(Gravity.START);
                break;
            case 1:
                // The same as the follow button and the refresh menu item.
                new MapActionListener(fragment, 0).onClick(view);
                break;
            default:
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                int next = Integer.parseInt(prefs.getString("prefMapTypes", "1")) % 4 + 1;
                prefs.edit().putString("prefMapTypes", String.valueOf(next)).commit();
                fragment.applyPreferences();
                break;
        }
    }
}

package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.location.LocationListFragment;
import app.location.LocationSearchFragment;
import app.location.MapFragment;

/**
 * Pages of the main screen: Map, Search and My Locations. The MapFragment it creates is kept in
 * mapFragment, so the other tabs can show a place on it.
 */
public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    public final int tabCount;
    public MapFragment mapFragment;

    public TabPagerAdapter(FragmentManager fragmentManager, int tabCount) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                mapFragment = new MapFragment();
                return mapFragment;
            case 1:
                return new LocationSearchFragment();
            default:
                return new LocationListFragment();
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}

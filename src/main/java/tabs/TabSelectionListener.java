package tabs;

import com.google.android.material.tabs.TabLayout;
import com.utilities.mortgagecalculator.activities.MyLocationActivity;

/**
 * Shows the pager page of the selected tab.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final MyLocationActivity activity;
    public final int type;

    public TabSelectionListener(MyLocationActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

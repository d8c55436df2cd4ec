package app.location;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.utilities.mortgagecalculator.R;
import com.utilities.mortgagecalculator.activities.FragmentDrawer;

/**
 * Connects the drawer layout to the toolbar navigation icon and keeps the arrow drawable in step
 * with the drawer offset.
 */
public final class DrawerToggle implements DrawerLayout.DrawerListener {
    public final DrawerArrowDrawable arrowDrawable;
    public final Toolbar toolbar;
    public final int closeRes;
    public final ActionBarDrawerToggle.Delegate delegate;
    public final DrawerLayout drawerLayout;
    public boolean isOpen;
    public final int openRes;
    public final FragmentDrawer drawer;

    public DrawerToggle(FragmentDrawer drawer, AppCompatActivity activity, DrawerLayout drawerLayout, Toolbar toolbar, Toolbar arrowToolbar) {
        this.drawer = drawer;
        this.toolbar = arrowToolbar;
        this.isOpen = false;
        // The delegate comes from the activity. With a toolbar, its navigation click opens or
        // closes the drawer.
        this.delegate = activity.getDrawerToggleDelegate();
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(view -> {
                if (drawerLayout.isDrawerVisible(Gravity.START)) drawerLayout.closeDrawer(Gravity.START); else drawerLayout.openDrawer(Gravity.START);
            });
        }
        this.drawerLayout = drawerLayout;
        this.openRes = R.string.drawer_open;
        this.closeRes = R.string.drawer_close;
        this.arrowDrawable = new DrawerArrowDrawable(this.delegate.getActionBarThemedContext());
        this.delegate.isNavigationVisible();
    }

    // Moves the drawer arrow between its closed (0) and open (1) state
    public final void setPosition(float offset) {
        // Offset runs from 0 (closed) to 1 (open). The drawable's vertical mirror is set only at
        // exactly 1.0 and cleared only at exactly 0.0, so offsets in between keep its last state.
        DrawerArrowDrawable drawable = this.arrowDrawable;
        if (offset == 1.0f) {
            drawable.setVerticalMirror(true);
        } else if (offset == 0.0f) {
            drawable.setVerticalMirror(false);
        }
        // The drawable redraws only on a real change.
        drawable.setProgress(offset);
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        setPosition(Math.min(1.0f, Math.max(0.0f, slideOffset)));
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        setPosition(1.0f);
        isOpen = true;
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        setPosition(0.0f);
        isOpen = false;
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }
}

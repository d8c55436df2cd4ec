package app.location;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.utilities.mortgagecalculator.activities.FragmentDrawer;

/**
 * Connects the drawer layout to the toolbar navigation icon and keeps the arrow drawable in step
 * with the drawer offset.
 */
public final class DrawerToggle implements R.c {
    public final g.h_2 arrowDrawable;
    public final Toolbar toolbar;
    public final int closeRes;
    public final e.a_2 delegate;
    public final DrawerLayout drawerLayout;
    public boolean isOpen;
    public final int openRes;
    public final FragmentDrawer drawer;

    public DrawerToggle(FragmentDrawer drawer, e.j_2 activity, DrawerLayout drawerLayout, Toolbar toolbar, Toolbar toolbar2) {
        this.drawer = drawer;
        this.toolbar = toolbar2;
        this.isOpen = false;
        // With a toolbar, the delegate wraps it and the navigation click goes to this toggle.
        // Without one, the delegate comes from the activity in one of two ways.
        if (toolbar != null) {
            this.delegate = new K.h_2(toolbar);
            toolbar.setNavigationOnClickListener(new H1.e_2(8, this));
        } else if (J1.a_2.i(activity)) {
            e.B_2 delegateImpl = (e.B_2) activity.h();
            this.delegate = new e.q_2(delegateImpl, 2);
        } else {
            this.delegate = new androidx.fragment.app.s_2(11, activity);
        }
        this.drawerLayout = drawerLayout;
        this.openRes = 2131689565;
        this.closeRes = 2131689564;
        this.arrowDrawable = new g.h_2(this.delegate.q());
        this.delegate.r();
    }

    // Moves the drawer arrow between its closed (0) and open (1) state
    public final void a(float offset) {
        // Offset runs from 0 (closed) to 1 (open). The drawable's i flag is set only at exactly
        // 1.0 and cleared only at exactly 0.0, so offsets in between keep its last state.
        g.h_2 drawable = this.arrowDrawable;
        if (offset == 1.0f) {
            if (!drawable.i) {
                drawable.i = true;
                drawable.invalidateSelf();
            }
        } else if (offset == 0.0f && drawable.i) {
            drawable.i = false;
            drawable.invalidateSelf();
        }
        // Invalidate only on a real change, to avoid redundant redraws.
        if (drawable.j != offset) {
            drawable.j = offset;
            drawable.invalidateSelf();
        }
    }
}

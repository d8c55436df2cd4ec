package ads;

import android.view.Gravity;

import com.utilities.mortgagecalculator.activities.FragmentDrawer;

/**
 * An action posted to run after the current setup. type 4: syncs the drawer arrow with the
 * drawer's state and puts it on the toolbar.
 */
public final class DeferredAction implements Runnable {
    public final int type;
    public final Object target;

    public DeferredAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        if (type == 4) {
            FragmentDrawer drawer = (FragmentDrawer) target;
            drawer.drawerToggle.setPosition(drawer.drawerLayout.isDrawerOpen(Gravity.START) ? 1.0f : 0.0f);
            drawer.drawerToggle.toolbar.setNavigationIcon(drawer.drawerToggle.arrowDrawable);
        }
    }
}

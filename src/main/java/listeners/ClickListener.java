package listeners;

import android.content.Intent;
import android.view.View;

import app.location.LocationListFragment;
import compat.PermissionCompat;

import com.utilities.mortgagecalculator.activities.MyLocationActivity;

/**
 * type 3: shares the saved places list of a LocationListFragment. type 4: asks a
 * MyLocationActivity for the location permission again.
 */
public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (type == 3) {
            LocationListFragment fragment = (LocationListFragment) target;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, fragment.listText);
            fragment.startActivity(Intent.createChooser(intent, "Share via"));
        } else if (type == 4) {
            PermissionCompat.requestPermissions((MyLocationActivity) target, MyLocationActivity.LOCATION_PERMISSIONS);
        }
    }
}

package app.location;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import dialogs.RateDialogListener;

/**
 * type picks the action and fixes what target must be. With 0, target is a MapFragment and location
 * settings open. With anything else, target is a RateDialogListener and this app's store page opens.
 * A mismatched target throws ClassCastException.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final int type;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                MapFragment mapFragment = (MapFragment) this.target;
                // An unattached fragment throws IllegalStateException. The code 4 routes the result
                // back to this fragment.
                mapFragment.startActivityForResult(intent, 4);
                return;
            default:
                try {
                    Context context = ((RateDialogListener) this.target).context;
                    // The market: URI needs an installed store app. Without one startActivity
                    // throws, and a long toast is shown instead.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName())));
                    return;
                } catch (Exception e) {
                    Toast.makeText(((RateDialogListener) this.target).context.getApplicationContext(), "An error has occurred, sorry for the inconveniences.", Toast.LENGTH_LONG).show();
                    return;
                }
        }
    }

    public DialogActionListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}

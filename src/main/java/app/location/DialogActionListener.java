package app.location;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import dialogs.RateDialogListener;

/**
 * mValue picks the action and fixes what mKey must be. With 0, mKey is a MapFragment and location
 * settings open. With anything else, mKey is a RateDialogListener and this app's store page opens.
 * A mismatched mKey throws ClassCastException.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final Object mKey;
    public final int mValue;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mValue) {
            case 0:
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                MapFragment mapFragment = (MapFragment) this.mKey;
                // An unattached fragment throws IllegalStateException. The code 4 routes the result
                // back to this fragment.
                mapFragment.startActivityForResult(intent, 4);
                return;
            default:
                try {
                    Context context = ((RateDialogListener) this.mKey).context;
                    // The market: URI needs an installed store app. Without one startActivity
                    // throws, and a long toast is shown instead.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName())));
                    return;
                } catch (Exception e) {
                    Toast.makeText(((RateDialogListener) this.mKey).context.getApplicationContext(), "An error has occurred, sorry for the inconveniences.", Toast.LENGTH_LONG).show();
                    return;
                }
        }
    }

    public DialogActionListener(int i, Object obj) {
        this.mValue = i;
        this.mKey = obj;
    }
}

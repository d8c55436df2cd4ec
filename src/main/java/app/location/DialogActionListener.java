package app.location;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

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
                // When v is null the fragment counts as not attached, and the exception below is
                // thrown.
                if (mapFragment.v != null) {
                    FragmentManager fragmentManager = mapFragment.k();
                    if (fragmentManager.t == null) {
                        throw new IllegalStateException("Starting activity with a requestCode requires a FragmentActivity host");
                    }
                    // This fragment's id and the code 4 are queued before launch, so the result
                    // can be routed back to this fragment.
                    String who = mapFragment.h;
                    androidx.fragment.app.A_2 launchedInfo = new androidx.fragment.app.A_2();
                    launchedInfo.a = who;
                    launchedInfo.b = 4;
                    fragmentManager.w.addLast(launchedInfo);
                    // Opens the location settings through the registered activity result launcher
                    K.h_2 launcher = fragmentManager.t;
                    androidx.activity.f registry = (androidx.activity.f) launcher.f_2;
                    HashMap keyToRequestCode = registry.c_2;
                    String key = (String) launcher.d;
                    Integer requestCode = (Integer) keyToRequestCode.get(key);
                    g1.b_2 contract = (g1.b_2) launcher.e;
                    // The launcher must be registered before launching; a key with no request code
                    // throws.
                    if (requestCode == null) {
                        throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract
                                + " and input " + intent
                                + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    }
                    // The key is marked as launching first and unmarked if the launch throws. A
                    // failed launch leaves no stale entry, and the exception is rethrown.
                    registry.e.add(key);
                    try {
                        registry.b(requestCode, contract, intent);
                        return;
                    } catch (Exception e) {
                        registry.e.remove(key);
                        throw e;
                    }
                }
                throw new IllegalStateException("Fragment " + mapFragment + " not attached to Activity");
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

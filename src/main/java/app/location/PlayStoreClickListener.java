/*
 * Opens a Play Store web page from a RatingFragment. Both types do the same thing, so the type
 * only tells the two buttons apart. If starting the activity throws, for instance because no app
 * handles the link, the exception is caught and a long apologetic toast is shown instead.
 */
package app.location;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public final class PlayStoreClickListener implements View.OnClickListener {

    public final int type;
    public final RatingFragment fragment;

    public PlayStoreClickListener(RatingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Fragment fragment = this.fragment;
                try {
                    // An https link, so any app that handles web links can open it.
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.otherapp")));
                } catch (Exception e) {
                    Toast.makeText(fragment.getActivity().getApplicationContext(), "An error has occurred, sorry for the inconveniences.", Toast.LENGTH_LONG).show();
                }
                break;
            }
            default: {
                Fragment fragment = this.fragment;
                try {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.otherapp")));
                } catch (Exception e) {
                    Toast.makeText(fragment.getActivity().getApplicationContext(), "An error has occurred, sorry for the inconveniences.", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}

/*
 * Handles clicks on the map screen's controls, with the action code given at construction deciding
 * what a click does. Every branch reads state straight from the shared MapFragment: its location
 * manager and provider, current latitude, longitude and address, the share and copy text options,
 * and its text views. Codes 0 to 3 recenter on the current location, open the place in an external
 * map app, show a save-place dialog and share the place. Any other code copies text to the
 * clipboard.
 */
package app.location;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.utilities.mortgagecalculator.R;

import util.ShareTextFormatter;

public final class MapActionListener implements View.OnClickListener {
    /**
     * Branch selector for onClick: 0 locate, 1 open externally, 2 save, 3 share, anything else
     * copy.
     */
    public final int action;
    public final MapFragment fragment;

    public MapActionListener(MapFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                final MapFragment fragment = this.fragment;
                // followLocation is set before the lookup, so it stays on even when no fix is
                // found below.
                fragment.followLocation = true;
                // The fragment's own provider is tried first, and the fragment's best-provider
                // lookup only when that has no fix or no provider was chosen (GPS off); with
                // neither, nothing else happens.
                Location lastKnownLoc = fragment.providerName == null ? null : fragment.locationManager.getLastKnownLocation(fragment.providerName);
                if (lastKnownLoc == null) {
                    lastKnownLoc = fragment.getBestLastKnownLocation();
                }
                if (lastKnownLoc != null) {
                    // The found fix is passed to the fragment's onLocationChanged rather than
                    // applied here.
                    fragment.onLocationChanged(lastKnownLoc);
                    return;
                }
                return;
            case 1:
                MapFragment openFragment = this.fragment;
                // Builds a geo: URI centred on the coordinates, with zoom 16. Its query holds the
                // coordinates and the address in parentheses, encoded so commas and spaces can't
                // break the URI. For lat 1.5 and lng 2.5 it starts geo:1.5,2.5?q=1.5%2C2.5( and
                // any activity handling ACTION_VIEW for geo: URIs can open it.
                final Uri uri = Uri.parse(("geo:" + openFragment.latitude + "," + openFragment.longitude) + "?q="
                        + Uri.encode(openFragment.latitude + "," + openFragment.longitude + "(" + openFragment.address + ")") + "&z=16");
                openFragment.startActivity(new Intent("android.intent.action.VIEW", uri));
                return;
            case 2:
                final MapFragment saveFragment = this.fragment;
                // Inflated without a parent because the AlertDialog hosts the view itself.
                final View dialogView = LayoutInflater.from(saveFragment.getActivity()).inflate(R.layout.location_save_item, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(saveFragment.getActivity());
                builder.setView(dialogView);
                final EditText editText = (EditText) dialogView.findViewById(R.id.favorite_edit_text);
                final TextView textView = (TextView) dialogView.findViewById(R.id.dialog_title_favorite);
                ((TextView) dialogView.findViewById(R.id.customlatloong_text_view_additional)).setText("Lat: " + saveFragment.latitude + "\nLng: " + saveFragment.longitude);
                ((TextView) dialogView.findViewById(R.id.customaddress_text_view_additional)).setText(saveFragment.address);
                textView.setText("Save place as");
                // With cancelable false, back presses and outside touches don't close the dialog,
                // so it ends only through OK or Cancel. OK's listener receives this listener and
                // the name field.
                builder.setCancelable(false).setPositiveButton("OK", new DialogConfirmListener(this, 1, editText))
                        .setNegativeButton("Cancel", new DialogDismissListener(2));
                builder.create().show();
                return;
            case 3:
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                this.fragment.getActivity().getPackageName();
                String websiteUrl = "https://www.gps-coordinates.org/my-location.php?lat=" + this.fragment.latitude + "&lng=" + this.fragment.longitude;
                // A non-empty custom message becomes a prefix ending in ": " and a newline; an
                // empty one adds nothing.
                String customMessage = this.fragment.customMessage.equals("") ? "" : this.fragment.customMessage + ": \n";
                // shareTextOption picks which parts go into the shared text
                String content;
                // Options 1 to 6 each pick a subset of message, address, coordinates and link, and
                // any other value sends all of them. For option 2, message Home, lat 1.5 and lng
                // 2.5 the text is "Home: \nLat: 1.5, Lng: 2.5".
                if (this.fragment.shareTextOption.equals("1")) {
                    content = ShareTextFormatter.join(customMessage, websiteUrl);
                } else if (this.fragment.shareTextOption.equals("2")) {
                    content = customMessage + "Lat: " + this.fragment.latitude + ", Lng: " + this.fragment.longitude;
                } else if (this.fragment.shareTextOption.equals("3")) {
                    content = customMessage + this.fragment.address;
                } else if (this.fragment.shareTextOption.equals("4")) {
                    content = customMessage + this.fragment.address + "\n" + websiteUrl;
                } else if (this.fragment.shareTextOption.equals("5")) {
                    content = customMessage + this.fragment.address + "\nLat: " + this.fragment.latitude + ", Lng: " + this.fragment.longitude;
                } else if (this.fragment.shareTextOption.equals("6")) {
                    content = customMessage + "Lat: " + this.fragment.latitude + ", Lng: " + this.fragment.longitude + "\n" + websiteUrl;
                } else {
                    content = customMessage + this.fragment.address + "\nLat: " + this.fragment.latitude + ", Lng: " + this.fragment.longitude + "\n" + websiteUrl;
                }
                if (!this.fragment.customMessage.equals("")) {
                    intent.putExtra("android.intent.extra.SUBJECT", this.fragment.customMessage);
                } else {
                    intent.putExtra("android.intent.extra.SUBJECT", "I am at");
                }
                intent.putExtra("android.intent.extra.TEXT", content);
                // A chooser is shown each time instead of going straight to a default share
                // target.
                this.fragment.startActivity(Intent.createChooser(intent, "Share via"));
                return;
            default:
                String text;
                // Coordinates are rebuilt from the displayed text rather than the fragment's
                // fields. For "Latitude: 1.5 Longitude: 2.5" the first label is dropped, the
                // second becomes a comma and spaces are removed, giving "1.5,2.5". Option 2 copies
                // the address, and any other option copies both, with the coordinates on the first
                // line.
                if (this.fragment.copyTextOption.equals("1")) {
                    text = "" + this.fragment.coordinatesText.getText().toString().replace("Latitude:", "").replace("Longitude:", ",").replace(" ", "");
                } else if (this.fragment.copyTextOption.equals("2")) {
                    text = "" + this.fragment.addressText.getText();
                } else {
                    String coordinates = "" + this.fragment.coordinatesText.getText().toString().replace("Latitude:", "").replace("Longitude:", ",").replace(" ", "");
                    text = coordinates + "\n" + this.fragment.addressText.getText();
                }
                ((ClipboardManager) this.fragment.getActivity().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("text label", text));
                // The toast repeats the whole copied text, so a long address gives a long message.
                Toast.makeText(this.fragment.getActivity().getApplicationContext(), text + " is copied to clipboard, you can paste anywhere you want", Toast.LENGTH_LONG).show();
                return;
        }
    }
}

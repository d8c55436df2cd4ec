/*
 * Shows the location search screen: an address field, latitude and longitude fields, and two
 * buttons. The address button is wired to LocationSearchClickListener type 0 and the coordinates
 * button to type 1. When the launching intent carries a non-empty title, the buttons show the
 * intent's address and coordinate text and the activity takes that title.
 */
package app.location;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.utilities.mortgagecalculator.R;

public class LocationSearchFragment extends BaseFragment {

    public Button addressButton, latLongButton;
    public String address, latLong, title;
    public EditText latitudeEdit, longitudeEdit;
    public AutoCompleteTextView searchEdit;


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.frag_location_search, viewGroup, false);
        this.searchEdit = (AutoCompleteTextView) view.findViewById(R.id.locationEdit);
        this.addressButton = (Button) view.findViewById(R.id.addressButton);
        this.latLongButton = (Button) view.findViewById(R.id.latLongButton);
        this.latitudeEdit = (EditText) view.findViewById(R.id.LatitudeEdit);
        this.longitudeEdit = (EditText) view.findViewById(R.id.LongitudeEdit);

        // Each extra is read from the activity's intent and comes back null when absent.
        this.title = getActivity().getIntent().getStringExtra("com.latitudelongitude.gpscoordinates.Title");
        this.address = getActivity().getIntent().getStringExtra("com.latitudelongitude.gpscoordinates.Address");
        this.latLong = getActivity().getIntent().getStringExtra("com.latitudelongitude.gpscoordinates.LatLong");

        // Only the title is checked; address and latLong are used as they arrive.
        if (this.title != null && !this.title.isEmpty()) {
            this.addressButton.setText(this.address);
            this.latLongButton.setText(this.latLong);
            Log.d("test", this.address);
            Log.d("test", this.latLong);
            getActivity().setTitle(this.title);
        }

        // The listeners read the fields at click time, so the fields must be assigned above first.
        this.addressButton.setOnClickListener(new LocationSearchClickListener(this, 0));
        this.latLongButton.setOnClickListener(new LocationSearchClickListener(this, 1));

        return view;
    }
}

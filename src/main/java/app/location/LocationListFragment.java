/*
 * Shows every saved place from the GPS_Coordinates table in a list sorted by place name, and when
 * a row is tapped, sends that place to the activity's map tab. onCreateView opens the store's
 * writable database and reads all rows into locations. It then binds an adapter, switches between
 * the empty text and the map button with the ad, and builds listText as a text table. onPause
 * closes the helper and onResume opens the database again, so it is only usable between those two
 * calls. If the activity has no map fragment, a tap starts MyLocationActivity instead.
 */
package app.location;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.utilities.mortgagecalculator.R;
import com.utilities.mortgagecalculator.activities.MyLocationActivity;

import listeners.ClickListener;
import storage.LocationStore;

import java.util.ArrayList;

public class LocationListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	/**
	 * Rebuilt in onCreateView as a header row and then one row per place, with columns split by
	 * runs of spaces and any newlines in an address turned into spaces.
	 */
	public String listText = "";

	public LocationStore dbHelper;
	/**
	 * Holds LocationEntry items in query order, so a list position indexes directly into it; the
	 * adapter is given this same list.
	 */
	public ArrayList locations;
	public ListView listView;
	public TextView emptyText;
	public Button mapButton;

	@Override
	public void onResume() {
		super.onResume();

		// Gets the writable database again, because onPause closes the helper.
		dbHelper.database = dbHelper.helper.getWritableDatabase();
	}

	@Override
	public void onItemClick(AdapterView av, View v, int position, long id) {

		// Assumes the host activity is a MyLocationActivity; the cast fails otherwise.
		MyLocationActivity locationActivity = (MyLocationActivity) getActivity();

		String address = String.valueOf(((LocationEntry) locations.get(position)).address);

		String latitude = String.valueOf(((LocationEntry) locations.get(position)).latitude);

		String longitude = String.valueOf(((LocationEntry) locations.get(position)).longitude);

		MapFragment map = locationActivity.pagerAdapter.mapFragment;

		// With a map fragment present, the tab strip and pager both move to page 0 before the map
		// is centered.
		if (map != null) {

			locationActivity.tabLayout.setScrollPosition(0, 0f, true, true);

			locationActivity.viewPager.setCurrentItem(0);

			LatLng coordinates = null;
			// Coordinates are used only when both strings are non-empty; Double.parseDouble throws
			// NumberFormatException on non-numeric text.
			if ((!latitude.isEmpty())
					&& (!longitude.isEmpty())) {

				coordinates = new LatLng(Double.parseDouble(latitude),
						Double.parseDouble(longitude));

				map.showLatLng(coordinates);

				// map.map can be null while showLatLng has still been called, so only the camera
				// move is skipped.
				if (map.map != null) {
					map.map.moveCamera(CameraUpdateFactory.newLatLng(coordinates));
				}

				map.followLocation = false;
			}

			// The address search runs after any coordinate jump, and also runs when the
			// coordinates are empty.
			if (!address.isEmpty()) {
				map.searchAddress(address);
			}

		} else {

			Intent mainIntent = new Intent(locationActivity, MyLocationActivity.class);
			locationActivity.startActivity(mainIntent);

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_location_list, container, false);

		AdView adView = (AdView) rootView.findViewById(R.id.adView);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		adView.loadAd(adRequestBuilder.build());

		emptyText = (TextView) rootView.findViewById(R.id.empty_text);
		mapButton = (Button) rootView.findViewById(R.id.mapButton);

		MyLocationActivity activity = (MyLocationActivity) getActivity();

		// A new store is made for each created view; its database is set here because onResume
		// only runs after this.
		dbHelper = new LocationStore(activity);

		dbHelper.database = dbHelper.helper.getWritableDatabase();

		listView = (ListView) rootView.findViewById(R.id.list_view);

		listView.setOnItemClickListener(this);

		ArrayList originalLocations = new ArrayList();
		locations = originalLocations;

		// Load all saved places sorted by name
		ArrayList places = new ArrayList();
		// No selection arguments, so every row is returned, ordered by _placeName ascending.
		Cursor cursor = dbHelper.database.query("GPS_Coordinates", dbHelper.columns, null, null, null, null, "_placeName ASC");
		// On an empty result isAfterLast is already true, so the loop adds nothing and locations
		// stays empty.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			places.add(LocationStore.cursorToPlace(cursor));
			cursor.moveToNext();
		}
		cursor.close();
		locations = places;

		LocationAdapter adapter = new LocationAdapter();
		adapter.context = (AppCompatActivity) getActivity();
		adapter.places = locations;
		listView.setAdapter(adapter);

		// Zero places shows only the empty text; one or more hides it and shows the map button and
		// the ad.
		if (locations.size() > 0) {
			emptyText.setVisibility(View.GONE);
			mapButton.setVisibility(View.VISIBLE);
			adView.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.VISIBLE);
			mapButton.setVisibility(View.GONE);
			adView.setVisibility(View.GONE);
		}

		listText = "Name               Latitude               Longitude               Address\n";
		for (int i = 0; i < locations.size(); i++) {

			LocationEntry e = (LocationEntry) locations.get(i);
			listText += e.name + "               " + e.latitude + "               " + e.longitude + "               " + e.address.replace("\n", " ") + "\n";

		}

		// Map button clicks go to ClickListener with the code 3 and this fragment.
		mapButton.setOnClickListener(new ClickListener(3, this));

		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closing the helper here is why onResume must assign the database again.
		dbHelper.helper.close();
	}


}

/*
 * Shows the current or a chosen position on a Google map, with its decimal coordinates, its
 * degrees-minutes-seconds form and its reverse-geocoded address, and offers copy, share, save and
 * refresh actions. onCreateView binds the views, reads preferences, bumps a usage counter and asks
 * for the map. onMapReady then stores the map and calls enableMyLocation, which checks permission
 * and GPS, applies a cached fix and subscribes to updates. Every position ends up in
 * updateLocation, whether it comes from a location update, an address search or coordinates
 * returned by another activity. updateLocation sets latitude, longitude, address and country, the
 * state that the menu actions later read, and followLocation decides whether live updates are
 * applied at all.
 */
package app.location;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.utilities.mortgagecalculator.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import storage.LocationStore;
import util.ShareTextFormatter;

/**
 * Acts as its own location listener and map callback, so requestLocationUpdates and getMapAsync
 * both receive this.
 */
public class MapFragment extends BaseFragment implements LocationListener, OnMapReadyCallback {

    public ImageButton copyButton;
    public ImageButton shareButton;
    public ImageButton saveButton;
    public ImageButton refreshButton;
    public ImageButton mapTypeButton;
    public ImageButton followButton;
    public ImageButton openMapButton;

    public View rootView;
    public TextView coordinatesText;
    public TextView addressText;
    public TextView dmsText;
    public LocationManager locationManager;
    /**
     * The last position shown. updateLocation writes it, and the share and save actions read it.
     */
    public double latitude,longitude;
    /**
     * When false, onLocationChanged drops every fix. It starts true in onCreateView, address
     * searches and returned coordinates clear it, and the refresh action sets it again.
     */
    public boolean followLocation;
    public String country;
    /**
     * After updateLocation this holds the reverse-geocoded line. onStart passes any non-null value
     * to searchAddress, so the last shown address is searched again when the fragment restarts.
     */
    public String address;
    public LocationStore dbHelper;
    public GoogleMap map;
    /**
     * Set by getBestProvider in enableMyLocation. It stays null while permission is missing or GPS
     * is off, which is why the refresh action checks it.
     */
    public String providerName;

    /**
     * These are preference option codes kept as strings and compared with equals in
     * onOptionsItemSelected. applyPreferences reloads them.
     */
    public String copyTextOption;
    public String shareTextOption;
    public SharedPreferences prefs;
    public String customMessage;
    public int count;
    public MapFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_map, menu);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The writable database is fetched again on each start. The preferences are then
        // reapplied, so settings changed in another screen take effect on return.
        dbHelper.database = dbHelper.helper.getWritableDatabase();
        if(address != null)
            searchAddress(address);
        applyPreferences();
    }

    public final void searchAddress(String addressStr){
        Geocoder geocoder = new Geocoder(getActivity());
        Activity activity = getActivity();
        // The geocoder waits on the network, so it runs on AsyncTask's serial executor and what it
        // finds is shown on the main thread.
        AsyncTask.execute(() -> {
            try {
                // Asks for at most 5 matches, of which only the first is used.
                List<Address> result =geocoder.getFromLocationName(addressStr,5);

                activity.runOnUiThread(() -> {
                    if (result != null) {
                        // Once the address resolves, following is turned off so that later GPS
                        // fixes do not move the marker away from the searched place.
                        followLocation = false;

                        // When the geocoder returns an empty list, the query is retried through
                        // GeocodeTask with all whitespace removed; for example "New York" becomes
                        // "NewYork".
                        if(result.size() > 0) {
                        Address match = result.get(0);
                        LatLng point = new LatLng(match.getLatitude(), match.getLongitude());
                        showLatLng(point);
                        if (map != null)
                            map.moveCamera(CameraUpdateFactory.newLatLng(point));
                        }else
                            new GeocodeTask(this,addressStr.replaceAll("\\s+","")).execute();
                    }
                });
            }catch (IOException e){
                // A network failure is reported with a toast, which is posted back to the main
                // thread like the success path.
                activity.runOnUiThread(() -> Toast.makeText(activity.getApplicationContext(),"The exact address cannot be located, please try a place nearby.",Toast.LENGTH_LONG).show());
            }
        });
    }

    /**
     * Wraps the point in a Location so it takes the same updateLocation path as a GPS fix. It
     * leaves followLocation as it is, so the camera re-centres only if following is on.
     */
    public final void showLatLng(LatLng point){
        Location markerLocation = new Location("Marker");
        markerLocation.setLatitude(point.latitude);
        markerLocation.setLongitude(point.longitude);
        updateLocation(markerLocation);
    }

    /**
     * Among enabled providers, returns the cached fix with the smallest accuracy radius. Providers
     * with no cached fix are skipped, and null means none had one or enableMyLocation has not set
     * locationManager yet.
     */
    public final Location getBestLastKnownLocation() {
        if (locationManager == null)
            return null;

        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location lastKnown =  locationManager.getLastKnownLocation(provider);
            if (lastKnown == null)                 continue;
            if (bestLocation == null || lastKnown.getAccuracy() < bestLocation.getAccuracy())
                bestLocation = lastKnown;
        }
        return bestLocation;
    }

    /**
     * The only writer of latitude, longitude, address and country. It redraws the marker, fills
     * the three text views and reverse-geocodes the point. The reverse geocoding blocks the
     * calling thread until the lookup returns.
     */
    public final void updateLocation(Location location){
        latitude = location.getLatitude();
        longitude = location.getLongitude();

        MarkerOptions marker = new MarkerOptions();
        marker.position(new LatLng(latitude,longitude));
        marker.title("New Marker");

        // Map calls run only while the map is attached: the old marker goes, the new one is added.
        if(map != null){
            map.clear();
            map.addMarker(marker);
        }

        LatLng point = new LatLng(latitude,longitude);
        // The camera is re-centred only while following. Otherwise the view stays where it is
        // apart from the zoom below.
        if(followLocation) {
            if (map != null) {
                map.moveCamera(CameraUpdateFactory.newLatLng(point));
            }
        }
        if(map != null) {
            // Zoom is set to 17 on every update, so any zoom the user chose is replaced each time
            // a position arrives.
            map.moveCamera(CameraUpdateFactory.zoomTo(17.0F));
        }
        // FORMAT_DEGREES gives decimal degrees as text, so the label reads like "Latitude:12.5
        // Longitude:-3.25". The copy action later parses that exact form.
        String latitudeText = Location.convert(latitude,Location.FORMAT_DEGREES);
        String longitudeText = Location.convert(longitude,Location.FORMAT_DEGREES);
        String text = "Latitude:" + latitudeText + " Longitude:" + longitudeText;

        coordinatesText.setText(text);

        // Both values are cleared first, so a failed lookup leaves empty strings rather than the
        // previous place's values. Because getCountryName can return null, country may still end
        // up null.
        address = country = "";
        String addressLine = "";
        String countryName = "";
        try{
            Geocoder geocoder = new Geocoder(getActivity(), Locale.ENGLISH);
            try {
                // Only the nearest result is requested, with names in English because of the
                // Locale.ENGLISH geocoder.
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses != null && addresses.size() > 0) {
                    addressLine = addresses.get(0).getAddressLine(0);
                    countryName = addresses.get(0).getCountryName();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            String[] results = {addressLine, countryName};
            // A multi-line address is flattened; for example "1 Main St\nSpringfield" becomes "1
            // Main St, Springfield".
            address = results[0].replace("\n",", ");
            country = results[1];
        }catch (NullPointerException e){}
        if (country!= null && (!country.equalsIgnoreCase("India") && !country.equalsIgnoreCase("Philippines")
                &&  !country.equalsIgnoreCase("Indonesia")
                && !country.equalsIgnoreCase("Malaysia") &&  !country.equalsIgnoreCase("Pakistan")
                && !country.equalsIgnoreCase("Kenya") && !country.equalsIgnoreCase("Thailand")
                && !country.equalsIgnoreCase("Bangladesh") && !country.equalsIgnoreCase("Brazil")
                && !country.equalsIgnoreCase("Russia"))){

        }
        addressText.setText(address);
        //Get the latitude and longtiude and set them in the text.
        StringBuilder dms = new StringBuilder();
        // The hemisphere letter comes from the sign and the digits from the absolute value. For
        // example, -33.5 converts to "33:30:0", which is split on colons and shown as S 33°30'0".
        if (latitude < 0.0) {
            dms.append("S ");
        } else {
            dms.append("N ");
        }
        String[] latParts = Location.convert(Math.abs(latitude), Location.FORMAT_SECONDS).split(":");
        dms.append(latParts[0]);
        dms.append("\u00b0");
        dms.append(latParts[1]);
        dms.append("'");
        dms.append(latParts[2]);
        // The "|" marks the gap between latitude and longitude and is turned into a tab when the
        // text is set.
        dms.append("\"|");
        if (longitude < 0.0) {
            dms.append("W ");
        } else {
            dms.append("E ");
        }
        String[] lngParts = Location.convert(Math.abs(longitude), Location.FORMAT_SECONDS).split(":");
        dms.append(lngParts[0]).append("\u00b0").append(lngParts[1]).append("'").append(lngParts[2]).append("\"");
        dmsText.setText(dms.toString().replace("|", "\t"));
    }
    /**
     * Reloads the cached option strings and the usage count, so prefs must already be set by
     * onCreateView. It sets the map type only once the map exists: codes 1 to 4 pick normal,
     * satellite, terrain and hybrid, and any other value falls back to normal. When onStart runs
     * before the map is ready, the map type comes from the call inside enableMyLocation instead.
     */
    public final void applyPreferences(){
        String mapTypes = prefs.getString("prefMapTypes","1");
        copyTextOption = prefs.getString("prefCopyTextOption", "1");
        shareTextOption = prefs.getString("prefShareTextOption","7");
        customMessage = prefs.getString("prefCustomMessage","I am at");
        count = prefs.getInt("com.latitudelongitude.gpscoordinates.count_usage",0);
        if(map != null){
            if(mapTypes.equals("1")) {
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
            else if(mapTypes.equals("2"))
                map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            else if(mapTypes.equals("3"))
                map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            else if(mapTypes.equals("4"))
                map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            else
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
    }
    /**
     * Either fine or coarse permission is enough; with neither, the method does nothing and asks
     * for nothing. It uses map directly, so it must run after onMapReady.
     */
    public final void enableMyLocation(){
        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(getActivity(),
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Configure the map: my-location layer on, room for its button at the bottom
            map.setMyLocationEnabled(true);
            map.setPadding(0, 0, 0, 90);

            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // Only the GPS provider's state decides between subscribing and showing the settings
            // prompt.
            boolean enabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (enabled) {
                Criteria criteria = new Criteria();
                // An empty Criteria, with enabledOnly set to true, lets the system pick any
                // enabled provider.
                providerName = locationManager.getBestProvider(criteria, true);
                Location location = locationManager
                        .getLastKnownLocation(providerName);
                // If the chosen provider has no cached fix, the most accurate cached fix from any
                // enabled provider is used instead.
                if (location == null)
                    location = getBestLastKnownLocation();
                // The cached fix goes through onLocationChanged, so it is shown only while
                // followLocation is true.
                if (location != null)
                    onLocationChanged(location);
                // Updates arrive at intervals of at least 20000 ms with no minimum distance. This
                // fragment is the listener, and onDestroy removes it.
                locationManager.requestLocationUpdates(providerName, 20000, 0,
                        this);
                applyPreferences();
            } else {
                final AlertDialog.Builder builder =new AlertDialog.Builder(getActivity());
                builder.setMessage("GPS is disabled in your device. Would you like to enable it?")
                        .setCancelable(false)
                        .setPositiveButton("Goto Settings Page To Enable GPS",
                                new DialogInterface.OnClickListener(){
                                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        // Request code 4 makes onActivityResult call
                                        // enableMyLocation again on return, so a user who turned
                                        // GPS on gets subscribed without restarting the screen.
                                        startActivityForResult(intent,4);
                                    }
                                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
                final AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode,int resultCode,Intent data){
        // Dispatches on the request code. Code 0 reloads preferences, 4 retries location after the
        // settings screen, and 1 takes a place chosen elsewhere, delivered as the string extras
        // "Address", "Latitude" and "Longitude".
        super.onActivityResult(requestCode,resultCode,data);
        if(requestCode == 0)
            applyPreferences();
        else if(requestCode == 4){
            enableMyLocation();
        }
        else if(requestCode == 1) {
            if (data != null) {
                String placeName = data.getStringExtra("Address");
                String strLatitude = data.getStringExtra("Latitude");
                String strLongitude = data.getStringExtra("Longitude");

                // All three extras must be non-null here, because isEmpty is called on each of
                // them directly. If both coordinates are present, that point is shown and
                // following stops.
                if(!strLatitude.isEmpty() && !strLongitude.isEmpty()){
                    LatLng point = new LatLng(Double.parseDouble(strLatitude),
                            Double.parseDouble(strLongitude));
                    showLatLng(point);
                    if (map != null) {
                        map.moveCamera(CameraUpdateFactory.newLatLng(point));
                    }
                    followLocation = false;
                }
                // A non-empty name is then geocoded as well, so when both are given the geocoded
                // place replaces the coordinates just shown. Unlike searchAddress, this lookup
                // runs on the calling thread.
                if(!placeName.isEmpty()){
                    Geocoder geocoder = new Geocoder(getActivity());
                    try {
                        List<Address> result =geocoder.getFromLocationName(placeName,5);

                        if (result != null) {
                            followLocation = false;
                            if(result.size() > 0) {
                                Address match = result.get(0);
                                LatLng point = new LatLng(match.getLatitude(), match.getLongitude());
                                showLatLng(point);
                                if (map != null)
                                    map.moveCamera(CameraUpdateFactory.newLatLng(point));
                            }else
                                new GeocodeTask(this,placeName.replaceAll("\\s+","")).execute();
                        }
                    }catch (IOException e){
                        Toast.makeText(getActivity().getApplicationContext(),"The exact address cannot be located, please try a place nearby.",Toast.LENGTH_LONG).show();
                    }

                }



            }
        }
    }

    /**
     * Keeps the map and turns on the my-location layer.
     */
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        enableMyLocation();
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Live fixes are ignored unless following is on. enableMyLocation and the refresh action
        // also send cached fixes through this method.
        if(followLocation)
            updateLocation(location);

    }

    /**
     * Provider status and availability changes need no handling here. These empty methods satisfy
     * LocationListener.
     */
    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public final void onProviderEnabled(String provider) {

    }

    @Override
    public final void onProviderDisabled(String provider) {

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Copy, share and save fall through to the final return true. Refresh returns true itself,
        // and any other item returns false so that another handler can process it.
        if(item.getItemId() == R.id.action_copy){
            String text = "";
            // Option 1 strips the labels and spaces from the coordinate label; for example
            // "Latitude:12.5 Longitude:-3.25" becomes "12.5,-3.25". Option 2 copies the address,
            // and any other value copies both on two lines.
            if(copyTextOption.equals("1")){
                text+=coordinatesText.getText().toString().replace(
                        "Latitude:","").replace("Longitude:", ",").replace(" ","");
            }else if(copyTextOption.equals("2")){

                text+=addressText.getText();
            }else{
                text+=coordinatesText.getText().toString().replace(
                        "Latitude:","").replace("Longitude:", ",").replace(" ","");
                text += "\n" + addressText.getText();
            }
            ClipboardManager clipboard = (ClipboardManager)
                    getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(
                    "text label",text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getActivity().getApplicationContext(),
                    text + " is copied to clipboard, you can paste anywhere you want",Toast.LENGTH_LONG).show();
        }else if(item.getItemId() == R.id.action_share){
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            getActivity().getPackageName();
            String link = "https://www.mapshare.example/my-location.php?lat=" + latitude + "&lng="+longitude;
            String shareMsg = "";
            // An empty custom message adds no prefix. Otherwise the message becomes the first
            // line, ending in a colon.
            if(!customMessage.equals("")){

                shareMsg = customMessage + ": \n";
            }
            // Option codes 1 to 6 choose the link, the coordinates, the address, the address with
            // the link, the address with the coordinates, or the coordinates with the link. Any
            // other value, including the default 7, sends the address, the coordinates and the
            // link on separate lines.
            if(shareTextOption.equals("1"))
                shareMsg = ShareTextFormatter.join(shareMsg, link);
            else if(shareTextOption.equals("2"))
                shareMsg = shareMsg + "Lat: " + latitude + ", Lng: " + longitude;
            else if(shareTextOption.equals("3"))
                shareMsg = shareMsg + address;
            else if(shareTextOption.equals("4"))
                shareMsg = shareMsg + address + "\n" +link;
            else if(shareTextOption.equals("5"))
                shareMsg = shareMsg + address + "\n" +"Lat: " + latitude + ", Lng: " + longitude;
            else if(shareTextOption.equals("6"))
                shareMsg = shareMsg + "Lat: " + latitude + ", Lng: " + longitude + "\n" + link;

            else
                shareMsg = shareMsg + address + "\n" + "Lat: " + latitude + ", Lng: " + longitude + "\n" +link;

            if(!customMessage.equals(""))
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, customMessage);
            else
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "I am at");

            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }else if(item.getItemId() == R.id.action_save){
            LayoutInflater dialogInflater = LayoutInflater.from(getActivity());
            final View view = dialogInflater.inflate(R.layout.dialog_add_place, null);
            AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
            adb.setView(view);
            final EditText name = (EditText)view.findViewById(R.id.name);
            TextView dialogType = (TextView) view.findViewById(R.id.dialogType);
            TextView coordinate = (TextView) view.findViewById(R.id.coordinate);
            TextView addressView = (TextView) view.findViewById(R.id.dialog_address);
            coordinate.setText("Lat: " + String.valueOf(latitude) + "\n" + "Lng: " + String.valueOf(longitude));
            addressView.setText(address);
            dialogType.setText("Save place as");

            // setCancelable(false) stops back and outside taps from closing the dialog, so only
            // these two buttons close it. The confirm listener gets this fragment, code 0 and the
            // name field, and the dismiss listener gets code 1.
            adb.setCancelable(false).setPositiveButton("OK", new DialogConfirmListener(this,0, name))
                    .setNegativeButton("Cancel", new DialogDismissListener(1));

            adb.create().show();

        }

        else if(item.getItemId() == R.id.action_refresh){
            // Following is turned on before the fix is applied, otherwise onLocationChanged would
            // drop it. providerName is null until enableMyLocation finds GPS on.
            followLocation = true;
            // Reads the chosen provider's cached fix first and falls back to the best cached fix
            // from any enabled provider. Nothing is shown when neither exists.
            Location location = providerName == null ? null : locationManager
                    .getLastKnownLocation(providerName);
            if (location == null)
                location = getBestLastKnownLocation();
            if (location != null)
                onLocationChanged(location);
            return true;
        }else{
            return false;
        }
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Any earlier rootView is detached from its old parent before a new layout is inflated, so
        // one view is never left attached in two places.
        if(rootView != null){
            container = (ViewGroup)rootView.getParent();
            if(container != null)
                container.removeView(rootView);
        }
        try{

            rootView = inflater.inflate(R.layout.fragment_map,container,false);
        }catch (InflateException e){

        }
        // The database is opened here and again in onStart, and onDestroy closes the helper.
        dbHelper = new LocationStore(getActivity());
        dbHelper.database = dbHelper.helper.getWritableDatabase();
        coordinatesText = (TextView) rootView.findViewById(R.id.coordinates);
        addressText = (TextView) rootView.findViewById(R.id.address);
        dmsText = (TextView) rootView.findViewById(R.id.dmsAddress);
        shareButton = (ImageButton) rootView.findViewById(R.id.sharebtn);
        copyButton = (ImageButton) rootView.findViewById(R.id.savebtn);
        saveButton = (ImageButton) rootView.findViewById(R.id.copybtn);
        mapTypeButton = (ImageButton) rootView.findViewById(R.id.map_type);
        followButton = (ImageButton) rootView.findViewById(R.id.zoom_in_btn);
        refreshButton = (ImageButton) rootView.findViewById(R.id.pin_drop_btn);
        openMapButton = (ImageButton) rootView.findViewById(R.id.zoom_out_btn);
        // Following starts on, so the first fix moves both the marker and the camera.
        followLocation = true;

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getBaseContext());
        copyTextOption = prefs.getString("prefCopyTextOption", "1");
        shareTextOption = prefs.getString("prefShareTextOption","7");
        prefs.getString("prefCoordinates","1");
        prefs.getString("prefShowHideAddress", "3");
        customMessage = prefs.getString("prefCustomMessage","I am at");
        // The usage count is read, incremented and written back synchronously with commit on each
        // view creation; for example, a stored 0 becomes 1.
        count = prefs.getInt("com.latitudelongitude.gpscoordinates.count_usage",0);
        count++;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("com.latitudelongitude.gpscoordinates.count_usage",count);
        editor.commit();
        country = "";

        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adView.loadAd(adRequestBuilder.build());

        SupportMapFragment mapFragment = (SupportMapFragment)getChildFragmentManager().findFragmentById(R.id.maps);
        // onMapReady is called back later, and only then does map become non-null. Until that
        // point, every step that checks map for null skips its map work.
        mapFragment.getMapAsync(this);

        ImageButton homeButton = (ImageButton) rootView.findViewById(R.id.home_btn);
         /*Button Listeners*/
        homeButton.setOnClickListener(new SimpleClickListener(0));

        followButton.setOnClickListener(new MapActionListener(this,0));

        refreshButton.setOnClickListener(new SimpleClickListener(1));

        openMapButton.setOnClickListener(new MapActionListener(this,1));

        mapTypeButton.setOnClickListener(new SimpleClickListener(2));

        saveButton.setOnClickListener(new MapActionListener(this,2));
        shareButton.setOnClickListener(new MapActionListener(this,3));

        copyButton.setOnClickListener(new MapActionListener(this,4));

        return rootView;
    }

    @Override
    public final void onDestroy(){
        // Releases what onCreateView and enableMyLocation acquired: the location subscription and
        // the database helper.
        super.onDestroy();
        // Updates asked for in enableMyLocation stop with the fragment.
        if (locationManager != null)
            locationManager.removeUpdates(this);
        dbHelper.helper.close();
    }

}

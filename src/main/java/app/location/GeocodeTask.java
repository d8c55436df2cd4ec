/*
 * Looks up an address through an HTTP geocoding service off the main thread, then centres the
 * fragment's map on the result. doInBackground returns the raw JSON text, or null on any failure.
 * onPostExecute runs on the UI thread after that. It parses the first result's coordinates, hands
 * them to the fragment and moves the camera when a map exists.
 */
package app.location;

import android.os.AsyncTask;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class GeocodeTask extends AsyncTask<Void, String, StringBuilder> {
    public final MapFragment fragment;
    public final String address;

    public GeocodeTask(MapFragment fragment, String address) {
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public final StringBuilder doInBackground(Void[] params) {
        HttpURLConnection connection = null;
        try {
            final StringBuilder stringBuilder = new StringBuilder();
            // The endpoint can be overridden with the geocode.url system property. The address is
            // URL-encoded as UTF-8 so spaces and commas survive in the query string.
            final URL url = new URL(System.getProperty("geocode.url", "https://maps.googleapis.com/maps/api/geocode/json") + "?address=" + URLEncoder.encode(this.address, "UTF-8") + "&sensor=false");
            connection = (HttpURLConnection) url.openConnection();
            final InputStreamReader inputStreamReader = new InputStreamReader(connection.getInputStream());
            final char[] array = new char[1024];
            // Reads 1024-char chunks until read returns -1 at end of stream. Only the count
            // actually read is appended, so a short last chunk adds no leftover chars.
            while (true) {
                final int read = inputStreamReader.read(array);
                if (read == -1) {
                    break;
                }
                stringBuilder.append(array, 0, read);
            }
            return stringBuilder;
        }
        catch (Exception e) {
            // Any failure, whether a bad URL, a connect error or a read error, yields null, which
            // onPostExecute treats as nothing to show.
            e.printStackTrace();
            return null;
        }
        finally {
            // Closes the response stream and frees the connection, also after a failed read.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
        this.cancel(true);
    }

    @Override
    public final void onPostExecute(final StringBuilder sb) {
        final MapFragment fragment = this.fragment;
        super.onPostExecute(sb);
        // A null body from a failed fetch leaves the map untouched.
        if (sb != null) {
            try {
                // Both coordinates come from results[0].geometry.location. An empty results array
                // or a missing key throws JSONException, caught below, so neither showLatLng nor
                // the camera move happens.
                final double latitude = Double.valueOf(new JSONObject(sb.toString()).getJSONArray("results").getJSONObject(0).getJSONObject("geometry").getJSONObject("location").getString("lat"));
                final double longitude = Double.valueOf(new JSONObject(sb.toString()).getJSONArray("results").getJSONObject(0).getJSONObject("geometry").getJSONObject("location").getString("lng"));
                final LatLng latLng = new LatLng(latitude, longitude);
                fragment.showLatLng(latLng);
                final GoogleMap map = fragment.map;
                // The fragment still gets the position through showLatLng when its map is null;
                // only the camera move is skipped.
                if (map != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

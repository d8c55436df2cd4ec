package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.location.GpsDatabaseHelper;
import app.location.LocationEntry;

/**
 * Saved places in the GPS_Coordinates table of GPS.db. Callers open database through helper.
 */
public class LocationStore {

    public final GpsDatabaseHelper helper;
    public SQLiteDatabase database;
    public final String[] columns = {"_id", "_placeName", "_latitude", "_longitude", "_address"};

    public LocationStore(Context context) {
        this.helper = new GpsDatabaseHelper(context, "GPS.db", null, 1);
    }

    /**
     * Reads the current row, whose columns are in the order of columns.
     */
    public static LocationEntry cursorToPlace(Cursor cursor) {
        LocationEntry place = new LocationEntry();
        place.id = cursor.getLong(0);
        place.name = cursor.getString(1);
        place.latitude = cursor.getDouble(2);
        place.longitude = cursor.getDouble(3);
        place.address = cursor.getString(4);
        return place;
    }

    /**
     * Inserts one place into database. The not-null _image column is stored empty.
     */
    public void insertPlace(String name, double latitude, double longitude, String address) {
        ContentValues values = new ContentValues();
        values.put("_placeName", name);
        values.put("_latitude", latitude);
        values.put("_longitude", longitude);
        values.put("_address", address);
        values.put("_image", "");
        database.insert("GPS_Coordinates", null, values);
    }
}

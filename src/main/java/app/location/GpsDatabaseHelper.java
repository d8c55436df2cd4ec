/*
 * Creates the GPS_Coordinates table of saved places. It has one row per place, with a required
 * name, latitude, longitude, address and image, plus an auto-increment _id that deletes match on.
 */
package app.location;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class GpsDatabaseHelper extends SQLiteOpenHelper {

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("create table GPS_Coordinates" + "(_id integer primary key autoincrement, _placeName text not null, _latitude double not null, _longitude double not null, _address text not null, _image text not null);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty, so every saved place is lost.
        database.execSQL("DROP TABLE IF EXISTS GPS_Coordinates");
        database.execSQL("create table GPS_Coordinates" + "(_id integer primary key autoincrement, _placeName text not null, _latitude double not null, _longitude double not null, _address text not null, _image text not null);");
    }

    public GpsDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }
}

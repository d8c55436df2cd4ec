package app.location;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * mValue fixes the argument types. With 0, mKey is a MapFragment and mSavedInt an EditText. With
 * 1, mKey is a MapActionListener and mSavedInt an EditText. Otherwise, mKey is a
 * DeleteClickListener and mSavedInt the Integer row position.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {

    public final int mValue;
    public final Object mKey;
    public final Object mSavedInt;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mValue) {
            case 0:
                // Single quotes are stripped from the name. A name that is empty after stripping,
                // such as "''", saves nothing.
                String placeName = ((EditText) this.mSavedInt).getText().toString().replace("'", "");
                if (!(placeName == null || placeName.isEmpty())) {
                    MapFragment mapFragment = (MapFragment) this.mKey;
                    mapFragment.dbHelper.insertPlace(placeName, mapFragment.latitude, mapFragment.longitude, mapFragment.address);
                    return;
                }
                return;
            case 1:
                String newPlaceName = ((EditText) this.mSavedInt).getText().toString().replace("'", "");
                if (!(newPlaceName == null || newPlaceName.isEmpty())) {
                    MapFragment actionFragment = ((MapActionListener) this.mKey).fragment;
                    actionFragment.dbHelper.insertPlace(newPlaceName, actionFragment.latitude, actionFragment.longitude, actionFragment.address);
                    return;
                }
                return;
            default:
                DeleteClickListener deleteClickListener = (DeleteClickListener) this.mKey;
                LocationAdapter locationAdapter = deleteClickListener.adapter;
                AppCompatActivity context = locationAdapter.context;
                // GPS.db version 1 is opened for each delete and closed right after.
                GpsDatabaseHelper helper = new GpsDatabaseHelper(context, "GPS.db", null, 1);
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                // Deletes by the place's row id.
                writableDatabase.delete("GPS_Coordinates", "_id=" + deleteClickListener.placeId, null);
                helper.close();
                int intValue = ((Integer) this.mSavedInt).intValue();
                // A position outside 0..size-1 leaves the list and the dialog unchanged, although
                // the database row is already deleted.
                if (intValue >= 0 && intValue <= locationAdapter.places.size() - 1) {
                    locationAdapter.places.remove(intValue);
                    locationAdapter.notifyDataSetChanged();
                    dialogInterface.dismiss();
                    return;
                }
                return;
        }
    }

    public DialogConfirmListener(Object obj, int i, Object obj2) {
        this.mValue = i;
        this.mKey = obj;
        this.mSavedInt = obj2;
    }
}

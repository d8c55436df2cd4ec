/*
 * Handles the confirm button of three dialogs. Two of them save the name typed in an EditText as a
 * place, together with the map fragment's current latitude, longitude and address. They differ
 * only in how they reach the MapFragment: directly, or through a MapActionListener. The third
 * deletes a saved place from the GPS_Coordinates table and from the adapter list that shows it.
 */
package app.location;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * type fixes the argument types. With 0, target is a MapFragment and argument an EditText. With
 * 1, target is a MapActionListener and argument an EditText. Otherwise, target is a
 * DeleteClickListener and argument the Integer row position.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object target;
    public final Object argument;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                // Single quotes are stripped before saving, so a name made only of quotes, such as
                // "''", becomes empty and nothing is saved.
                String placeName = ((EditText) this.argument).getText().toString().replace("'", "");
                if (!(placeName == null || placeName.isEmpty())) {
                    MapFragment mapFragment = (MapFragment) this.target;
                    mapFragment.dbHelper.insertPlace(placeName, mapFragment.latitude, mapFragment.longitude, mapFragment.address);
                    return;
                }
                return;
            case 1:
                String newPlaceName = ((EditText) this.argument).getText().toString().replace("'", "");
                if (!(newPlaceName == null || newPlaceName.isEmpty())) {
                    MapFragment actionFragment = ((MapActionListener) this.target).fragment;
                    actionFragment.dbHelper.insertPlace(newPlaceName, actionFragment.latitude, actionFragment.longitude, actionFragment.address);
                    return;
                }
                return;
            default:
                DeleteClickListener deleteClickListener = (DeleteClickListener) this.target;
                LocationAdapter locationAdapter = deleteClickListener.adapter;
                AppCompatActivity context = locationAdapter.context;
                // A fresh helper on GPS.db, version 1, is opened just for this delete and closed
                // right after it.
                GpsDatabaseHelper helper = new GpsDatabaseHelper(context, "GPS.db", null, 1);
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                // The row is matched by the listener's placeId. The delete runs before the
                // position check below, so the database row is removed whatever the position is.
                writableDatabase.delete("GPS_Coordinates", "_id=" + deleteClickListener.placeId, null);
                helper.close();
                int position = ((Integer) this.argument).intValue();
                // Valid positions run from 0 to size - 1. With 3 places, positions 0, 1 and 2
                // remove the item, refresh the list and close the dialog. Any other value leaves
                // the list and the dialog as they are.
                if (position >= 0 && position <= locationAdapter.places.size() - 1) {
                    locationAdapter.places.remove(position);
                    locationAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }

    /**
     * Takes target first and type second, the reverse of DialogActionListener's constructor.
     */
    public DialogConfirmListener(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }
}

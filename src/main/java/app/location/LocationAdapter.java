/*
 * Feeds the places list to a list view. Each row shows the place's name, its latitude and
 * longitude joined by a comma, and its address. Each row's delete button gets a new
 * DeleteClickListener carrying that place's name and id. Both fields must be set before the list
 * view asks for rows, because the context field supplies the inflater here and the dialog context
 * in DeleteClickListener.
 */
package app.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.utilities.mortgagecalculator.R;

import java.util.ArrayList;

public final class LocationAdapter extends BaseAdapter {

    public ArrayList<LocationEntry> places;
    public AppCompatActivity context;

    @Override
    public final int getCount() {
        return places.size();
    }
    @Override
    public final Object getItem(int position) {
        return places.get(position);
    }
    @Override
    public final long getItemId(int position) {

        // Every row reports id 0, so the place's own id travels to DeleteClickListener instead.
        return 0;
    }
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as it is. Only a null convertView is inflated, and every text
        // and the button listener are set again below, so no stale values remain.
        if(convertView == null){
           convertView = LayoutInflater.from(context).inflate(R.layout.item_place,null);
        }
        TextView name = (TextView)convertView.findViewById(R.id.place_name);
        TextView latlng = (TextView)convertView.findViewById(R.id.latlng);
        TextView address = (TextView)convertView.findViewById(R.id.place_address);
        String placeName = places.get(position).name;
        long id = places.get(position).id;
        name.setText(places.get(position).name);
        // For a latitude of 12.5 and a longitude of -3.25 this shows "12.5, -3.25".
        latlng.setText(String.valueOf(places.get(position).latitude) + ", " + String.valueOf(places.get(position).longitude));
        address.setText(places.get(position).address);


       final ImageButton deleteBtn = (ImageButton)convertView.findViewById(R.id.delete);
        // DeleteClickListener reads this position back at click time. Setting it on every bind
        // keeps it correct for recycled rows.
        deleteBtn.setTag(position);
        deleteBtn.setOnClickListener(new DeleteClickListener(this, placeName, id));
    
        return convertView;
    }

}

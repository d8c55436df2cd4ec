/*
 * Shows the rating screen from frag_rating. Its image button and its text button both lead to the
 * same Play Store page, through PlayStoreClickListener with types 0 and 1.
 */
package app.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.utilities.mortgagecalculator.R;

public class RatingFragment extends Fragment {

    public ImageButton imageButtonViewPlayStore;
    public Button buttonViewPlayStore;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.frag_rating, viewGroup, false);
        // Both views must exist in frag_rating, or setting their listeners below throws
        // NullPointerException.
        this.imageButtonViewPlayStore = (ImageButton) view.findViewById(R.id.imageButtonViewPlayStore);
        this.buttonViewPlayStore = (Button) view.findViewById(R.id.buttonViewPlayStore);
        this.imageButtonViewPlayStore.setOnClickListener(new PlayStoreClickListener(this, 0));
        this.buttonViewPlayStore.setOnClickListener(new PlayStoreClickListener(this, 1));
        return view;
    }
}

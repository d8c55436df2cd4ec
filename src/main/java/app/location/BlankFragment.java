/*
 * Fragment that shows only the frag_blank layout. The layout is inflated without attaching it to
 * the container, since the fragment manager attaches it.
 */
package app.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.utilities.mortgagecalculator.R;

public class BlankFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.frag_blank, viewGroup, false);
    }
}

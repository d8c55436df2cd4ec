/*
 * Base for fragments whose root view turns the BACK key into sending the app to the background.
 * Each time the fragment resumes, its view takes focus and gets a new BackKeyListener.
 */
package app.location;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.utilities.mortgagecalculator.R;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        View view = getView();
        // Needs onCreateView to have returned a view. Key events reach only the focused view, and
        // in touch mode a view can take focus only when it is focusable in touch mode.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackKeyListener(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Turns on the options menu and refreshes it when the fragment is shown
        setHasOptionsMenu(true);
        getActivity().getSharedPreferences(requireContext().getResources().getString(R.string.theme_color_shared_preferences), Context.MODE_PRIVATE);
    }
}

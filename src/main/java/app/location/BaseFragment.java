package app.location;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.utilities.mortgagecalculator.R;

public abstract class BaseFragment extends Fragment {

    @Override
    public void A() {
        this.G = true;
        // The root view must be focusable and focused, or it never receives key events and the
        // back listener never fires.
        View view = this.I_3;
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackKeyListener(this));
    }

    @Override
    public final void p(Bundle bundle) {
        super.p(bundle);
        // Turns on the options menu and refreshes it when the fragment is shown
        if (!this.E) {
            this.E = true;
            androidx.fragment.app.q_2 host = this.v;
            if (host != null && this.n && !this.B) {
                host.m.h().d();
            }
        }
        g().getSharedPreferences(G().getResources().getString(R.string.settings_preference), Context.MODE_PRIVATE);
    }
}

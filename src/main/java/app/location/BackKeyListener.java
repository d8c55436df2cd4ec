package app.location;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public final BaseFragment fragment;

    public BackKeyListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only the key-up of BACK is consumed (action 1 is ACTION_UP). It sends the task to the
        // background instead of finishing.
        if (keyEvent.getAction() != 1 || i != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        this.fragment.getActivity().moveTaskToBack(true);
        return true;
    }
}

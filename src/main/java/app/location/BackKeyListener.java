package app.location;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public final BaseFragment fragment;

    public BackKeyListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key-up of BACK is consumed. It sends the task to the
        // background instead of finishing.
        if (event.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        this.fragment.getActivity().moveTaskToBack(true);
        return true;
    }
}

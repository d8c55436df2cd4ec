/*
 * Screen whose content comes from createContentFragment, which returns a new BlankFragment each
 * call.
 */
package com.utilities.mortgagecalculator.activities;

import app.location.BlankFragment;
import app.location.ToolbarActivity;

import androidx.fragment.app.Fragment;

public class FeedbackActivity extends ToolbarActivity {
    @Override
    public final Fragment createContentFragment() {
        return new BlankFragment();
    }
}

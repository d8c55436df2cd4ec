/*
 * Screen whose content fragment is a new RatingFragment, created each time createContentFragment
 * is called.
 */
package com.utilities.mortgagecalculator.activities;

import app.location.RatingFragment;
import app.location.ToolbarActivity;

import androidx.fragment.app.Fragment;

public class OtherAppActivity extends ToolbarActivity {
    @Override
    public final Fragment createContentFragment() {
        return new RatingFragment();
    }
}

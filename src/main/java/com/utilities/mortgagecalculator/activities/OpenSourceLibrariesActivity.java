/*
 * Screen whose content fragment comes from createContentFragment, which returns a fresh
 * PlaceholderFragment on every call.
 */
package com.utilities.mortgagecalculator.activities;

import app.location.PlaceholderFragment;
import app.location.ToolbarActivity;

import androidx.fragment.app.Fragment;

public class OpenSourceLibrariesActivity extends ToolbarActivity {
    @Override
    public final Fragment createContentFragment() {
        return new PlaceholderFragment();
    }
}

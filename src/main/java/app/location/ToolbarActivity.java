/*
 * Base activity that hosts one content fragment under a themed toolbar. Subclasses supply the
 * fragment through createContentFragment, and the toolbar's up arrow closes the screen. The
 * toolbar takes the saved top-menu theme color, falling back to a string resource default. The
 * status bar gets that color passed through ColorUtils.adjustColor.
 */
package app.location;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.utilities.mortgagecalculator.R;

import util.ColorUtils;

public abstract class ToolbarActivity extends AppCompatActivity {
    
    public Toolbar toolbar;

    public abstract Fragment createContentFragment();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_toolbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just set as the action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RelativeLayout mainContainer = (RelativeLayout)findViewById(R.id.content_main);
        String color = getSharedPreferences(getString(R.string.theme_color_shared_preferences), Context.MODE_PRIVATE).getString("com.utilities.mortgagecalculator.theme_color_top_menu", getResources().getString(R.string.theme_color_top_menu_color_default));
        // The same stored color is adjusted with factor 0.5 for the status bar.
        getWindow().setStatusBarColor(ColorUtils.adjustColor(color, 0.5D));
        // The stored value must be a string Color.parseColor accepts, such as "#RRGGBB", or this
        // throws IllegalArgumentException.
        toolbar.setBackgroundColor(Color.parseColor(color));
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recreation, such as a rotation, the fragment manager restores the earlier
        // fragment, so a new one is added only when the container is empty.
        if (fragmentManager.findFragmentById(R.id.container_body) == null) {
            Fragment contentFragment = createContentFragment();
            fragmentManager.beginTransaction().add(R.id.container_body, contentFragment).commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // android.R.id.home is the toolbar's up arrow, which closes this screen.
        if (item.getItemId() == android.R.id.home) {
            // finish closes this activity; the item is still passed to the superclass below.
            finish();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Builds the navigation drawer list. onCreate reads the like flag, usage count and body color from
 * the theme preference file, plus the drawer title array. onCreateView paints the background,
 * filters the titles into DrawerItem entries, and wires the RecyclerView to an adapter and a touch
 * listener. MyLocationActivity sets containerView, drawerLayout, drawerToggle and activity once
 * the fragment exists. Its applyTheme later repaints backgroundLayout, so it needs onCreateView to
 * have run first. menuTitles is static, so every instance shares the array last loaded.
 */
package com.utilities.mortgagecalculator.activities;

import app.location.DrawerItemTouchListener;
import app.location.DrawerToggle;
import app.location.RecyclerLongPressListener;

import actions.ItemClickCallback;

import adapters.DrawerAdapter;

import model.DrawerItem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.utilities.mortgagecalculator.R;

import java.util.ArrayList;
import java.util.Collections;

@SuppressLint("NewApi")
public class FragmentDrawer extends Fragment {
    /**
     * Static: each onCreate overwrites it with the drawer_list array, and onCreateView reads it
     * through the class name.
     */
    public static String[] menuTitles;
    public RecyclerView recyclerView;
    /**
     * Raw list of DrawerItem, recreated empty in each onCreate and handed to the adapter by
     * reference, not copied.
     */
    public ArrayList menuItems;

    public String bodyColor;
    public String defaultTitle;

    /**
     * Defaults to true when the preference has never been written.
     */
    public Boolean likeApp;
    /**
     * Usage count written by MyLocationActivity; 0 when absent. Values below 3 hide the
     * defaultTitle entry.
     */
    public int usageCount;

    public DrawerLayout drawerLayout;
    public RelativeLayout backgroundLayout;

    public View containerView;
    public DrawerToggle drawerToggle;
    public MyLocationActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuItems = new ArrayList();
        // Same preference file that MyLocationActivity reads theme colors from and writes the
        // usage count into.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(requireContext().getResources().getString(R.string.theme_color_shared_preferences), Context.MODE_PRIVATE);
        likeApp = Boolean.valueOf(sharedPreferences.getBoolean("com.utilities.mortgagecalculator.like_app", true));
        usageCount = sharedPreferences.getInt("com.utilities.mortgagecalculator.count_usage", 0);
        // Color string that onCreateView hands to Color.parseColor, which throws
        // IllegalArgumentException on a value it cannot parse.
        bodyColor = sharedPreferences.getString("com.utilities.mortgagecalculator.theme_color_body", requireContext().getResources().getString(R.string.theme_color_primary_color_default));
        defaultTitle = requireContext().getResources().getString(R.string.information);
        menuTitles = getActivity().getResources().getStringArray(R.array.drawer_list);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_drawer, container, false);
        Log.d("bodyColor", "test");
        backgroundLayout = v.findViewById(R.id.relativeLayout);
        backgroundLayout.setBackgroundColor(Color.parseColor(bodyColor));
        recyclerView = v.findViewById(R.id.drawerList);
        Context context = getActivity();
        int i = 0;
        // Walks menuTitles by index; once i reaches the array length it builds the adapter and
        // returns, so the list is complete before the adapter sees it.
        for(;;) {
            int n = FragmentDrawer.menuTitles.length;
            boolean enoughUsage = true;
            if(i >= n) {
                DrawerAdapter adapter = new DrawerAdapter();
                // Replaced two lines below by menuItems, which is the list the adapter keeps.
                adapter.items = Collections.EMPTY_LIST;
                adapter.inflater = LayoutInflater.from(context);
                adapter.items = menuItems;
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                Context touchContext = getActivity();
                // One callback serves both plain taps, through clickListener, and long presses,
                // through the gesture detector.
                ItemClickCallback itemClickCallback = new ItemClickCallback(9, this);
                DrawerItemTouchListener touchListener = new DrawerItemTouchListener();
                touchListener.clickListener = itemClickCallback;
                RecyclerLongPressListener gestureListener = new RecyclerLongPressListener(recyclerView, itemClickCallback);
                touchListener.gestureDetector = new GestureDetector(touchContext, gestureListener);
                // The touch listener feeds events to the GestureDetector built on
                // RecyclerLongPressListener, which reports back through the shared callback.
                recyclerView.addOnItemTouchListener(touchListener);
                return v;
            }
            // enoughUsage starts true on every pass and is cleared below when usageCount is under
            // 3. Example: titles [A, X, B], where X equals defaultTitle ignoring case, and
            // usageCount 2: X fails the test and is skipped. A and B are listed.
            boolean liked = likeApp.booleanValue();
            if(usageCount < 3) {
                enoughUsage = false;
            }
            // the entry titled defaultTitle is only listed when likeApp is set and the app was opened at least three times
            if(liked & enoughUsage || !FragmentDrawer.menuTitles[i].equalsIgnoreCase(defaultTitle)) {
                DrawerItem item = new DrawerItem();
                item.title = FragmentDrawer.menuTitles[i];
                menuItems.add(item);
            }
            ++i;
        }
    }
}

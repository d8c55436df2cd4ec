/*
 * Main screen. On create it queues a consent update, starts ad SDK initialization when consent
 * already allows ads, then branches on location permission. Without it, it only requests the
 * permission. With it, it builds the toolbar, the drawer, three tabs with a ViewPager, bumps the
 * stored usage count and applies the theme. Once permission is granted the activity restarts
 * itself, so the full UI path runs on the new instance. applyTheme reads the colors from shared
 * preferences and repaints the status bar, toolbar, tabs, root and drawer. initializeAds is
 * guarded both by this instance's flag and by the shared manager's flags.
 */
package com.utilities.mortgagecalculator.activities;

import ads.DeferredAction;
import ads.FlagRegistry;
import ads.InitializationListener;
import ads.InitializationRunnable;
import ads.MobileAdsSettingManager;

import adsconfig.AdExecutors;
import adsconfig.AdapterLoader;
import adsconfig.AdsLog;
import adsconfig.FlagLoader;
import adsconfig.InitThreadFlags;

import tabs.TabSelectionListener;

import listeners.ClickListener;

import storage.LocationStore;
import support.ResultCallback;

import app.location.DrawerToggle;
import app.location.LogHelper;

import requests.ConsentHelper;

import adapters.TabPagerAdapter;

import consent.ConsentComponent;
import consent.ConsentManager;
import consent.ConsentUpdateTask;

import compat.PermissionCompat;

import util.ColorUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.utilities.mortgagecalculator.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class MyLocationActivity extends AppCompatActivity {
    /**
     * Fine and coarse location, passed together to PermissionCompat when either is missing.
     */
    public static final String[] LOCATION_PERMISSIONS = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};

    public Toolbar toolbar;
    public FragmentDrawer drawerFragment;
    public DrawerLayout rootLayout;

    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public TabLayout tabLayout;

    public String topMenuColor;
    public String bodyColor;
    public Window window;
    public Button enableButton;

    public LocationStore locationStore;

    public ConsentManager consentManager;

    /**
     * Per instance, so a restarted activity starts at false again. Only the manager's initializing
     * and initialized flags stop a second SDK start across instances.
     */
    public final AtomicBoolean adsStarted = new AtomicBoolean(false);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is acted on, by reapplying theme colors read fresh from preferences.
        // Other results fall through.
        switch (requestCode) {
            case 1:
                applyTheme();
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first closes a drawer open on the start edge. Only a closed drawer lets the default
        // back behavior finish the activity.
        DrawerLayout drawer = findViewById(R.id.drawerLayout);
        boolean drawerOpen = drawer.isDrawerOpen(Gravity.START);
        if (drawerOpen) {
            drawer.closeDrawers();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        locationStore = new LocationStore(this);

        ConsentHelper consentHelper = new ConsentHelper();
        this.consentManager = (ConsentManager) ConsentComponent.from(this).consentManagerProvider.get();

        ResultCallback resultCallback = new ResultCallback(this);
        LogHelper logHelper = new LogHelper();
        // request a consent information update on the consent executor
        synchronized (this.consentManager.lock) {
            // Set under the manager's lock, so threads that synchronize on the same lock see the
            // flag before the task below is queued.
            this.consentManager.updateRequested = true;
        }
        ConsentComponent component = this.consentManager.component;
        // getClass() throws NullPointerException here if component is null, before the task is
        // built or the executor is touched.
        component.getClass();
        ConsentUpdateTask updateTask = new ConsentUpdateTask(component, this, consentHelper, resultCallback, logHelper);
        // The task carries this activity, the helper, the result callback and the logger. It runs
        // on the component's executor rather than inline at this point.
        component.executor.execute(updateTask);

        // Reads whatever consent state the manager holds now. Calling initializeAds more than once
        // on this instance is harmless because of adsStarted.
        if (this.consentManager.canRequestAds()) {
            this.initializeAds();
        }
        enableButton = findViewById(R.id.enable_button);
        // This button is shown in onRequestPermissionsResult when permission is still missing.
        enableButton.setOnClickListener(new ClickListener(4, this));

        // Without permission only the request is made and no UI is wired. The toolbar, tabs and
        // drawer are set up after the restart in onRequestPermissionsResult.
        if (!hasLocationPermission()) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                PermissionCompat.requestPermissions(MyLocationActivity.this, LOCATION_PERMISSIONS);
            }
        } else {
            Context context = MyLocationActivity.this;
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.theme_color_shared_preferences), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            // Read before the increment below, so this launch sees the previous count.
            int usageCount = sharedPreferences.getInt("com.utilities.mortgagecalculator.count_usage", 0);

            bodyColor = sharedPreferences.getString("com.utilities.mortgagecalculator.theme_color_body", getApplicationContext().getResources().getString(R.string.theme_color_primary_color_default));
            topMenuColor = sharedPreferences.getString("com.utilities.mortgagecalculator.theme_color_top_menu", getApplicationContext().getResources().getString(R.string.theme_color_top_menu_color_default));
            sharedPreferences.getBoolean("com.utilities.mortgagecalculator.theme_color_enable_gradient_effect", true);
            sharedPreferences.getBoolean("com.utilities.mortgagecalculator.theme_color_enable_custom_top_menu_color", true);

            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            tabLayout = findViewById(R.id.tab_layout);
            window = getWindow();

            getIntent().getBooleanExtra("com.utilities.mortgagecalculator.first_startup", true);

            // The drawer fragment is declared in the layout, so it exists after setContentView and
            // is looked up by its container id.
            drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
            DrawerLayout drawerLayout = findViewById(R.id.drawerLayout);

            Toolbar toolbar = this.toolbar;
            FragmentDrawer drawer = drawerFragment;
            drawer.containerView = drawer.getActivity().findViewById(R.id.fragment_navigation_drawer);
            drawer.drawerLayout = drawerLayout;

            // The toolbar is passed twice to the DrawerToggle constructor. The toggle is then
            // registered as the layout's drawer listener.
            drawer.drawerToggle = new DrawerToggle(drawer, (AppCompatActivity) drawer.getActivity(), drawerLayout, toolbar, toolbar);
            drawer.drawerLayout.setDrawerListener(drawer.drawerToggle);
            // post() queues the action on the UI thread to run after the current work, once
            // drawerLayout is attached.
            drawer.drawerLayout.post(new DeferredAction(4, drawer));

            // Gives the drawer a back reference to this activity.
            drawerFragment.activity = MyLocationActivity.this;
            rootLayout = findViewById(R.id.drawerLayout);

            Boolean appRated = sharedPreferences.getBoolean("com.utilities.mortgagecalculator.like_app", true);

            // Three fixed tabs. Their count also sizes the pager adapter below.
            TabLayout.Tab firstTab = tabLayout.newTab();
            firstTab.setText("Map");
            tabLayout.addTab(firstTab);

            TabLayout.Tab secondTab = tabLayout.newTab();
            secondTab.setText("Search");
            tabLayout.addTab(secondTab);

            TabLayout.Tab thirdTab = tabLayout.newTab();
            thirdTab.setText("My Locations");
            tabLayout.addTab(thirdTab);

            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            viewPager = findViewById(R.id.pager);
            // Page count equals tabLayout.getTabCount(), which is 3 after the additions above.
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(pagerAdapter);

            ViewPager viewPager = this.viewPager;
            // Syncs both ways: swiping pages moves the tab indicator, and tab selections go to
            // TabSelectionListener.
            TabLayout.TabLayoutOnPageChangeListener tabLayoutOnPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
            viewPager.addOnPageChangeListener(tabLayoutOnPageChangeListener);
            tabLayout.setOnTabSelectedListener(new TabSelectionListener(MyLocationActivity.this, 1));

            // Example: a stored count of 2 becomes 3 here. FragmentDrawer needs at least 3 to list
            // its defaultTitle entry. commit() writes synchronously, and its boolean result is not
            // checked.
            editor.putInt("com.utilities.mortgagecalculator.count_usage", usageCount + 1);
            editor.commit();
            // Runs last because it uses window, toolbar, tabLayout, rootLayout and drawerFragment,
            // all assigned above.
            applyTheme();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores the passed arrays and rechecks the actual permission state. On success it
        // finishes and relaunches with the same intent so onCreate takes the granted branch.
        if (hasLocationPermission()) {
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        } else {
            Toast toast = Toast.makeText(getApplicationContext(), "Sorry, in order for this App to function, you must enable the Location on your device!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            enableButton.setVisibility(View.VISIBLE);
        }
    }

    public final boolean hasLocationPermission() {
        // Below API 23, permissions are granted at install time, so this is true without a runtime
        // check.
        return (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) || PermissionCompat.checkPermission(this) == PackageManager.PERMISSION_GRANTED;
    }

    public final void initializeAds() {
        // getAndSet returns the old value. The first call sees false, stores true and continues;
        // every later call on this instance returns here.
        if (this.adsStarted.getAndSet(true)) {
            return;
        }

        MobileAdsSettingManager mobileAdsSettingManager = MobileAdsSettingManager.getInstance();
        Object lock = mobileAdsSettingManager.lock;
        // The check and the set happen under one lock, so only one caller across activities moves
        // the manager into initializing.
        synchronized (lock) {
            if (mobileAdsSettingManager.initializing) {
                return;
            }
            if (mobileAdsSettingManager.initialized) {
                return;
            }
            mobileAdsSettingManager.initializing = true;
        }
        lock = mobileAdsSettingManager.settingsLock;
        synchronized (lock) {
            // A RemoteException from client setup is only logged. Flag loading and initialization
            // below still run.
            try {
                mobileAdsSettingManager.prepareClient(this);
                mobileAdsSettingManager.client.addInitializationListener(new InitializationListener(mobileAdsSettingManager));
                mobileAdsSettingManager.client.setAdapterLoader(new AdapterLoader());
                mobileAdsSettingManager.configuration.getClass();
                mobileAdsSettingManager.configuration.getClass();
            } catch (RemoteException remoteException) {
                AdsLog.error("MobileAdsSettingManager initialization failed", remoteException);
            }
            // Loaded before the flag checks below, which read the registry store.
            FlagLoader.load(this);

            // Background needs both its thread flag and the stored flag. Next comes the alternate
            // executor under the same stored flag, else the calling thread. Example: background
            // false, alternate true, stored flag true uses the alternate executor with argument 1.
            if ((Boolean) InitThreadFlags.background.get() && (Boolean) FlagRegistry.instance.store.get(FlagLoader.initOnBackgroundFlag)) {
                AdsLog.info("Initializing on bg thread");
                AdExecutors.background.execute(new InitializationRunnable(mobileAdsSettingManager, this, 0));
            } else {
                if ((Boolean) InitThreadFlags.alternate.get() && (Boolean) FlagRegistry.instance.store.get(FlagLoader.initOnBackgroundFlag)) {
                    AdExecutors.alternate.execute(new InitializationRunnable(mobileAdsSettingManager, this, 1));
                } else {
                    AdsLog.info("Initializing on calling thread");
                    mobileAdsSettingManager.initialize(this);
                }
            }
        }
    }

    /**
     * Rereads every color on each call, so changes saved elsewhere show up when it is called
     * again, as onActivityResult does.
     */
    public final void applyTheme() {
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.theme_color_shared_preferences), Context.MODE_PRIVATE);
        bodyColor = sharedPreferences.getString("com.utilities.mortgagecalculator.theme_color_body", getApplicationContext().getResources().getString(R.string.theme_color_primary_color_default));
        topMenuColor = sharedPreferences.getString("com.utilities.mortgagecalculator.theme_color_top_menu", getApplicationContext().getResources().getString(R.string.theme_color_top_menu_color_default));
        Boolean enableGradient = sharedPreferences.getBoolean("com.utilities.mortgagecalculator.theme_color_enable_gradient_effect", true);
        if (!sharedPreferences.getBoolean("com.utilities.mortgagecalculator.theme_color_enable_custom_top_menu_color", true)) {
            // Derives the top color from the body color when custom top colors are off. The
            // 0xFFFFFF mask drops alpha and %06X pads to six hex digits. Example: 0xFF336699
            // becomes "#336699".
            topMenuColor = String.format("#%06X", 0xFFFFFF & ColorUtils.adjustColor(bodyColor, 0.7));
        }
        // Status bar uses the top color adjusted by 0.5. The tab indicator below uses the body
        // color adjusted by 1.5.
        window.setStatusBarColor(ColorUtils.adjustColor(topMenuColor, 0.5));
        toolbar.setBackgroundColor(Color.parseColor(topMenuColor));
        tabLayout.setBackgroundColor(Color.parseColor(topMenuColor));
        tabLayout.setSelectedTabIndicatorColor(ColorUtils.adjustColor(bodyColor, 1.5));

        if (enableGradient) {
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            // Three gradient stops from top to bottom: the plain body color, then adjustments of
            // 1.4 and 1.1.
            int[] colorList = {Color.parseColor(bodyColor), ColorUtils.adjustColor(bodyColor, 1.4), ColorUtils.adjustColor(bodyColor, 1.1)};
            GradientDrawable gradientDrawable = new GradientDrawable(orientation, colorList);
            rootLayout.setBackground(gradientDrawable);
        } else {
            // Without the gradient, a flat body color is used.
            rootLayout.setBackgroundColor(Color.parseColor(bodyColor));
        }

        FragmentDrawer drawer = drawerFragment;
        String drawerColor = bodyColor;
        drawer.getClass();
        int[] drawerColors = new int[3];
        GradientDrawable.Orientation drawerOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
        drawerColors[0] = Color.parseColor(drawerColor);
        // The drawer uses stronger factors, 1.5 and 1.2, than the root gradient. It replaces the
        // flat color FragmentDrawer.onCreateView set on backgroundLayout.
        drawerColors[1] = ColorUtils.adjustColor(drawerColor, 1.5);
        drawerColors[2] = ColorUtils.adjustColor(drawerColor, 1.2);
        GradientDrawable drawerGradient = new GradientDrawable(drawerOrientation, drawerColors);
        drawer.backgroundLayout.setBackground(drawerGradient);
    }
}

/*
 * Turns taps on navigation drawer rows into actions. The gesture detector decides whether a touch
 * is a tap, the tapped row's title picks an action, and then the drawer is closed. The
 * controller's target must be the FragmentDrawer that holds the menu items and the activity.
 * Titles are matched as exact text, so a title outside the five known ones only closes the drawer.
 * Touches are never consumed, so the RecyclerView keeps handling them as usual.
 */
package app.location;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import actions.ItemClickCallback;

import com.utilities.mortgagecalculator.R;
import com.utilities.mortgagecalculator.activities.FragmentDrawer;
import com.utilities.mortgagecalculator.activities.GpsCoordinatesSettingsActivity;
import com.utilities.mortgagecalculator.activities.MyLocationActivity;
import com.utilities.mortgagecalculator.activities.OtherAppActivity;
import com.utilities.mortgagecalculator.colorpicker.ColorPickerPalette;

import dialogs.RateDialogListener;
import model.DrawerItem;
import picker.ColorPickerDialog;

public final class DrawerItemTouchListener implements RecyclerView.OnItemTouchListener {
    /**
     * Must be set before touches arrive. A true result from its onTouchEvent is taken as a click
     * on the row under the finger.
     */
    public GestureDetector gestureDetector;
    /**
     * Its target field is cast to FragmentDrawer when a row is tapped.
     */
    public ItemClickCallback clickListener;

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Touches that land on no row are neither passed to the detector nor acted on.
        View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (childView != null) {
            ItemClickCallback controller = this.clickListener;
            if (this.gestureDetector.onTouchEvent(motionEvent)) {
                int position;
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
                if (viewHolder != null) {
                    // The adapter position can differ from the child's layout index while adapter
                    // changes are pending.
                    position = viewHolder.getAdapterPosition();
                } else {
                    position = -1;
                }
                FragmentDrawer drawer = (FragmentDrawer) controller.target;
                MyLocationActivity activity = drawer.activity;
                String title = ((DrawerItem) drawer.menuItems.get(position)).title;
                String packageName = activity.getPackageName();
                // -1 stands for no action; only the drawer is closed.
                int action = -1;
                switch (title) {
                    case "Themes":
                        action = 0;
                        break;
                    case "Share App":
                        action = 1;
                        break;
                    case "Rate App":
                        action = 2;
                        break;
                    case "More Apps...":
                        action = 3;
                        break;
                    case "Settings":
                        action = 4;
                        break;
                    default:
                        break;
                }
                switch (action) {
                    case 0: {
                        // bodyColor must be a string Color.parseColor accepts, such as "#RRGGBB",
                        // or this throws IllegalArgumentException.
                        int parseColor = Color.parseColor(activity.bodyColor);
                        int[] colors = activity.getApplicationContext().getResources().getIntArray(R.array.pref_theme_color_entries);
                        ColorPickerDialog dialog = new ColorPickerDialog();
                        int length = colors.length;
                        Bundle bundle = new Bundle();
                        bundle.putInt("title_id", R.string.color_picker_default_title);
                        // The palette lays out 5 colors per row, and size is the number of theme
                        // colors in the resource array.
                        bundle.putInt("columns", 5);
                        bundle.putInt("size", length);
                        dialog.setArguments(bundle);
                        // The arrays are compared by reference. The palette is redrawn here only
                        // when the dialog already has one.
                        if (dialog.colors != colors || dialog.selectedColor != parseColor) {
                            dialog.colors = colors;
                            dialog.selectedColor = parseColor;
                            ColorPickerPalette palette = dialog.palette;
                            if (palette != null) {
                                palette.drawPalette(parseColor, dialog.colorDescriptions, colors);
                            }
                        }
                        // A picked color is handled by a ThemeColorListener bound to this
                        // activity.
                        dialog.listener = new ThemeColorListener(activity);
                        // Shown through the framework fragment manager under the tag
                        // "colorpicker".
                        dialog.show(activity.getFragmentManager(), "colorpicker");
                        break;
                    }
                    case 1:
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.SUBJECT", "Best " + activity.getResources().getString(R.string.app_name) + " App on Android");
                        // The store link in the shared text is built from this app's package name.
                        intent.putExtra("android.intent.extra.TEXT", "Hey, check out this beautiful " + activity.getResources().getString(R.string.app_name) + " app for android. https://play.google.com/store/apps/details?id=" + packageName);
                        activity.startActivity(Intent.createChooser(intent, "Share via"));
                        break;
                    case 2:
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("Do you like this " + activity.getResources().getString(R.string.app_name) + " app?");
                        // Both answers go to RateDialogListener, and the numbers 0 and 1 tell YES
                        // from NO.
                        builder.setPositiveButton("YES", new RateDialogListener(activity, 0));
                        builder.setNegativeButton("NO", new RateDialogListener(activity, 1));
                        builder.create().show();
                        break;
                    case 3:
                        activity.startActivity(new Intent(activity, OtherAppActivity.class));
                        break;
                    case 4:
                        activity.startActivity(new Intent(activity, GpsCoordinatesSettingsActivity.class));
                        break;
                    default:
                        break;
                }
                // Runs after every tap on a row, including titles that match no action.
                drawer.drawerLayout.closeDrawer(drawer.containerView);
            }
        }
        // Returning false leaves the event to the RecyclerView and its children.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

/*
 * Gesture callbacks for a RecyclerView. Every single tap is reported as handled, so a
 * GestureDetector built with this listener returns true on a tap's up event. A long press only
 * looks up the row holder under the finger.
 */
package app.location;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import actions.ItemClickCallback;

public final class RecyclerLongPressListener extends GestureDetector.SimpleOnGestureListener {
    public final RecyclerView recyclerView;

    public RecyclerLongPressListener(RecyclerView recyclerView, ItemClickCallback clickListener) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        // Coordinates are in the RecyclerView's own space, and a press between rows finds no
        // child.
        View childView = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (childView != null) {
            this.recyclerView.getChildViewHolder(childView);
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }
}

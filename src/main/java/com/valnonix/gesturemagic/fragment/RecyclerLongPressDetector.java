/*
 * Gesture callbacks for a RecyclerView's GestureDetector: a long press is mapped to the item view
 * under the finger and reported to the item callback, and single taps count as handled.
 */
package com.valnonix.gesturemagic.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class RecyclerLongPressDetector extends GestureDetector.SimpleOnGestureListener {
    final RecyclerItemTouchListener touchListener;
    final RecyclerView recyclerView;
    final ItemClickCallback clickListener;

    RecyclerLongPressDetector(RecyclerItemTouchListener recyclerItemTouchListener, RecyclerView recyclerView, ItemClickCallback itemClickCallback) {
        super();
        this.touchListener = recyclerItemTouchListener;
        this.recyclerView = recyclerView;
        this.clickListener = itemClickCallback;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        View child = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // A press over empty space finds no child and, like a missing callback, reports nothing.
        if (child != null && this.clickListener != null) {
            this.clickListener.onItemLongClick(child, this.recyclerView.getChildPosition(child));
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Returning true makes GestureDetector.onTouchEvent return true on a tap's up event, which
        // the caller can use to recognise a tap.
        return true;
    }
}

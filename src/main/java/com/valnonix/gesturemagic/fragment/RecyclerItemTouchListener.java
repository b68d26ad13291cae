/*
 * Turns touches on a RecyclerView into item callbacks. Each intercepted event may go to a
 * GestureDetector, and when the detector reports a handled gesture over a child view, onItemClick
 * receives that view and its position. The detector's listener is a RecyclerLongPressDetector
 * built with the same recycler view and callback.
 */
package com.valnonix.gesturemagic.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;
    private ItemClickCallback listener;

    public RecyclerItemTouchListener(Context context, RecyclerView recyclerView, ItemClickCallback itemClickCallback) {
        this.listener = itemClickCallback;
        this.gestureDetector = new GestureDetector(context, new RecyclerLongPressDetector(this, recyclerView, itemClickCallback));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // The detector is fed only when a child lies under the touch point and a listener is set,
        // so touches on empty space never reach it.
        if (child != null && this.listener != null && this.gestureDetector.onTouchEvent(motionEvent)) {
            this.listener.onItemClick(child, recyclerView.getChildPosition(child));
        }
        // Always returns false, so the RecyclerView keeps scrolling and its children still get the
        // touch.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

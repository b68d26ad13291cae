/*
 * Tracks the stroke drawn on a gesture overlay and stores it in the fragment's gesture field. A
 * new stroke clears the field, and a finished stroke is kept only when it is long enough.
 */
package com.valnonix.gesturemagic.fragment;

import android.gesture.GestureOverlayView;
import android.view.MotionEvent;

class AddGestureOverlayListener implements GestureOverlayView.OnGestureListener {
    final AddGestureFragment fragment;

    AddGestureOverlayListener(AddGestureFragment addGestureFragment) {
        this.fragment = addGestureFragment;
    }

    @Override
    public void onGestureStarted(GestureOverlayView gestureOverlayView, MotionEvent motionEvent) {
        // Cleared at the start so a stroke still being drawn is never read as a finished gesture.
        this.fragment.gesture = null;
    }

    @Override
    public void onGesture(GestureOverlayView gestureOverlayView, MotionEvent motionEvent) {
    }

    @Override
    public void onGestureEnded(GestureOverlayView gestureOverlayView, MotionEvent motionEvent) {
        this.fragment.gesture = gestureOverlayView.getGesture();
        // Strokes that are too short are discarded
        if (this.fragment.gesture.getLength() < 120.0f) {
            // clear(false) wipes the overlay without the fade-out animation. For example, a stroke
            // of length 80 is dropped, while one of length 150 is kept.
            gestureOverlayView.clear(false);
            this.fragment.gesture = null;
        }
    }

    @Override
    public void onGestureCancelled(GestureOverlayView gestureOverlayView, MotionEvent motionEvent) {
    }
}

/*
 * Passes a debounced click on a bound add-gesture view to the fragment's onViewClicked with that
 * view; it holds the binding and fragment it was built with.
 */
package com.valnonix.gesturemagic.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AddGestureSecondClickListener extends DebouncingOnClickListener {
    final AddGestureFragment_ViewBinding binding;
    final AddGestureFragment fragment;

    AddGestureSecondClickListener(AddGestureFragment_ViewBinding binding, AddGestureFragment addGestureFragment) {
        this.binding = binding;
        this.fragment = addGestureFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}

/*
 * Passes each accepted click, with its view unchanged, to the fragment's onViewClicked(View); the
 * DebouncingOnClickListener parent drops clicks that arrive while clicking is disabled, so fast
 * repeats reach the fragment once.
 */
package com.valnonix.gesturemagic.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AddGestureViewTapListener extends DebouncingOnClickListener {
    final AddGestureFragment_ViewBinding binding;
    final AddGestureFragment fragment;

    AddGestureViewTapListener(AddGestureFragment_ViewBinding addGestureFragment_ViewBinding, AddGestureFragment addGestureFragment) {
        super();
        this.binding = addGestureFragment_ViewBinding;
        this.fragment = addGestureFragment;
    }

    @Override
    public void doClick(View v) {
        this.fragment.onViewClicked(v);
    }
}

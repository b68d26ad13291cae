/*
 * Debounced click handler that calls the fragment's no-argument onViewClicked, so the clicked view
 * is not passed on; the inherited onClick lets a click reach doClick only while clicks are
 * enabled.
 */
package com.valnonix.gesturemagic.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AddGestureClickListener extends DebouncingOnClickListener {
    final AddGestureFragment_ViewBinding binding;
    final AddGestureFragment fragment;

    AddGestureClickListener(AddGestureFragment_ViewBinding addGestureFragment_ViewBinding, AddGestureFragment addGestureFragment) {
        super();
        this.binding = addGestureFragment_ViewBinding;
        this.fragment = addGestureFragment;
    }

    @Override
    public void doClick(View v) {
        this.fragment.onViewClicked();
    }
}

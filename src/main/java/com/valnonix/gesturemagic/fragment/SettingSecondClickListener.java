/*
 * Forwards a debounced click from a bound settings view to the fragment's onViewClicked, passing
 * the view; it stores the binding and fragment given at construction.
 */
package com.valnonix.gesturemagic.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingSecondClickListener extends DebouncingOnClickListener {
    final SettingFragment_ViewBinding binding;
    final SettingFragment fragment;

    SettingSecondClickListener(SettingFragment_ViewBinding binding, SettingFragment settingFragment) {
        this.binding = binding;
        this.fragment = settingFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}

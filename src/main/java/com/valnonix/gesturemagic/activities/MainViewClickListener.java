/*
 * Adapts a view click to MainActivity.onViewClicked through ButterKnife's debouncing base class.
 * That class forwards to doClick only when no earlier click is still pending, so rapid taps
 * collapse into one call.
 */
package com.valnonix.gesturemagic.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MainViewClickListener extends DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    MainViewClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}

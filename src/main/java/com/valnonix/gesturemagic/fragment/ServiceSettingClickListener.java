/*
 * Debounced click handler that calls ServiceSettingFragment's no-argument onViewClicked, so the
 * clicked view is not passed on and fast repeated clicks reach the fragment once.
 */
package com.valnonix.gesturemagic.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ServiceSettingClickListener extends DebouncingOnClickListener {
    final ServiceSettingFragment_ViewBinding binding;
    final ServiceSettingFragment fragment;

    ServiceSettingClickListener(ServiceSettingFragment_ViewBinding serviceSettingFragment_ViewBinding, ServiceSettingFragment serviceSettingFragment) {
        super();
        this.binding = serviceSettingFragment_ViewBinding;
        this.fragment = serviceSettingFragment;
    }

    @Override
    public void doClick(View v) {
        this.fragment.onViewClicked();
    }
}

/*
 * Saves the boot switch state under the "BootService" preference key and does nothing else;
 * SettingFragment reads it back with a default of true.
 */
package com.valnonix.gesturemagic.fragment;

import android.widget.CompoundButton;

final class BootSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingFragment fragment;

    BootSwitchListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.fragment.prefs.putBoolean("BootService", isChecked);
    }
}

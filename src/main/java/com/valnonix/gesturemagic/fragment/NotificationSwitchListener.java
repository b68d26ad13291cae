/*
 * Stores the "notification" preference and then acts on it. Turning it off cancels the
 * notification at once. Turning it on shows the reminder notification only while
 * FloatingViewService is already running, with the activity's class name passed along.
 */
package com.valnonix.gesturemagic.fragment;

import android.widget.CompoundButton;

import com.valnonix.gesturemagic.service.FloatingViewService;

final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingFragment fragment;

    NotificationSwitchListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.fragment.prefs.putBoolean("notification", isChecked);
        if (!isChecked) {
            this.fragment.mainActivity.cancelNotification();
        } else if (this.fragment.isServiceRunning(FloatingViewService.class)) {
            this.fragment.mainActivity.showReminderNotification(this.fragment.getActivity().getClass().getName());
        }
    }
}

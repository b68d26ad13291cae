/*
 * Turns the floating gesture service on or off from the settings switch and stores the choice
 * under "Service". Switching on while the service is stopped shows the reminder notification and
 * calls requestOverlayPermission, which either starts the service or first asks for overlay
 * permission. Switching off while it runs stops it, resets the activity's admin switch and cancels
 * the notification. In the other two cases only the preference changes.
 */
package com.valnonix.gesturemagic.fragment;

import android.content.Intent;
import android.widget.CompoundButton;

import com.valnonix.gesturemagic.activities.MainActivity;
import com.valnonix.gesturemagic.service.FloatingViewService;

final class ServiceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingFragment fragment;

    ServiceSwitchListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.fragment.prefs.putBoolean("Service", isChecked);
        if (this.fragment.mainActivity == null) {
            this.fragment.mainActivity = (MainActivity) this.fragment.getActivity();
        }
        if (isChecked) {
            if (!this.fragment.isServiceRunning(FloatingViewService.class)) {
                this.fragment.mainActivity.showReminderNotification(this.fragment.getActivity().getClass().getName());
                this.fragment.requestOverlayPermission();
            }
        } else if (this.fragment.isServiceRunning(FloatingViewService.class)) {
            Intent intent = new Intent(this.fragment.getActivity(),
                    FloatingViewService.class);
            this.fragment.getActivity().stopService(intent);
            this.fragment.mainActivity.setAdminSwitchChecked(isChecked);
            this.fragment.mainActivity.cancelNotification();
        }
    }
}

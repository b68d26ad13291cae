/*
 * Switch listener that starts or stops the floating service flow for MainActivity, depending on
 * the new checked state. It acts only when the service's running state differs from what the
 * switch now asks for.
 */
package com.valnonix.gesturemagic.activities;

import android.content.Intent;
import android.widget.CompoundButton;

import com.valnonix.gesturemagic.service.FloatingViewService;

final class ServiceToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    ServiceToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // check if the service is already running
            if (!activity.isServiceRunning(FloatingViewService.class)) {
                // Turning on checks the overlay permission and shows a reminder notification
                // tagged with the MainActivity class name.
                activity.checkOverlayPermission();
                activity.showReminderNotification(MainActivity.class.getName());
            }
        } else {
            if (activity.isServiceRunning(FloatingViewService.class)) {
                // Turning off cancels the notification before stopping FloatingViewService; if the
                // service is already stopped, nothing happens.
                activity.cancelNotification();
                Intent serviceIntent = new Intent(activity, FloatingViewService.class);
                activity.stopService(serviceIntent);
            }
        }
    }
}

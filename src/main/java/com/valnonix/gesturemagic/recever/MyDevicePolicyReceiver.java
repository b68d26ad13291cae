/*
 * Device-admin receiver whose component FloatingViewService checks before calling lockNow.
 * Enabling or disabling admin rights shows a short toast, and the text from onDisableRequested is
 * shown to the user as a warning when they ask to turn admin off.
 */
package com.valnonix.gesturemagic.recever;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class MyDevicePolicyReceiver extends DeviceAdminReceiver {

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        return "Requesting to disable Device Admin";
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        Toast.makeText(context, "Device Admin Disabled", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEnabled(Context context, Intent intent) {
        Toast.makeText(context, "Admin is now enabled", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }
}

/*
 * Starts FloatingViewService when the device finishes booting, unless the "BootService" preference
 * is false. A missing preference counts as true, so by default the floating widget comes back
 * after a reboot.
 */
package com.valnonix.gesturemagic.recever;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.valnonix.gesturemagic.preferences.AppPreferences;
import com.valnonix.gesturemagic.service.FloatingViewService;

public class BootReceiver extends BroadcastReceiver {

    AppPreferences settings;

    @Override
    @TargetApi(24)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onReceive(Context context, Intent intent) {
        settings = AppPreferences.getInstance(context);
        // Any other action reaching this receiver is ignored, so only the boot broadcast can start
        // the service here.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            if (settings.getBoolean("BootService", true)) {
                context.startService(new Intent(context, FloatingViewService.class));
            }
        }
    }
}

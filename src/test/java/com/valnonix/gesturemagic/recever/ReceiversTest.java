/*
 * Checks the app's broadcast receivers under Robolectric. Boot broadcasts go through the receivers
 * the manifest declares, so a receiver missing from the manifest fails the test. The admin
 * receiver is called directly and checked through its toasts. Each getNextStartedService call
 * takes one entry off the shadow's queue of started services, so a null means nothing was started
 * since the last check.
 */
package com.valnonix.gesturemagic.recever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DeviceAdminReceiver;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.valnonix.gesturemagic.AppTestCase;
import com.valnonix.gesturemagic.preferences.AppPreferences;
import com.valnonix.gesturemagic.service.FloatingViewService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ReceiversTest extends AppTestCase {

    /** As the system does: every receiver the manifest declares for the intent gets it. */
    private void deliver(Intent intent) throws Exception {
        // Resolves receivers with flags 0 and builds each one from its class name with the
        // no-argument constructor, so every declared receiver class needs such a constructor.
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app, intent);
        }
    }

    @Test
    public void bootStartsTheFloatingServiceUnlessStartOnBootIsOff() throws Exception {
        deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(FloatingViewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // BootReceiver gets an action other than boot and must start nothing.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        assertNull(shadowOf(app).getNextStartedService());
        AppPreferences.getInstance(app).putBoolean("BootService", false);
        deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void enablingAndDisablingTheAdminToastTheirMessages() {
        new MyDevicePolicyReceiver().onReceive(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED));
        assertEquals("Admin is now enabled", ShadowToast.getTextOfLatestToast());
        new MyDevicePolicyReceiver().onReceive(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED));
        assertEquals("Device Admin Disabled", ShadowToast.getTextOfLatestToast());
    }
}

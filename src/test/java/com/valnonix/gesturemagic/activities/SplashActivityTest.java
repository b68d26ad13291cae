/*
 * Tests the splash screen: its version label, the roughly three-second pause before it asks for
 * storage, and both answers to that request. Granting starts the main screen, closes the splash
 * and deletes the gesture file. Refusing shows a dialog and starts nothing.
 */
package com.valnonix.gesturemagic.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.valnonix.gesturemagic.AppTestCase;
import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.utils.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTestCase {

    /**
     * The order must match the order requested, because assertArrayEquals compares position by
     * position.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private SplashActivity splashUntilPermissionRequest() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Version 1.1", ((TextView) splash.findViewById(R.id.tvAppVersion)).getText().toString());
        // The ad stand-in never fills: the splash goes on after its 3 s pause, not before.
        idleFor(2900);
        // At 2.9 s nothing has been asked for yet.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // Another 200 ms crosses the 3 s mark, and the request is made.
        idleFor(200);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        return splash;
    }

    @Test
    public void grantingStorageOpensMainAndTheFirstRunDeletesTheGestureFile() throws Exception {
        // Creates an empty file at the gesture path so that its deletion can be seen.
        assertTrue(AppConstants.listsDir.createNewFile());
        SplashActivity splash = splashUntilPermissionRequest();
        // Permissions are granted in the shadow and also delivered through the result callback,
        // just as the system does both.
        grant(STORAGE);
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The splash closes itself once the main screen is started.
        assertTrue(splash.isFinishing());
        // The file created at the start of the test is gone after this first run.
        assertFalse(AppConstants.listsDir.exists());
    }

    @Test
    public void refusingStorageShowsThePermissionDialog() {
        SplashActivity splash = splashUntilPermissionRequest();
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Permission", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Finish", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // No activity was started, not even behind a permission screen.
        assertNull(nextStarted());
    }
}

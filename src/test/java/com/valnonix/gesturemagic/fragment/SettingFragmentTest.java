/*
 * Tests SettingFragment and the floating-widget settings reached from it. It works the switches,
 * rows and seek bars, then checks AppPreferences keys, notification 1, started and stopped
 * services, device-admin state, and activities started for system screens. settings() opens the
 * page as drawer position 1 does, and widgetSettings() goes one row further. The result code of
 * the overlay request does not decide whether FloatingViewService starts: in these tests it starts
 * only once ShadowSettings allows overlays.
 */
package com.valnonix.gesturemagic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;

import com.valnonix.gesturemagic.AppTestCase;
import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.activities.MainActivity;
import com.valnonix.gesturemagic.colorpicker.ColorPickerDialog;
import com.valnonix.gesturemagic.preferences.AppPreferences;
import com.valnonix.gesturemagic.recever.MyDevicePolicyReceiver;
import com.valnonix.gesturemagic.service.FloatingViewService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;


public class SettingFragmentTest extends AppTestCase {

    /** Settings reached as the drawer's Setting row reaches them. */
    private static MainActivity settings() {
        MainActivity activity = startMain();
        // No item view is passed; position 1 alone selects the settings page.
        activity.onItemMenuClick(null, 1);
        idle();
        return activity;
    }

    private static MainActivity widgetSettings() {
        MainActivity activity = settings();
        view(activity, R.id.rlGestureSetting).performClick();
        idle();
        return activity;
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException where the result is
     * assigned, not inside this method.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T view(MainActivity activity, int id) {
        return (T) shown(activity).getView().findViewById(id);
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /**
     * Looks at direct children only and returns the first one of the given type, or null; nested
     * views are not reached.
     */
    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) return type.cast(group.getChildAt(i));
        }
        return null;
    }

    /**
     * Each call takes the next started service off Robolectric's queue, so repeated calls report
     * starts in turn and give null when none remain.
     */
    private String nextStartedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private AppPreferences prefs() {
        return AppPreferences.getInstance(app);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The service switch posts the reminder and asks for overlay permission, once, before starting the service. */
    @Test
    public void serviceSwitchAsksForOverlayPermissionThenStartsTheService() {
        MainActivity activity = settings();
        Switch service = view(activity, R.id.swGestureService);
        service.setChecked(true);
        // Turning the switch on stores Service true and posts notification 1 at once, before any
        // permission is granted.
        assertTrue(prefs().getBoolean("Service", false));
        assertNotNull(shadowOf(notifications()).getNotification(1));
        // The overlay screen is opened for this package's URI, and no service has started yet.
        Intent request = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        assertEquals(Uri.parse("package:com.valnonix.gesturemagic"), request.getData());
        assertNull(nextStartedService());
        // Back without granting: the screen does not open again and the switch goes off on return.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        // onResume is called by hand to play the return to the page. It must not reopen the
        // overlay screen, and with overlays still denied it turns the switch back off.
        shown(activity).onResume();
        assertNull(nextStarted());
        assertNull(nextStartedService());
        assertFalse(service.isChecked());

        service.setChecked(true);
        request = nextStarted();
        // Overlays are allowed before the result is delivered, so even a cancelled result starts
        // the service.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(FloatingViewService.class.getName(), nextStartedService());
    }

    /** With overlays allowed the service switch starts the service, and off stops it and its reminder. */
    @Test
    public void serviceSwitchStartsAndStopsTheService() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = settings();
        Switch service = view(activity, R.id.swGestureService);
        service.setChecked(true);
        assertEquals(FloatingViewService.class.getName(), nextStartedService());
        assertNotNull(shadowOf(notifications()).getNotification(1));

        // The off path is checked against a service marked running. Off stores false, stops
        // FloatingViewService and cancels notification 1.
        markServiceRunning();
        service.setChecked(false);
        assertFalse(prefs().getBoolean("Service", true));
        assertEquals(FloatingViewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(notifications()).getNotification(1));
    }

    /** The admin switch asks the system for device admin, and switching off removes it. */
    @Test
    public void adminSwitchRequestsAndRemovesDeviceAdmin() {
        MainActivity activity = settings();
        Switch admin = view(activity, R.id.swAdminPermission);
        admin.setChecked(true);
        Intent request = nextStarted();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        ComponentName receiver = request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        // The admin request names MyDevicePolicyReceiver as the component to activate.
        assertEquals(MyDevicePolicyReceiver.class.getName(), receiver.getClassName());

        DevicePolicyManager policy = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(policy).setActiveAdmin(receiver);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        // Turning the switch off removes the admin that was made active above.
        admin.setChecked(false);
        assertFalse(policy.isAdminActive(receiver));

        // Admin granted in the system's settings: coming back checks the switch and keeps the admin.
        shadowOf(policy).setActiveAdmin(receiver);
        shown(activity).onResume();
        assertTrue(admin.isChecked());
        assertTrue(policy.isAdminActive(receiver));
    }

    /** Start-on-boot and notification switches are stored; the banner area stays hidden without an ad. */
    @Test
    public void bootAndNotificationSwitchesAreStoredAndTheEmptyBannerIsHidden() {
        MainActivity activity = settings();
        Switch boot = view(activity, R.id.swGesturOnBoot);
        Switch notification = view(activity, R.id.swNotification);
        // With nothing stored, both switches start checked.
        assertTrue(boot.isChecked() && notification.isChecked());
        boot.setChecked(false);
        notification.setChecked(false);
        // Reading with a default of true shows that false was actually stored.
        assertFalse(prefs().getBoolean("BootService", true));
        assertFalse(prefs().getBoolean("notification", true));
        assertEquals(View.GONE, view(activity, R.id.rlAds).getVisibility());
    }

    /** The floating-widget row stops the running service and opens the widget settings. */
    @Test
    public void floatingWidgetRowOpensTheWidgetSettings() {
        MainActivity activity = settings();
        // The service is marked running before the row is clicked, so the stop checked below comes
        // from the row.
        markServiceRunning();
        view(activity, R.id.rlGestureSetting).performClick();
        idle();
        assertTrue(shown(activity) instanceof ServiceSettingFragment);
        assertEquals(FloatingViewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** The uninstall row removes the device admin, then asks the system to delete the app. */
    @Test
    public void uninstallRowRemovesAdminThenAsksToDeleteTheApp() {
        MainActivity activity = settings();
        DevicePolicyManager policy = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName receiver = new ComponentName(app, MyDevicePolicyReceiver.class);
        // The admin is made active first, so the row has one to remove.
        shadowOf(policy).setActiveAdmin(receiver);
        view(activity, R.id.rlUninstall).performClick();
        idle();
        assertFalse(policy.isAdminActive(receiver));
        Intent delete = nextStarted();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals(Uri.parse("package:com.valnonix.gesturemagic"), delete.getData());
    }

    /** The seek bars store size = progress + 20 and opacity = progress + 100, show them on the preview and stand there when reopened. */
    @Test
    public void seekBarsStoreAndShowSizeAndOpacity() {
        MainActivity activity = widgetSettings();
        SeekBar size = view(activity, R.id.sbSize);
        SeekBar opacity = view(activity, R.id.sbOpacity);
        size.setProgress(160);
        opacity.setProgress(139);
        // Progress 160 stores size 180, and progress 139 stores opacity 239.
        assertEquals(180, prefs().getInt("size", -1));
        assertEquals(239, prefs().getInt("opacity", -1));

        // A fresh activity reads the stored values back into the bars and the preview: the preview
        // width equals the size, and its image alpha equals the opacity.
        activity = widgetSettings();
        size = view(activity, R.id.sbSize);
        opacity = view(activity, R.id.sbOpacity);
        ImageView preview = view(activity, R.id.ivMain);
        assertEquals(160, size.getProgress());
        assertEquals(139, opacity.getProgress());
        assertEquals(180, preview.getLayoutParams().width);
        assertEquals(239, preview.getImageAlpha());

        // Progress 0 gives the lowest values, size 20 and opacity 100, and the preview becomes a
        // 20 by 20 square.
        size.setProgress(0);
        opacity.setProgress(0);
        assertEquals(20, prefs().getInt("size", -1));
        assertEquals(100, prefs().getInt("opacity", -1));
        assertEquals(20, preview.getLayoutParams().width);
        assertEquals(20, preview.getLayoutParams().height);
        assertEquals(100, preview.getImageAlpha());
    }

    /** The colour picker's OK stores the picked hue's colour and tints the swatch with it. */
    @Test
    public void colourPickerStoresTheColourAndTintsTheSwatch() {
        MainActivity activity = widgetSettings();
        ImageView swatch = view(activity, R.id.ivGestureColor);
        swatch.performClick();
        idle();
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        // The picker's own layout is the first child of the dialog's content frame. find looks one
        // level below it for the hue seek bar and the OK button.
        ViewGroup content = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Progress 120 is taken as hue 120. The check allows one degree either way, since the
        // colour is stored as an int.
        find(content, SeekBar.class).setProgress(120);
        Button ok = find(content, Button.class);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();

        assertFalse(picker.isShowing());
        int color = prefs().getInt("color", 0);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        assertEquals(120f, hsv[0], 1f);
        // The swatch is tinted by multiplying its drawable with the stored colour.
        assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY), swatch.getDrawable().getColorFilter());
    }

    /** Back from the widget settings asks for overlay permission, then starts the floating service. */
    @Test
    public void backFromWidgetSettingsStartsTheServiceOnceOverlaysAreAllowed() {
        MainActivity activity = widgetSettings();
        // Leaving the widget settings returns to SettingFragment and asks for overlay permission;
        // no service starts while overlays are denied.
        activity.onBackPressed();
        idle();
        Intent request = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        assertNull(nextStartedService());
        assertTrue(shown(activity) instanceof SettingFragment);
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        // A cancelled result without the permission starts nothing more, not even a new request.
        assertNull(nextStarted());

        ShadowSettings.setCanDrawOverlays(true);
        // Delivering the same request's result again, after overlays are allowed, starts the
        // service.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(FloatingViewService.class.getName(), nextStartedService());
    }
}

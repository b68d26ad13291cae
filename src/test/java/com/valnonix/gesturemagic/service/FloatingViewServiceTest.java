/*
 * Drives FloatingViewService under Robolectric the way a user would. Touches go to the root
 * container to tap or drag the bubble, and gestures are passed straight to onGesturePerformed. The
 * test tells which screen is up (the bubble, the drawing pad or the list of choices) from the
 * visibility of three views. Entries are stored with saveGesture as a key and a '#@'-separated
 * value before start() builds a fresh service. Started activities are read back with nextStarted
 * and compared as strings built by describe.
 */
package com.valnonix.gesturemagic.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.KeyguardManager;
import android.app.SearchManager;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.hardware.Camera;
import android.net.wifi.WifiManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.gesturemagic.AppTestCase;
import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.preferences.AppPreferences;
import com.valnonix.gesturemagic.recever.MyDevicePolicyReceiver;
import com.valnonix.gesturemagic.utils.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FloatingViewServiceTest extends AppTestCase {

    /**
     * Replaced by each start(), so every helper acts on the latest service.
     */
    private FloatingViewService service;

    /** The stored zigzag as a user redraws it: close, never point for point. */
    private static Gesture redrawnZigzag() {
        return gesture(0, 0, 200, 0, 0, 200, 200, 210);
    }

    private void start() {
        // Only create() runs, with no start command; the tests expect onCreate alone to add the
        // floating view to the window manager.
        service = Robolectric.buildService(FloatingViewService.class).create().get();
    }

    private void touch(int action, float x, float y) {
        // Every event has down time, event time and meta state 0, so these touches differ only in
        // action and position.
        service.floatingView.findViewById(R.id.root_container).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void drag(float dx, float dy) {
        // Always starts at (100, 100), so dx and dy are the whole movement, and drag(0, 0) is a
        // plain tap.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy);
        touch(MotionEvent.ACTION_UP, 100 + dx, 100 + dy);
    }

    private int visibility(int id) {
        return service.floatingView.findViewById(id).getVisibility();
    }

    /**
     * Takes View visibility constants for, in order, the collapsed bubble, the expanded pad and
     * the choices dialog.
     */
    private void assertShowing(int bubble, int pad, int choices) {
        assertEquals(bubble, visibility(R.id.collapse_view));
        assertEquals(pad, visibility(R.id.expanded_container));
        assertEquals(choices, visibility(R.id.rlDialogView));
    }

    private WindowManager.LayoutParams window() {
        // The floating view's layout params are the window params, so their x, y and width show
        // where the window sits and how wide it is.
        return (WindowManager.LayoutParams) service.floatingView.getLayoutParams();
    }

    private void draw(Gesture gesture) {
        // Calls the listener directly with the overlay as its source, so no touch events are
        // simulated for drawing.
        service.onGesturePerformed((GestureOverlayView) service.floatingView.findViewById(R.id.gestures_overlay), gesture);
    }

    /** A fresh service with only this entry's gesture stored: tap the bubble, redraw the gesture. */
    private void runEntry(String key, String entry) {
        AppConstants.listsDir.delete();
        saveGesture(key, entry, zigzag());
        start();
        drag(0, 0);
        draw(redrawnZigzag());
    }

    /**
     * Joins the action, data, search query and short component name with spaces and leaves out
     * absent parts; a call to 5551234 gives "android.intent.action.CALL tel:5551234".
     */
    private static String describe(Intent intent) {
        List<String> parts = new ArrayList<>(Arrays.asList(intent.getAction()));
        if (intent.getDataString() != null) parts.add(intent.getDataString());
        if (intent.getStringExtra(SearchManager.QUERY) != null) parts.add(intent.getStringExtra(SearchManager.QUERY));
        if (intent.getComponent() != null) parts.add(intent.getComponent().flattenToShortString());
        return String.join(" ", parts);
    }

    @Test
    public void bubbleShowsTheStoredLookAndADragMovesIt() {
        // These are stored before start(), so the new service reads them while it builds the view.
        AppPreferences.getInstance(app).putInt("size", 150);
        AppPreferences.getInstance(app).putInt("opacity", 180);
        AppPreferences.getInstance(app).putInt("color", 0xFF00FF00);
        start();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        assertTrue(windows.contains(service.floatingView));
        ImageView bubble = service.floatingView.findViewById(R.id.ivCircule);
        assertEquals(150, bubble.getLayoutParams().width);
        assertEquals(150, bubble.getLayoutParams().height);
        assertEquals(180, bubble.getImageAlpha());
        assertEquals(0xFF00FF00, ((GestureOverlayView) service.floatingView.findViewById(R.id.gestures_overlay)).getGestureColor());
        assertShowing(View.VISIBLE, View.GONE, View.GONE);
        // The bubble starts at x 300 and y 500 in this setup, as tapOrDragRule also assumes.
        assertEquals(300, window().x);
        drag(40, -60);
        // A drag of (40, -60) moves the window by the same amount: 300 + 40 = 340 and 500 - 60 =
        // 440.
        assertEquals(340, window().x);
        assertEquals(440, window().y);
        assertShowing(View.VISIBLE, View.GONE, View.GONE);
    }

    @Test
    public void aTapOpensThePadAndCloseGoesBackToTheBubble() {
        start();
        drag(3, -4);
        assertShowing(View.GONE, View.VISIBLE, View.GONE);
        // The open pad spans the full width; closing it shrinks the window back to fit the bubble.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, window().width);
        service.floatingView.findViewById(R.id.close_button).performClick();
        assertShowing(View.VISIBLE, View.GONE, View.GONE);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, window().width);
    }

    /** The tap that opens the pad takes the bubble's touch listener away; going back gives it back. */
    @Test
    public void theBubbleStillAnswersAfterThePadIsClosed() {
        start();
        drag(0, 0);
        service.floatingView.findViewById(R.id.close_button).performClick();
        drag(0, 0);
        assertShowing(View.GONE, View.VISIBLE, View.GONE);
    }

    /** A movement under 5 px on both axes is a tap; 5 px or more on either axis only moves the bubble. */
    @Test
    public void tapOrDragRule() {
        // Each row holds dx, dy and 1 when the move should count as a tap. For example (4, -4)
        // stays under 5 on both axes and taps, while (-5, 5) reaches 5 and only moves the bubble.
        int[][] moves = {{0, 0, 1}, {4, -4, 1}, {-4, 4, 1}, {5, 0, 0}, {0, -5, 0}, {-5, 5, 0}};
        for (int[] move : moves) {
            start();
            drag(move[0], move[1]);
            String at = Arrays.toString(move);
            assertEquals(at, move[2] == 1 ? View.VISIBLE : View.GONE, visibility(R.id.expanded_container));
            assertEquals(at, move[2] == 1 ? View.GONE : View.VISIBLE, visibility(R.id.collapse_view));
            // The bubble's params move by the distance even for a tap, so x and y are the start
            // plus the move.
            assertEquals(at, 300 + move[0], service.collapsedParams.x);
            assertEquals(at, 500 + move[1], service.collapsedParams.y);
        }
    }

    @Test
    public void aMatchedEntryOpensItsTargetAndReturnsToTheBubble() {
        // This registers a launcher activity, so the Shop entry's package name resolves to an
        // activity; the expected intent names com.example.shop/.Main.
        ComponentName shop = new ComponentName("com.example.shop", "com.example.shop.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(shop);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(shop, launcher);
        // Granted so that the call entry can place its call.
        grant(Manifest.permission.CALL_PHONE);
        Map<String, String> expected = new LinkedHashMap<>();
        // A key is the entry name, '#@' and a type number. A value is the target, the same type,
        // two more fields, 'true' or 'false' for whether the entry is active, and a last field.
        // Types here: 4 app, 2 call, 3 SMS, 7 link or web search, 1 settings.
        expected.put("Shop#@4|com.example.shop #@4#@-65536#@true#@0", "android.intent.action.MAIN com.example.shop/.Main");
        expected.put("Mum#@2|5551234#@2#@-65536#@true#@1", "android.intent.action.CALL tel:5551234");
        expected.put("Mum#@3|5551234#@3#@-65536#@true#@2", "android.intent.action.VIEW sms:5551234");
        expected.put("News#@7|http://news.example.com#@7#@-65536#@true#@3", "android.intent.action.VIEW http://news.example.com");
        expected.put("Cats#@7|cats#@7#@-65536#@true#@4", "android.intent.action.WEB_SEARCH cats");
        expected.put("Location#@1|Location#@1#@-65536#@true#@5", "android.settings.LOCATION_SOURCE_SETTINGS");
        for (Map.Entry<String, String> e : expected.entrySet()) {
            // The bar is escaped because split takes a regular expression.
            String[] keyEntry = e.getKey().split("\\|");
            runEntry(keyEntry[0], keyEntry[1]);
            Intent started = nextStarted();
            assertNotNull(keyEntry[0], started);
            assertEquals(e.getValue(), describe(started));
            assertShowing(View.VISIBLE, View.GONE, View.GONE);
        }
        // Each entry started exactly one activity, so the queue is empty after the loop.
        assertNull(nextStarted());
    }

    @Test
    public void matchedDeviceEntriesLockTheScreenAndSwitchWifiBluetoothAndTorch() {
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // With no active device admin, the lock entry does nothing and the pad stays open. Once
        // the policy receiver is set as the active admin, the same gesture locks the screen and
        // returns to the bubble.
        runEntry("Lock#@5", "Lock#@5#@0#@true#@0");
        assertFalse(keyguard.isKeyguardLocked());
        assertShowing(View.GONE, View.VISIBLE, View.GONE);
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(new ComponentName(app, MyDevicePolicyReceiver.class));
        draw(redrawnZigzag());
        assertTrue(keyguard.isKeyguardLocked());
        assertShowing(View.VISIBLE, View.GONE, View.GONE);

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Compared with the state before the gesture, since the entry toggles Wi-Fi rather than
        // setting it.
        boolean wifiWasOn = wifi.isWifiEnabled();
        runEntry("Wifi#@1", "Wifi#@1#@0#@true#@1");
        assertEquals(!wifiWasOn, wifi.isWifiEnabled());

        boolean bluetoothWasOn = BluetoothAdapter.getDefaultAdapter().isEnabled();
        runEntry("Bluetooth#@1", "Bluetooth#@1#@0#@true#@2");
        assertEquals(!bluetoothWasOn, BluetoothAdapter.getDefaultAdapter().isEnabled());

        // The flash feature is declared so the torch entry finds a flash to light.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        runEntry("Torch#@1", "Torch#@1#@0#@true#@3");
        assertTrue(AppPreferences.getInstance(app).getBoolean("isFlashOn", false));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, service.camera.getParameters().getFlashMode());
        assertTrue(shadowOf(service.camera).isPreviewing());
        assertShowing(View.VISIBLE, View.GONE, View.GONE);
        // None of the device entries started an activity.
        assertNull(nextStarted());

        // The torch goes off and the camera is freed with the service; the next service lights it again.
        Camera torch = service.camera;
        // Called directly on the old service; start() then builds a new service, whose camera
        // previews again.
        service.onDestroy();
        assertTrue(shadowOf(torch).isReleased());
        start();
        assertTrue(shadowOf(service.camera).isPreviewing());
    }

    /** One active match runs at once (above), several list the choices, none or only inactive ones leave the pad. */
    @Test
    public void severalActiveMatchesListTheChoicesAndNoneLeavesThePad() {
        grant(Manifest.permission.CALL_PHONE);
        // Two active zigzag entries, one inactive zigzag entry and one inactive circle entry.
        saveGesture("Mum#@2", "5551234#@2#@0#@true#@0", zigzag());
        saveGesture("Dad#@3", "5550000#@3#@0#@true#@1", zigzag());
        saveGesture("Old#@7", "http://old.example.com#@7#@0#@false#@2", zigzag());
        saveGesture("Gone#@7", "http://gone.example.com#@7#@0#@false#@3", circle());
        start();
        drag(0, 0);
        // The circle matches only an inactive entry and the straight stroke matches none, so the
        // pad stays open and nothing starts.
        draw(circle());
        draw(gesture(0, 0, 0, 200));
        assertShowing(View.GONE, View.VISIBLE, View.GONE);
        assertNull(nextStarted());

        draw(redrawnZigzag());
        assertShowing(View.GONE, View.GONE, View.VISIBLE);
        // Only the two active entries are listed, by name without the type part; choices() sorts
        // the names, so the order on screen does not matter.
        assertEquals(Arrays.asList("Dad", "Mum"), choices());
        assertNull(nextStarted());
        service.floatingView.findViewById(R.id.tvCloseButton).performClick();
        assertShowing(View.VISIBLE, View.GONE, View.GONE);

        draw(redrawnZigzag());
        assertEquals(Arrays.asList("Dad", "Mum"), choices());
        LinearLayout list = service.floatingView.findViewById(R.id.llDialogView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Dad's entry has type 3, so picking it opens an SMS to 5550000.
            if ("Dad".equals(((TextView) list.getChildAt(i)).getText().toString())) list.getChildAt(i).performClick();
        }
        assertEquals("android.intent.action.VIEW sms:5550000", describe(nextStarted()));
        assertShowing(View.VISIBLE, View.GONE, View.GONE);
    }

    private List<String> choices() {
        LinearLayout list = service.floatingView.findViewById(R.id.llDialogView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i)).getText().toString());
        // A null comparator sorts the names in natural string order.
        names.sort(null);
        return names;
    }
}

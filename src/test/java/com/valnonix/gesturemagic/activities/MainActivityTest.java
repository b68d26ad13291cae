/*
 * Checks the main screen through its views, as a user would: drawer navigation, the toolbar switch
 * for the floating service, and the exit question on back. The drawer helpers advance the looper
 * clock and call computeScroll themselves, because slides otherwise never finish. Each tap goes
 * through the list's touch handling, so row clicks are tested end to end.
 */
package com.valnonix.gesturemagic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.valnonix.gesturemagic.AppTestCase;
import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.fragment.HomeFragment;
import com.valnonix.gesturemagic.fragment.SettingFragment;
import com.valnonix.gesturemagic.service.FloatingViewService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;


public class MainActivityTest extends AppTestCase {

    /** Opens the drawer by the menu glyph and taps the row at position, as a finger would. */
    private static String tapDrawerRow(MainActivity activity, int position) {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Opening through the glyph's click, rather than calling openDrawer, also tests that the
        // glyph is wired up.
        activity.findViewById(R.id.tvMenu).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.drawerList);
        // This returns null for a row that is not laid out, so each tapped position must be on
        // screen.
        View row = list.getLayoutManager().findViewByPosition(position);
        // A row's bounds are relative to the list, which is where the events are dispatched. For
        // example, a row spanning 0 to 280 across and 48 to 96 down is tapped at (140, 72).
        float x = (row.getLeft() + row.getRight()) / 2f, y = (row.getTop() + row.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and up at the same point 50 ms apart read as a tap, not a drag or long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(drawer);
        // The drawer closing shows that the row handler ran and shut it.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The title comes back so each test can check which row sits at which position.
        return ((TextView) row.findViewById(R.id.tvTitle)).getText().toString();
    }

    /** Robolectric draws no frames: lets the slide's time pass, then runs the frame's computeScroll. */
    private static void settle(DrawerLayout drawer) {
        // One second of looper time passes so the slide can reach its end.
        idleFor(1000);
        // Moves the drawer to where its scroller now stands; the idle that follows runs the
        // callbacks posted by the state change.
        drawer.computeScroll();
        idle();
    }

    /** The menu glyph opens the drawer and each row leads to its place. */
    @Test
    public void drawerRowsGoToTheirPlaces() {
        MainActivity activity = startMain();
        // Position 1 is checked by its title first, then by the fragment it puts in the container.
        assertEquals("Setting", tapDrawerRow(activity, 1));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof SettingFragment);
        assertEquals("Home", tapDrawerRow(activity, 0));
        assertTrue(home(activity) instanceof HomeFragment);

        assertEquals("Privacy Policy", tapDrawerRow(activity, 2));
        // nextStarted skips any permission screens, so this is the first real activity the row
        // started.
        assertEquals(PrivacyPolicyActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("Rate", tapDrawerRow(activity, 3));
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The package name here is the app's own id, taken from the store intent.
        assertEquals(Uri.parse("market://details?id=com.valnonix.gesturemagic"), store.getData());
        assertEquals("Share", tapDrawerRow(activity, 4));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /** The toolbar switch starts the floating service with the reminder, and stops both from a reopened app. */
    @Test
    public void toolbarSwitchStartsAndStopsTheFloatingService() {
        // The overlay permission is reported as granted before the activity starts.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = startMain();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Switch toggle = (Switch) activity.findViewById(R.id.swAdminPermission);

        // setChecked fires the switch's change listener just as a user toggle would.
        toggle.setChecked(true);
        assertEquals(FloatingViewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The reminder is posted with notification id 1.
        assertNotNull(shadowOf(notifications).getNotification(1));

        // The service is reported as running and a new MainActivity is started, so stopping is
        // done from a fresh activity, not the one that started the service.
        markServiceRunning();
        toggle = (Switch) startMain().findViewById(R.id.swAdminPermission);
        toggle.setChecked(false);
        assertEquals(FloatingViewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The reminder is cancelled together with the service.
        assertNull(shadowOf(notifications).getNotification(1));
    }

    /** Back on the home screen asks; No stays, Yes finishes. */
    @Test
    public void backOnHomeAsksBeforeExiting() {
        MainActivity activity = startMain();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // tvNo and tvYes are views in the dialog's own layout, so they are looked up on the
        // dialog.
        dialog.findViewById(R.id.tvNo).performClick();
        assertFalse(dialog.isShowing());
        // No only closes the dialog; the activity keeps running.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvYes).performClick();
        assertFalse(dialog.isShowing());
        // Yes calls finish, which isFinishing reports.
        assertTrue(activity.isFinishing());
    }
}

package com.valnonix.gesturemagic;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.os.Environment;
import android.os.Looper;

import com.valnonix.gesturemagic.activities.BaseActivity;
import com.valnonix.gesturemagic.activities.MainActivity;
import com.valnonix.gesturemagic.fragment.HomeFragment;
import com.valnonix.gesturemagic.preferences.AppPreferences;
import com.valnonix.gesturemagic.service.FloatingViewService;
import com.valnonix.gesturemagic.utils.AppConstants;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Each test starts from a clean app: the preference singleton and the gesture file are taken anew,
 * background loads run on the calling thread so that idling the main looper finishes them, and
 * debounced clicks are enabled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected Application app;

    @Before
    public void cleanState() {
        app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        AppConstants.GESTURES_FILE = new File(Environment.getExternalStorageDirectory(), "gestures");
        AppConstants.listsDir = AppConstants.GESTURES_FILE;
        BaseActivity.visibleActivities.clear();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // ButterKnife's debounced clicks wait for a main-looper post that a finished test drops.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static HomeFragment home(MainActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    protected void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    /**
     * The host reports the floating service as running.
     */
    protected void markServiceRunning() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, FloatingViewService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
    }

    /**
     * The next activity the app started, passing over the system's permission screens.
     */
    protected Intent nextStarted() {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    /**
     * A one-stroke gesture through the given x, y pairs.
     */
    protected static Gesture gesture(float... xy) {
        ArrayList<GesturePoint> points = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) {
            points.add(new GesturePoint(xy[i], xy[i + 1], i * 10L));
        }
        Gesture gesture = new Gesture();
        gesture.addStroke(new GestureStroke(points));
        return gesture;
    }

    protected static Gesture zigzag() {
        return gesture(0, 0, 200, 0, 0, 200, 200, 200);
    }

    protected static Gesture circle() {
        float[] xy = new float[34];
        for (int i = 0; i < 17; i++) {
            xy[2 * i] = 100 + (float) (100 * Math.cos(i * Math.PI / 8));
            xy[2 * i + 1] = 100 + (float) (100 * Math.sin(i * Math.PI / 8));
        }
        return gesture(xy);
    }

    /**
     * A saved gesture as the editor leaves it: the entry stored under its key, the gesture saved
     * twice (first save and confirming save).
     */
    protected void saveGesture(String key, String entry, Gesture gesture) {
        AppPreferences.getInstance(app).putString(key, entry);
        GestureLibrary library = GestureLibraries.fromFile(AppConstants.listsDir);
        library.load();
        library.addGesture(key, gesture);
        library.addGesture(key, gesture);
        library.save();
    }
}

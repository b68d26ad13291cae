/*
 * Walks the app's activities as a user would, starting from its launch intent. Each pass builds
 * the activity named by the current intent and runs it through setup. It lets 15 seconds of
 * main-looper time pass so delayed steps fire, then answers the last permission request as
 * granted. It draws the window to a numbered PNG and follows the next activity started. The walk
 * ends when an activity starts nothing, or starts an intent with no explicit component.
 */
package com.valnonix.gesturemagic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a phone would (README: the start command): the launcher activity first, then
 * every activity the app goes on to. The phone's part only: it grants what the app asks for and
 * lets the clock run. Prints each activity shown and saves its screen as target/N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The screen counter numbers the files from 1 in the order shown.
        for (int screen = 1; intent != null && intent.getComponent() != null; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println(activity.getClass().getSimpleName());
            ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
            // Only the last request is answered; any earlier request made by the same activity
            // gets no result.
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                shadowOf(app).grantPermissions(request.requestedPermissions);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]); // all PERMISSION_GRANTED (0)
            }
            // Runs whatever the permission callback posted, without moving the clock further.
            ShadowLooper.idleMainLooper();
            save(activity.getWindow().getDecorView(), "target/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
            // Reading the next started intent also removes it, so each intent is followed once.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void save(View view, String path) throws Exception {
        // The view must already have been laid out; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Base for the app's activities: onCreate inflates the layout a subclass returns and binds its
 * views with ButterKnife, while onStart and onStop add and remove the class name in a static list
 * shared by every activity. Each change cancels and reposts a one-second delayed check on a shared
 * main-thread Handler, which sets BaseApplication.isInBackground from whether that list is empty.
 * As a result, a switch from one activity to another within that second does not flag the app as
 * backgrounded. It also offers helpers to start another activity, optionally with a scene
 * transition, and to request runtime permissions.
 */
package com.valnonix.gesturemagic.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnonix.gesturemagic.application.BaseApplication;

import java.util.ArrayList;

public abstract class BaseActivity extends AppCompatActivity {


    /**
     * Shared by all instances, with one entry per started activity keyed by class name. Two
     * started instances of the same class add two equal entries, and each stop removes only one of
     * them.
     */
    public static ArrayList<String> visibleActivities = new ArrayList<>();

    public Context activeContext;
    /**
     * Static so that removeCallbacks in any activity cancels a check that another activity posted.
     */
    public static Handler mainHandler = new Handler();
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder unbinder;
    /**
     * Read by SplashActivity, which asks for these permissions before it navigates on.
     */
    String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * SplashActivity matches this code in its onRequestPermissionsResult.
     */
    int permissionRequestCode = 1210;
    // Flags the app as backgrounded once none of its activities is visible any more.
    public Runnable updateAppStateRunnable = () -> {
        if (visibleActivities.size() == 0) {
            BaseApplication.isInBackground = true;
        } else {
            if (BaseApplication.isInBackground) {
                BaseApplication.isInBackground = false;
            }
        }
    };


    /**
     * Removes one entry, then cancels any pending check and schedules a fresh one a second later,
     * so the background decision sees the list after the stop and start of a transition have both
     * run.
     */
    private void unregisterVisible() {
        visibleActivities.remove(getClass().getName());
        mainHandler.removeCallbacks(updateAppStateRunnable);
        mainHandler.postDelayed(updateAppStateRunnable, 1000);
    }

    /**
     * Mirror of unregisterVisible: it adds the entry and restarts the same one-second check.
     */
    private void registerVisible() {
        visibleActivities.add(getClass().getName());
        mainHandler.removeCallbacks(updateAppStateRunnable);
        mainHandler.postDelayed(updateAppStateRunnable, 1000);
    }


    /**
     * Starts with no scene transition and no override animation; shouldFinish closes this activity
     * after the start call.
     */
    public void launch(Intent intent, boolean shouldFinish) {

        startActivityWithTransition(intent, null, "", false, shouldFinish, 0, 0);

    }


    public void requestAppPermissions(String[] permissionList, int permissionsRequestId) {
        ActivityCompat.requestPermissions(this, permissionList, permissionsRequestId);
    }


    /**
     * A scene transition is used only when transitionView is non-null and the API level is 21 or
     * higher; otherwise the start is plain, followed by an optional overridePendingTransition. The
     * two animation resources are ignored in the scene-transition branch. Any exception from
     * starting is printed and swallowed, and finish is then skipped because it comes after the
     * start call.
     */
    public void startActivityWithTransition(Intent intent, View transitionView, String transNameString,
                                            boolean shouldOverridePendingTransition, boolean shouldFinish, int pendingTransitionEnterRes, int pendingTransitionExitRes) {
        try {
            if (transitionView != null && Build.VERSION.SDK_INT >= 21) {
                startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, transitionView, transNameString).toBundle());
                if (shouldFinish)
                    finish();
            } else {
                startActivity(intent);
                if (shouldOverridePendingTransition) {
                    // Must follow startActivity so that the animation applies to that start.
                    overridePendingTransition(pendingTransitionEnterRes, pendingTransitionExitRes);
                }
                if (shouldFinish)
                    finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the bound view references before the activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Returning null makes onCreate skip both setContentView and view binding.
     */
    protected abstract Integer getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutResId() == null)
            return;
        setContentView(getLayoutResId());
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshed on every start, so it always points at this instance once it is started.
        activeContext = this;
        registerVisible();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterVisible();
    }


}

/*
 * Runs a sticky service that keeps a floating bubble over other apps and lets the user draw a
 * gesture to trigger a saved action. onCreate inflates one layout, adds it as a window and wires
 * the listeners; afterwards that single window is switched between the collapsed bubble, the
 * full-screen gesture pad and a choice list by changing child visibilities and swapping
 * collapsedParams for expandedParams. A drawn gesture is matched against the saved gesture
 * library; one selected match runs performAction at once, several fill the choice list, and
 * finished actions return to the bubble.
 */
package com.valnonix.gesturemagic.service;

import android.Manifest;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.model.ItemData;
import com.valnonix.gesturemagic.preferences.AppPreferences;
import com.valnonix.gesturemagic.recever.MyDevicePolicyReceiver;
import com.valnonix.gesturemagic.utils.AppConstants;
import com.valnonix.gesturemagic.utils.SystemHelper;
import com.valnonix.gesturemagic.utils.view.CustomTextView;

import java.util.ArrayList;

public class FloatingViewService extends Service implements GestureOverlayView.OnGesturePerformedListener {

    /**
     * One inflated view tree: collapseView, expandedView and optionsDialog are children of
     * floatingView, and each switch in this class and in DragTouchListener leaves exactly one of
     * them visible.
     */
    View floatingView, collapseView, expandedView;
    /**
     * collapsedParams wraps the bubble and carries its dragged x and y; expandedParams fills the
     * screen. Both are package-private so the listener classes can reuse them, and both use
     * FLAG_NOT_FOCUSABLE, so the overlay does not take key focus.
     */
    WindowManager.LayoutParams collapsedParams, expandedParams;
    WindowManager windowManager;
    private GestureLibrary gestureLibrary;
    private Gesture gesture;
    ComponentName adminComponent;
    LinearLayout optionsLayout;
    RelativeLayout optionsDialog;

    AppPreferences settings;

    /**
     * toggleFlash treats a non-null camera as the torch being on.
     */
    Camera camera = null;

    private DevicePolicyManager devicePolicyManager;

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return super.bindService(service, conn, flags);
    }

    /**
     * Lock actions run only when this returns true, because DevicePolicyManager.lockNow throws a
     * SecurityException for an app that is not an active admin.
     */
    public boolean isAdminActive() {
        return devicePolicyManager.isAdminActive(adminComponent);
    }

    /**
     * Keeps expandedParams so the choice list covers the screen just as the gesture pad did.
     */
    private void showOptionsDialog() {
        collapseView.setVisibility(View.GONE);
        expandedView.setVisibility(View.GONE);
        optionsDialog.setVisibility(View.VISIBLE);
        windowManager.updateViewLayout(floatingView, expandedParams);
    }

    /**
     * These small helpers pass the item's value string as the action's argument: a package name, a
     * URL or a phone number.
     */
    private void launchApp(ItemData item) {
        launchPackage(item.getValue());
    }

    private void runUtilityAction(ItemData item) {
        SystemHelper.openUrl(this, item.getValue());
    }

    private void makeCall(ItemData item) {
        placeCall(item.getValue(), getBaseContext());
    }

    /**
     * Returns to the collapsed bubble. Every finished action and both close buttons end here. The
     * tap that opened the pad took the bubble's touch listener away; it is given back here.
     */
    final void showFloatingWidget() {
        floatingView.setOnTouchListener(new DragTouchListener(this));
        collapseView.setVisibility(View.VISIBLE);
        expandedView.setVisibility(View.GONE);
        optionsDialog.setVisibility(View.GONE);
        windowManager.updateViewLayout(floatingView, collapsedParams);
    }

    /**
     * Loads the saved item by gesture name and runs it only if it is selected; unselected items
     * and unknown categories do nothing and leave the current view as it is. For category 5 the
     * view also stays unchanged when admin is inactive, so the pad or list remains open. For
     * example, a selected item with category 2 places a call to its value and then collapses to
     * the bubble.
     */
    final void performAction(String name) {
        ItemData item = SystemHelper.loadItem(name, getApplicationContext());
        if (item.isSelected())
            switch (item.getCategoty()) {
                case 1:
                    toggleSystemSetting(item);
                    showFloatingWidget();
                    break;
                case 2:
                    makeCall(item);
                    showFloatingWidget();
                    break;
                case 3:
                    sendSmsFromItem(item);
                    showFloatingWidget();
                    break;
                case 4:
                    launchApp(item);
                    showFloatingWidget();
                    break;
                case 5:
                    if (isAdminActive()) {
                        lockScreen(item);
                        showFloatingWidget();
                    }
                    break;
                case 6:
                    doNothing(item);
                    showFloatingWidget();
                    break;
                case 7:
                    runUtilityAction(item);
                    showFloatingWidget();
                    break;
            }
    }

    /**
     * A null floatingView counts as collapsed; otherwise the collapse_view child's visibility
     * decides, which stops a tap from expanding the pad when it is already open.
     */
    final boolean isCollapsed() {
        return (floatingView == null) || (floatingView.findViewById(R.id.collapse_view).getVisibility() == View.VISIBLE);
    }

    /**
     * The item is not used; lockNow locks the device at once and is only reached after
     * isAdminActive returned true.
     */
    private void lockScreen(ItemData item) {
        devicePolicyManager.lockNow();
    }

    private void sendSmsFromItem(ItemData item) {
        sendSms(item.getValue(), getBaseContext());
    }


    private void showOptionsList(ArrayList<String> options) {
        for (int i = 0; i < options.size(); i++) {
            CustomTextView tv = new CustomTextView(this);
            tv.setText(options.get(i).split("#@")[0]);
            tv.setTextSize(20);
            tv.setGravity(Gravity.CENTER);
            tv.setTextFont("Novecentosanswide_Normal.otf");
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setOnClickListener(new ListItemClickListener(this, options, i));
            optionsLayout.addView(tv);
        }
    }

    /**
     * Width and height get the same value, so the bubble image stays square at the saved "size".
     */
    private void setImageSize(int size, ImageView view) {
        view.requestLayout();
        view.getLayoutParams().height = size;
        view.getLayoutParams().width = size;
    }

    /**
     * The value names the setting, and only the four names below are recognised; any other value
     * does nothing. Location opens the system location settings screen instead of switching
     * location directly.
     */
    private void toggleSystemSetting(ItemData item) {
        String action = item.getValue();
        if (action.equals("Bluetooth")) {
            SystemHelper.enableBluetooth(getApplicationContext());
        } else if (action.equals("Location")) {
            startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } else if (action.equals("Torch")) {
            toggleFlash(getApplicationContext());
        } else if (action.equals("Wifi")) {
            SystemHelper.enableWifi(getApplicationContext());
        }
    }

    /**
     * Category 6 does no work; performAction still collapses back to the bubble afterwards.
     */
    private void doNothing(ItemData item) {

    }

    /**
     * Trims the stored package name and starts its launcher activity; a package that is not
     * installed or has no launch intent is skipped without any message.
     */
    public void launchPackage(String name) {
        if (getPackageManager().getLaunchIntentForPackage(name.trim()) != null) {
            startActivity(getPackageManager().getLaunchIntentForPackage(name.trim()));
        }
    }

    /**
     * The intent is built first but started only if CALL_PHONE is granted; without that permission
     * the call is dropped silently. FLAG_ACTIVITY_NEW_TASK is needed because the activity is
     * started from a service rather than an activity.
     */
    public void placeCall(String mobileNumber, Context context) {
        Intent myIntent = new Intent(Intent.ACTION_CALL);
        myIntent.setData(Uri.parse("tel:" + mobileNumber));
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(myIntent);
    }

    /**
     * Opens the messaging app on an sms: URI for the number rather than sending the message
     * directly, so the SEND_SMS permission is not needed.
     */
    public void sendSms(String number, Context context) {
        Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null));
        smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(smsIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        settings = AppPreferences.getInstance(getApplicationContext());
        // No camera is open yet, so toggleFlash here turns the torch on, matching the saved
        // "isFlashOn" state.
        if (settings.getBoolean("isFlashOn", false)) {
            toggleFlash(getApplicationContext());
        }
        devicePolicyManager = (DevicePolicyManager) getApplicationContext()
                .getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(getApplicationContext(), MyDevicePolicyReceiver.class);

        floatingView = LayoutInflater.from(this).inflate(R.layout.layout_floating_widget, null);

        // TYPE_PHONE windows sit above ordinary app windows, which keeps the bubble visible over
        // other apps.
        collapsedParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        expandedParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With TOP|LEFT gravity, x and y are offsets from the top-left corner, so the bubble
        // starts 300 px right and 500 px down; DragTouchListener moves it by changing these
        // offsets.
        collapsedParams.gravity = Gravity.TOP | Gravity.LEFT;
        collapsedParams.x = 300;
        collapsedParams.y = 500;

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Adds the only window. Every later state change reuses it through updateViewLayout, and
        // onDestroy removes it.
        windowManager.addView(floatingView, collapsedParams);

        final GestureOverlayView gov = floatingView.findViewById(R.id.gestures_overlay);
        gov.addOnGesturePerformedListener(this);
        // Both recognised and uncertain strokes are drawn in the saved "color", falling back to
        // gray_dark.
        gov.setUncertainGestureColor(settings.getInt("color", getResources().getColor(R.color.gray_dark)));
        gov.setGestureColor(settings.getInt("color", getResources().getColor(R.color.gray_dark)));

        collapseView = floatingView.findViewById(R.id.collapse_view);
        ImageView imageView = floatingView.findViewById(R.id.ivCircule);
        // ImageView.setAlpha(int) takes values from 0 to 255, so the default of 100 draws the
        // bubble partly transparent.
        imageView.setAlpha(settings.getInt("opacity", 100));
        setImageSize(settings.getInt("size", 100), imageView);
        expandedView = floatingView.findViewById(R.id.expanded_container);
        optionsDialog = floatingView.findViewById(R.id.rlDialogView);
        optionsLayout = floatingView.findViewById(R.id.llDialogView);
        TextView closeButton = floatingView.findViewById(R.id.tvCloseButton);
        TextView close = floatingView.findViewById(R.id.close_button);
        close.setOnClickListener(new RestoreClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
        // The widget starts collapsed and draggable; a tap on the bubble then opens the gesture
        // pad.
        floatingView.findViewById(R.id.root_container).setOnTouchListener(new DragTouchListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the overlay window so the bubble does not stay on screen after the service
        // stops.
        if (floatingView != null) windowManager.removeView(floatingView);
        // The torch goes off with the service; "isFlashOn" is kept, so onCreate turns it back on.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onGesturePerformed(GestureOverlayView gestureOverlayView, Gesture gesture) {
        this.gesture = gesture;
        // The library is re-read from AppConstants.listsDir for every stroke, so gestures saved
        // since the last stroke are matched without restarting the service.
        gestureLibrary = GestureLibraries.fromFile(AppConstants.listsDir);
        gestureLibrary.load();
        // Old rows are cleared before matching, so the choice list holds only the current stroke's
        // matches.
        optionsLayout.removeAllViews();
        optionsLayout.invalidate();
        ArrayList<Prediction> predictions = gestureLibrary.recognize(gesture);
        ArrayList<String> options = new ArrayList<>();
        options.clear();
        for (Prediction prediction : predictions) {
            // Predictions scoring 3.0 or below are dropped, and of the rest only names whose saved
            // item is selected count. For example, scores 5.1 (selected), 4.0 (not selected) and
            // 2.2 leave a single option, so its action runs at once.
            if (prediction.score > 3.0) {
                ItemData item = SystemHelper.loadItem(prediction.name, getApplicationContext());
                if (item.isSelected()) options.add(prediction.name);
                Log.e("appName", prediction.name);
            }
        }

        // With no options the pad stays open and unchanged, so the user can draw again.
        if (options.size() == 1) {
            performAction(options.get(0));
        } else if (options.size() > 1) {
            showOptionsDialog();
            showOptionsList(options);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then rebuilds the window.
        return START_STICKY;
    }

    // Toggles the camera torch on or off
    public void toggleFlash(Context context) {
        // Devices without a flash do nothing. Errors, for example Camera.open failing while
        // another app holds the camera, are caught and printed, not rethrown.
        try {
            if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                // torch is off: open the camera and switch the flash on
                if (camera == null) {
                    camera = Camera.open();
                    Camera.Parameters p = camera.getParameters();
                    p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(p);
                    // On many devices torch mode lights only while preview is running, so
                    // startPreview follows setParameters.
                    camera.startPreview();
                    settings.putBoolean("isFlashOn",true);
                } else {
                    // Releasing the camera and setting it to null marks the torch as off for the
                    // next toggle and frees the camera for other apps.
                    settings.putBoolean("isFlashOn",false);
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

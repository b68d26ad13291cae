/*
 * Settings screen that loads four switches from stored preferences and the live admin state, then
 * attaches listeners that write preferences and start or stop FloatingViewService. Values are set
 * before the listeners exist, so loading fires nothing. onResume later re-syncs the service and
 * admin switches from the real state, and by then any change it makes runs the listeners. Turning
 * the service on goes through requestOverlayPermission, whose settings round trip comes back in
 * onActivityResult.
 */
package com.valnonix.gesturemagic.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.activities.MainActivity;
import com.valnonix.gesturemagic.preferences.AppPreferences;
import com.valnonix.gesturemagic.service.FloatingViewService;
import com.valnonix.gesturemagic.utils.AdHelper;
import com.valnonix.gesturemagic.utils.view.CustomTextView;
import com.google.android.gms.ads.AdView;

/**
 * A simple {@link Fragment} subclass.
 */
public class SettingFragment extends DeviceAdminFragment {


    @BindView(R.id.tvGestureService)
    CustomTextView tvGestureService;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    @BindView(R.id.tvAdminPermission)
    CustomTextView tvAdminPermission;
    @BindView(R.id.swGestureService)
    Switch swGestureService;
    @BindView(R.id.rlGesturOnBoot)
    RelativeLayout rlGesturOnBoot;
    @BindView(R.id.rlUninstall)
    RelativeLayout rlUninstall;

    @BindView(R.id.ad_view)
    AdView adView;
    @BindView(R.id.swGesturOnBoot)
    Switch swGesturOnBoot;
    @BindView(R.id.tvGesturOnBoot)
    CustomTextView tvGesturOnBoot;
    @BindView(R.id.swAdminPermission)
    Switch swAdminPermission;
    @BindView(R.id.swNotification)
    Switch swNotification;
    /**
     * Read and written by all four switch listeners; it is assigned in initialize before any of
     * them is attached.
     */
    AppPreferences prefs;

    @OnClick({R.id.rlGestureSetting, R.id.rlUninstall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlGestureSetting:
                // The running service is stopped before the service settings screen is shown, and
                // nothing here restarts it.
                if (isServiceRunning(FloatingViewService.class)) {
                    Intent intent = new Intent(getActivity(),
                            FloatingViewService.class);
                    getActivity().stopService(intent);
                }
                ServiceSettingFragment serviceSettingFragment = new ServiceSettingFragment();

                mainActivity.showFragment(serviceSettingFragment, R.id.container_body, true, false, false);

                break;

            case R.id.rlUninstall:
                // Android refuses to uninstall an app with an active device admin, so the admin is
                // removed first; both branches then call uninstallApp.
                if (isDeviceAdminActive()) {
                    devicePolicyManager.removeActiveAdmin(adminComponent);
                    uninstallApp();
                } else {
                    uninstallApp();
                }


                break;
        }
    }

    @Override
    public Integer getLayoutResId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize();
    }

    @BindView(R.id.rlGestureSetting)
    RelativeLayout rlGestureSetting;
    @BindView(R.id.rlGestureService)
    RelativeLayout rlGestureService;
    @BindView(R.id.tvUninstall)
    CustomTextView tvUninstall;
    @BindView(R.id.rlAdminPermission)
    RelativeLayout rlAdminPermission;
    @BindView(R.id.tvGestureSetting)
    CustomTextView tvGestureSetting;

    private void initialize() {
        initDeviceAdmin();
        AdHelper.showBannerAd(rlAds, adView);
        // onViewClicked and the switch listeners use mainActivity, so it is assigned before any
        // listener is attached.
        mainActivity = (MainActivity) getActivity();
        mainActivity.hideAdminSwitch();
        AdHelper.initInterstitial(getContext());
        prefs = AppPreferences.getInstance(getContext());
        // Defaults apply when nothing is stored yet: the service switch starts off and the boot
        // and notification switches start on. The admin switch ignores preferences and follows
        // isDeviceAdminActive.
        swGestureService.setChecked(prefs.getBoolean("Service", false));
        swAdminPermission.setChecked(isDeviceAdminActive());
        swGesturOnBoot.setChecked(prefs.getBoolean("BootService", true));
        swNotification.setChecked(prefs.getBoolean("notification", true));
        // Attached only after every switch holds its initial value, so the setChecked calls above
        // cause no preference writes or service changes.
        setListeners();

    }

    /**
     * Called only where overlay drawing is granted or not required: from
     * requestOverlayPermission's else branch and from onActivityResult.
     */
    private void startFloatingService() {
        getContext().startService(new Intent(getActivity(),
                FloatingViewService.class));
    }

    final void requestOverlayPermission() {
        // From API 23 on, drawing over other apps needs a user grant, so without one the system
        // overlay settings page for this package opens with request code 2084. Older versions, or
        // an existing grant, start the service at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getContext())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getContext().getPackageName()));
            startActivityForResult(intent, 2084);
        } else {
            startFloatingService();
        }
    }


    private void setListeners() {
        swNotification.setOnCheckedChangeListener(new NotificationSwitchListener(this));
        swAdminPermission.setOnCheckedChangeListener(new AdminSwitchListener(this));
        swGestureService.setOnCheckedChangeListener(new ServiceSwitchListener(this));
        swGesturOnBoot.setOnCheckedChangeListener(new BootSwitchListener(this));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // In this fragment only requestOverlayPermission sends 2084, and only on API 23 or later,
        // so the API 23 canDrawOverlays call is reached only there; code 1 from the admin switch
        // gets only the superclass handling.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2084:
                // Re-checks when the settings screen returns. Once the permission is granted the
                // service starts; if it is still missing nothing more happens, and onResume
                // unchecks the switch.
                if (Settings.canDrawOverlays(getContext())) startFloatingService();
                break;
        }
    }

    @Override
    public void onResume() {
        // Re-syncs both switches every time the screen returns. The listeners are attached by now,
        // so a change fires them: if the service stopped while the switch was on,
        // setChecked(false) runs ServiceSwitchListener, which only writes "Service" as false
        // because nothing is running.
        swGestureService.setChecked(isServiceRunning(FloatingViewService.class));
        swAdminPermission.setChecked(isDeviceAdminActive());
        super.onResume();
    }
}

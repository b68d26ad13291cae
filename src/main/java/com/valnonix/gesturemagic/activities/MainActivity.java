/*
 * Hosts the main screen: a toolbar, a navigation drawer fragment whose item clicks come back
 * through onItemMenuClick, and one container whose content is swapped by showFragment. Drawer
 * positions 0 and 1 put the home and settings fragments on the back stack, while positions 2 to 4
 * open the privacy policy, the store listing or a share. Back presses close the drawer, close the
 * home fragment's menu, pop back to the root, or ask whether to exit, depending on which fragment
 * sits at the back stack depth. It also posts an ongoing reminder notification, asks for the
 * overlay permission before starting FloatingViewService, and lets callers hide, show or check the
 * device-admin switch.
 */
package com.valnonix.gesturemagic.activities;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.fragment.AddGestureFragment;
import com.valnonix.gesturemagic.fragment.FragmentDrawer;
import com.valnonix.gesturemagic.fragment.HomeFragment;
import com.valnonix.gesturemagic.fragment.ItemMenuCallback;
import com.valnonix.gesturemagic.fragment.ServiceSettingFragment;
import com.valnonix.gesturemagic.fragment.SettingFragment;
import com.valnonix.gesturemagic.preferences.AppPreferences;
import com.valnonix.gesturemagic.recever.MyDevicePolicyReceiver;
import com.valnonix.gesturemagic.service.FloatingViewService;
import com.valnonix.gesturemagic.utils.AdHelper;
import com.valnonix.gesturemagic.utils.PermissionUtils;
import com.valnonix.gesturemagic.utils.SystemHelper;
import com.valnonix.gesturemagic.utils.view.CustomTextView;

public class MainActivity extends BaseActivity implements ItemMenuCallback {

    @BindView(R.id.tvMenu)
    CustomTextView tvMenu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private FragmentDrawer drawerFragment;

    Fragment currentFragment;
    NotificationManager notificationManager;
    AppPreferences preferences;
    DevicePolicyManager devicePolicyManager;
    ComponentName adminComponent;
    @BindView(R.id.swAdminPermission)
    Switch swAdminPermission;


    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * Treats the fragment whose list index equals the back stack depth as the one on screen. For
     * example, with only the home entry on the stack the depth is 1, so index 1 is read. An open
     * home menu is closed before the drawer opens.
     */
    @OnClick(R.id.tvMenu)
    public void onViewClicked() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = getSupportFragmentManager().getFragments().get(
                fm.getBackStackEntryCount());

        if (fragment instanceof HomeFragment) {
            if (((HomeFragment) fragment).isMenuOpen()) {
                ((HomeFragment) fragment).hideMenu();
            }
        }

        drawerFragment.openDrawer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it needs the views bound there.
        setupViews();
    }

    /**
     * showSection(0) makes the home fragment the first back stack entry, and the back handling and
     * popFragmentsToRoot depend on that.
     */
    private void setupViews() {
        initAdminComponents();
        setSupportActionBar(toolbar);
        preferences = AppPreferences.getInstance(this);
        drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
        drawerFragment.setCallback(this);
        showSection(0);
        // The switch's change handler receives this activity as its argument.
        swAdminPermission.setOnCheckedChangeListener(new ServiceToggleListener(this));
    }

    /**
     * Posts only when the "notification" preference is true or unset. The activity argument must
     * be a fully qualified class name: if Class.forName fails, the notification goes out with a
     * null content intent. The fixed id 1 makes each call replace the previous reminder. Because
     * it is ongoing and not auto-cancelled, it stays until cancelNotification clears it.
     */
    public void showReminderNotification(String activity) {
        if (preferences.getBoolean("notification", true)) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            PendingIntent pendingIntent = null;
            try {
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, so a
                // later call redirects the existing one.
                pendingIntent = PendingIntent.getActivity(this, 0, new Intent(getApplicationContext(), Class.forName(activity)), PendingIntent.FLAG_UPDATE_CURRENT);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            int color = getResources().getColor(R.color.gray_dark);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
            mBuilder.setSmallIcon(R.drawable.circuleicon);
            mBuilder.setContentTitle(getString(R.string.app_name)).setContentText("Gentle reminder");
            mBuilder.setAutoCancel(false);
            mBuilder.setSound(null);
            mBuilder.setColor(color);
            mBuilder.setOngoing(true);
            mBuilder.setContentIntent(pendingIntent);

            notificationManager.notify(1, mBuilder.build());
        }
    }

    /**
     * Cancels every notification of the app, whichever instance posted it.
     */
    public void cancelNotification() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
    }

    /**
     * Positions 0 and 1 replace the container and add a back stack entry. Positions 2 to 4 leave
     * the container as it is, and any other value does nothing.
     */
    private void showSection(int position) {
        currentFragment = null;
        String title = getString(R.string.app_name);
        switch (position) {
            case 0:
                currentFragment = new HomeFragment();
                title = getString(R.string.app_name);
                showFragment(currentFragment, R.id.container_body, true, false, false);
                break;
            case 1:
                currentFragment = new SettingFragment();
                showFragment(currentFragment, R.id.container_body, true, false, false);
                break;

            case 2:
                Intent intent = new Intent(this, PrivacyPolicyActivity.class);
                startActivity(intent);
                break;
            case 3:
                SystemHelper.openAppInMarket(this);
                break;
            case 4:
                SystemHelper.shareApp(this);
                break;

            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();

        // An open drawer takes the back press before any fragment logic runs.
        if (drawerFragment.isVisible()) {
            drawerFragment.closeDrawer();
        } else {
            Fragment fragment = getSupportFragmentManager().getFragments().get(
                    fm.getBackStackEntryCount());
            // At depth 1 or less only the home fragment reacts, so a back press on another
            // fragment at that depth does nothing.
            if (fm.getBackStackEntryCount() <= 1) {
                if (fragment instanceof HomeFragment) {
                    if (((HomeFragment) fragment).isMenuOpen()) {
                        ((HomeFragment) fragment).hideMenu();
                    } else {
                        showExitDialog();
                    }
                }

            } else {
                if (fragment instanceof HomeFragment) {
                    if (((HomeFragment) fragment).isMenuOpen()) {
                        ((HomeFragment) fragment).hideMenu();
                    } else {
                        showExitDialog();
                    }
                } else if (fragment instanceof SettingFragment){
                    AdHelper.showInterstitial();
                    popFragmentsToRoot();
                }else if (fragment instanceof ServiceSettingFragment) {
                    // Leaving the service settings screen first runs the overlay check, which may
                    // start the floating service or open the system permission screen.
                    checkOverlayPermission();
                    super.onBackPressed();
                } else if (fragment instanceof AddGestureFragment) {
                    AdHelper.showInterstitial();
                    super.onBackPressed();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through one of its two buttons, whose
     * listeners receive the dialog.
     */
    private void showExitDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit);
        Button yes = dialog.findViewById(R.id.tvYes);
        Button no = dialog.findViewById(R.id.tvNo);

        // Each label ends with one character built from a supplementary code point, appended as
        // its surrogate pair.
        yes.setText(" Yes " + codePointToString(0x1F61E));
        no.setText(" No " + codePointToString(0x1F60A));


        yes.setOnClickListener(new ExitDialogListener(this, dialog));
        no.setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.setCancelable(false);
        dialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 20811 is the overlay settings request from checkOverlayPermission. Its result code is
        // ignored and the permission is checked again directly; without it the screen is not
        // opened again.
        if (requestCode == 20811) {
            // The request's result code is ignored here; the permission is checked again directly.
            if (Settings.canDrawOverlays(this)) startFloatingService();
        } else if (resultCode == RESULT_OK) {
            // Any other request is forwarded to the fragment in the container only on RESULT_OK;
            // this includes granted permission requests, which arrive with null data.
            getSupportFragmentManager().findFragmentById(R.id.container_body).onActivityResult(requestCode, resultCode, data);

        }
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * A granted request goes on as a RESULT_OK for its code, which the fragment that asked follows up.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current state of every requested permission rather than reading grantResults.
        if (grantResults.length > 0 && PermissionUtils.hasPermissions(this, permissions)) {
            onActivityResult(requestCode, RESULT_OK, null);
        }
    }

    @Override
    public void onItemMenuClick(View view, int position) {
        showSection(position);
    }

    /**
     * The tag is the fragment's simple class name. When removeAllBackstack is true, the whole
     * stack is popped first and the new fragment replaces the container without a new entry.
     * commitAllowingStateLoss avoids an exception when this is called after the state is saved, at
     * the cost of that transaction not being kept in the saved state.
     */
    public void showFragment(Fragment fragmentToShow, int containerId, boolean addToBackstack, boolean replacePreviousBackstack, boolean removeAllBackstack) {
        String tag = fragmentToShow.getClass().getSimpleName();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (fm.getBackStackEntryCount() > 0 && removeAllBackstack) {
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        if (addToBackstack && !removeAllBackstack) {
            ft.replace(containerId, fragmentToShow, tag).addToBackStack(tag).commitAllowingStateLoss();
        } else {
            ft.replace(containerId, fragmentToShow, tag).commitAllowingStateLoss();


        }
    }

    /**
     * Needs a non-empty back stack, since getBackStackEntryAt(-1) throws.
     * executePendingTransactions finishes the pop before this method returns.
     */
    public void popTopFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentManager.BackStackEntry stack_item = getSupportFragmentManager()
                .getBackStackEntryAt(fm.getBackStackEntryCount() - 1);
        getSupportFragmentManager().popBackStack(stack_item.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);

        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * The index count - (count - 1) is always 1, the second entry, and popping it inclusively
     * leaves only the first. For example, at depth 3 entries 1 and 2 are removed and depth 1
     * remains. Needs at least two entries.
     */
    public void popFragmentsToRoot() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentManager.BackStackEntry stack_item = getSupportFragmentManager()
                .getBackStackEntryAt(fm.getBackStackEntryCount() - (fm.getBackStackEntryCount() - 1));
        getSupportFragmentManager().popBackStack(stack_item.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);


        getSupportFragmentManager().executePendingTransactions();
    }

    public String codePointToString(int codePoint) {
        return new String(Character.toChars(codePoint));
    }

    public void initAdminComponents() {

        // Pairs the device policy service with the admin receiver component this app declares.
        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, MyDevicePolicyReceiver.class);

    }

    public void hideAdminSwitch() {
        swAdminPermission.setVisibility(View.GONE);
    }

    public void showAdminSwitch() {
        swAdminPermission.setVisibility(View.VISIBLE);
    }

    public void setAdminSwitchChecked(boolean checked) {
        swAdminPermission.setChecked(checked);
    }

    /**
     * Below API 23 the overlay permission needs no runtime grant, so the service starts at once.
     * Otherwise, without the grant, the per-package settings screen opens, and onActivityResult
     * starts the service if the user allowed it.
     */
    final void checkOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 20811);
            } else {
                startFloatingService();
            }

        } else {
            startFloatingService();
        }

    }

    private void startFloatingService() {
        Intent svc = new Intent(this, FloatingViewService.class);
        startService(svc);
    }

    /**
     * Matches by class name against the running services the system reports; Integer.MAX_VALUE
     * puts no cap on the list. Since Android O that list is limited to the caller's own services.
     */
    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


}

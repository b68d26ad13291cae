/*
 * Keeps the "AdminPermission" preference in step with the admin switch. When the switch is turned
 * on while device admin is not yet active, it opens the system screen that asks the user to
 * activate the app's admin component.
 */
package com.valnonix.gesturemagic.fragment;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.widget.CompoundButton;

import com.valnonix.gesturemagic.R;

final class AdminSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingFragment fragment;

    AdminSwitchListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Taken when admin is already active or the switch goes off. The stored value follows the
        // switch, and only switching off removes the admin.
        if (this.fragment.isDeviceAdminActive() || !isChecked) {
            this.fragment.prefs.putBoolean("AdminPermission", isChecked);
            if (!isChecked) this.fragment.devicePolicyManager.removeActiveAdmin(this.fragment.adminComponent);
            return;
        }
        // The preference is written before the system screen opens, so it follows the switch, not
        // the real admin state; the fragment's onResume resets the switch itself from
        // isDeviceAdminActive. The request uses code 1.
        this.fragment.prefs.putBoolean("AdminPermission", isChecked);
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, this.fragment.adminComponent);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, this.fragment.getString(R.string.any_user_in_this_phone_will_not_be_allowed_to_uninstall_this_application_when_it_s_switch_on));
        this.fragment.startActivityForResult(intent, 1);
    }
}

package com.valnonix.gesturemagic.fragment;

import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.view.View;

import com.valnonix.gesturemagic.R;

/**
 * Closes the prompt dialog, then asks the system to activate this app's device admin component
 * with the uninstall-protection explanation. Request code 2084 opens the lock editor once granted.
 */
final class AdminPermissionClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    final Dialog dialog;

    AdminPermissionClickListener(HomeFragment homeFragment, Dialog dialog) {
        this.fragment = homeFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(
                DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, fragment.adminComponent);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, fragment.getString(R.string.any_user_in_this_phone_will_not_be_allowed_to_uninstall_this_application_when_it_s_switch_on));
        fragment.startActivityForResult(intent, 2084);
    }
}

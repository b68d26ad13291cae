/*
 * Handles a tap on a system-setting row by opening the add-gesture screen for that setting and
 * then dismissing the dialog.
 */
package com.valnonix.gesturemagic.fragment;

import android.app.Activity;
import android.app.Dialog;

import com.valnonix.gesturemagic.adpter.SystemSettingAdapter;

final class SingleChoiceDialogListener extends SystemSettingAdapter {
    final HomeFragment fragment;
    final Dialog dialog;

    SingleChoiceDialogListener(HomeFragment homeFragment, Activity activity, String[] items, Dialog dialog) {
        super(activity, items);
        this.fragment = homeFragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the fragment's systemSettingItems. Only the text before the first
        // "@" is kept, then "%1" is appended. For example, "Sound@abc" becomes "Sound%1".
        this.fragment.openAddGesture(this.fragment.systemSettingItems[position].split("@")[0] + "%1");
        this.dialog.dismiss();
    }
}

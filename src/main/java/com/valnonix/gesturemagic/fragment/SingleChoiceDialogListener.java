package com.valnonix.gesturemagic.fragment;

import android.app.Activity;
import android.app.Dialog;

import com.valnonix.gesturemagic.adpter.SystemSettingAdapter;

final class SingleChoiceDialogListener extends SystemSettingAdapter {
    final HomeFragment fragment;
    final Dialog dialog7;

    SingleChoiceDialogListener(HomeFragment homeFragment, Activity activity, String[] strArr, Dialog dialog) {
        super(activity, strArr);
        this.fragment = homeFragment;
        this.dialog7 = dialog;
    }

    @Override
    public void onItemClick(int i) {
        // Keeps the text before the first "@" and appends "%1", so "a@b" becomes "a%1". An item
        // with no "@" is used whole.
        this.fragment.openAddGesture(this.fragment.systemSettingItems[i].split("@")[0] + "%1");
        this.dialog7.dismiss();
    }
}

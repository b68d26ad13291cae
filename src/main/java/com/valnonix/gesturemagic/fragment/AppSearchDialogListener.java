/*
 * Handles a tap on a row in the app picker. It builds a target string from the app's name and
 * package, opens the add-gesture screen with it, and then closes the dialog.
 */
package com.valnonix.gesturemagic.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.valnonix.gesturemagic.adpter.ApplListAdapter;
import com.valnonix.gesturemagic.model.Applist;

import java.util.List;

final class AppSearchDialogListener extends ApplListAdapter {
    final HomeFragment fragment;
    final Dialog dialog;
    final EditText searchInput;

    AppSearchDialogListener(HomeFragment homeFragment, Activity activity, List<Applist> list, EditText editText, Dialog dialog) {
        super(activity, list);
        this.fragment = homeFragment;
        this.searchInput = editText;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position) {
        // The list the position indexes depends on the search box. With an empty box the rows come
        // from the full appList; otherwise they come from filteredAppList. For example, name
        // "Notes" and package "a.notes" yield "Notes#@a.notes %4".
        if (this.searchInput.getText().toString().equals("")) {
            this.fragment.openAddGesture(this.fragment.appList.get(position).getName() + "#@" + this.fragment.appList.get(position).getPackageName() + " %4");
        } else {
            this.fragment.openAddGesture(this.fragment.filteredAppList.get(position).getName() + "#@" + this.fragment.filteredAppList.get(position).getPackageName() + " %4");
        }
        this.dialog.dismiss();
    }
}

/*
 * Filters the app list as the user types. An empty query gives the adapter the full appList back.
 * Any other query rebuilds the fragment's shared filteredAppList and hands that list to the
 * adapter.
 */
package com.valnonix.gesturemagic.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnonix.gesturemagic.adpter.ApplListAdapter;
import com.valnonix.gesturemagic.model.Applist;

import java.util.Iterator;

final class AppSearchTextWatcher implements TextWatcher {
    final HomeFragment fragment;
    final ApplListAdapter adapter;

    AppSearchTextWatcher(HomeFragment homeFragment, ApplListAdapter applListAdapter) {
        this.fragment = homeFragment;
        this.adapter = applListAdapter;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.toString().equals("")) {
            this.adapter.setFilteredApps(this.fragment.appList);
            return;
        }
        // Cleared first so each keystroke rebuilds the matches from scratch rather than adding to
        // the previous results.
        this.fragment.filteredAppList.clear();
        Iterator<Applist> it = this.fragment.appList.iterator();
        while (it.hasNext()) {
            Applist applist = it.next();
            // The match is a case-insensitive substring test. For example, query "ma" matches
            // "Mail" and "Smart Home" but not "Clock".
            if (applist.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                this.fragment.filteredAppList.add(applist);
            } else {
                this.fragment.filteredAppList.remove(applist);
            }
        }
        this.adapter.setFilteredApps(this.fragment.filteredAppList);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}

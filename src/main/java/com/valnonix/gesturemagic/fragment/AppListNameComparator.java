/*
 * Orders app entries by name with the case-sensitive String.compareTo, so "Zoom" sorts before
 * "apple".
 */
package com.valnonix.gesturemagic.fragment;

import com.valnonix.gesturemagic.model.Applist;

import java.util.Comparator;

public class AppListNameComparator implements Comparator<Applist> {
    final HomeFragment fragment;

    public AppListNameComparator(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public int compare(Applist applist, Applist applist2) {
        return applist.name.compareTo(applist2.name);
    }
}

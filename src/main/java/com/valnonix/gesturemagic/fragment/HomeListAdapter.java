/*
 * A gesture list adapter whose row click only closes the fragment's menu when it is open. The
 * OnItemActionListener is handed straight to the base adapter.
 */
package com.valnonix.gesturemagic.fragment;

import android.content.Context;
import android.view.View;

import com.valnonix.gesturemagic.adpter.GestureAdapter;
import com.valnonix.gesturemagic.adpter.OnItemActionListener;
import com.valnonix.gesturemagic.model.ItemData;

import java.util.List;

final class HomeListAdapter extends GestureAdapter {
    final HomeFragment fragment;

    HomeListAdapter(HomeFragment homeFragment, Context context, List<ItemData> list, OnItemActionListener onItemActionListener) {
        super(context, list, onItemActionListener);
        this.fragment = homeFragment;
    }

    @Override
    public void onItemClick(int position, View view) {
        // If the menu is closed, a row click does nothing here.
        if (this.fragment.isMenuOpen()) {
            this.fragment.hideMenu();
        }
    }
}

/*
 * Acts on the choice made in a gesture row's popup menu, identified by comparing the item title
 * with string resources. Delete removes the gesture from both the library and the list and saves.
 * View opens the gesture's view screen. The row position is fixed when the listener is built.
 */
package com.valnonix.gesturemagic.fragment;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.valnonix.gesturemagic.R;

final class HomeItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    final HomeFragment fragment;
    final int position;

    HomeItemMenuListener(HomeFragment homeFragment, int position) {
        this.fragment = homeFragment;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getTitle().equals(this.fragment.getString(R.string.delete))) {
            // The library entry is removed before the list item, because its name is read from
            // that item.
            this.fragment.gestureLibrary.removeEntry(this.fragment.itemDataList.get(this.position).getName());
            this.fragment.itemDataList.remove(this.position);
            // Saved right away so the deletion persists beyond this screen.
            this.fragment.gestureLibrary.save();
            this.fragment.adapter.notifyDataSetChanged();
            // The empty-state message shows only when no gestures remain.
            if (this.fragment.itemDataList.size() == 0) {
                this.fragment.tvMessage.setVisibility(View.VISIBLE);
            } else {
                this.fragment.tvMessage.setVisibility(View.GONE);
            }
        } else if (menuItem.getTitle().equals(this.fragment.getString(R.string.view))) {
            this.fragment.openViewGesture(this.fragment.itemDataList.get(this.position).getColor(), this.fragment.itemDataList.get(this.position).getName());
        }
        // Returns true for every item, marking the click as handled.
        return true;
    }
}

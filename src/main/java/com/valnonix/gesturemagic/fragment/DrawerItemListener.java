/*
 * Closes the navigation drawer, then forwards the item click with the same view and position to
 * the drawer's callback; long clicks are ignored.
 */
package com.valnonix.gesturemagic.fragment;

import android.view.View;

final class DrawerItemListener implements ItemClickCallback {
    final FragmentDrawer drawer;

    DrawerItemListener(FragmentDrawer fragmentDrawer) {
        this.drawer = fragmentDrawer;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.drawer.drawerLayout.closeDrawer(this.drawer.drawerView);
        this.drawer.callback.onItemMenuClick(view, position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}

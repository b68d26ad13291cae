/*
 * Closes the drawer on any touch of the view it is attached to and returns false, so the touch is
 * not consumed and normal handling continues.
 */
package com.valnonix.gesturemagic.fragment;

import android.view.MotionEvent;
import android.view.View;

final class DrawerTouchListener implements View.OnTouchListener {
    final FragmentDrawer drawer;

    DrawerTouchListener(FragmentDrawer fragmentDrawer) {
        this.drawer = fragmentDrawer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.drawer.drawerLayout.closeDrawer(this.drawer.drawerView);
        return false;
    }
}

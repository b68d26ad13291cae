/*
 * Closes the fragment's menu when the attached view is touched while the menu is open. Returning
 * false lets the view handle the touch as usual.
 */
package com.valnonix.gesturemagic.fragment;

import android.view.MotionEvent;
import android.view.View;

final class HomeFirstTouchListener implements View.OnTouchListener {
    final HomeFragment fragment;

    HomeFirstTouchListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.fragment.isMenuOpen()) {
            this.fragment.hideMenu();
        }
        return false;
    }
}

/*
 * Any touch on the attached view hides the soft keyboard for the search input. It returns false so
 * the view still handles the touch.
 */
package com.valnonix.gesturemagic.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

final class SearchSecondFocusTouchListener implements View.OnTouchListener {
    final HomeFragment fragment;
    final EditText input;

    SearchSecondFocusTouchListener(HomeFragment homeFragment, EditText editText) {
        this.fragment = homeFragment;
        this.input = editText;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.fragment.hideKeyboard(this.input);
        return false;
    }
}

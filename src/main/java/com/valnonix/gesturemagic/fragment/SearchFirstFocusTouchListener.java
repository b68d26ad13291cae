/*
 * Hides the soft keyboard for the search input whenever the attached view is touched. It returns
 * false so the touch still reaches that view.
 */
package com.valnonix.gesturemagic.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

final class SearchFirstFocusTouchListener implements View.OnTouchListener {
    final HomeFragment fragment;
    final EditText input;

    SearchFirstFocusTouchListener(HomeFragment homeFragment, EditText editText) {
        this.fragment = homeFragment;
        this.input = editText;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.fragment.hideKeyboard(this.input);
        return false;
    }
}

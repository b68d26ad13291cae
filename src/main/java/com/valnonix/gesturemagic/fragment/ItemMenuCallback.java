/*
 * Callback for a menu click on the list item at a given position.
 */
package com.valnonix.gesturemagic.fragment;

import android.view.View;

public interface ItemMenuCallback {
    void onItemMenuClick(View view, int position);
}

/*
 * Callback for a tap or a long press on a list item, given the item's view and position.
 */
package com.valnonix.gesturemagic.fragment;

import android.view.View;

public interface ItemClickCallback {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}

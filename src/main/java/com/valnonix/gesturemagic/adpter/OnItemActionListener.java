/*
 * Callback for a long press on a list item, given its position and the pressed view.
 */
package com.valnonix.gesturemagic.adpter;

import android.view.View;

public interface OnItemActionListener {
    void onItemLongClick(int position, View v);
}

/*
 * Long-press handler for a gesture image that reports the bind-time position and the pressed view
 * to the adapter's OnItemActionListener.
 */
package com.valnonix.gesturemagic.adpter;

import android.view.View;

final class GestureLongClickListener implements View.OnLongClickListener {
final GestureAdapter adapter;
final int position;

    GestureLongClickListener(GestureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.listener.onItemLongClick(position,view);
        // Returning true consumes the long press, so no ordinary click follows when the finger
        // lifts.
        return true;
    }

}

/*
 * Toggles one gesture's selected flag when its image is tapped, persists it, redraws the list and
 * then tells the adapter's subclass.
 */
package com.valnonix.gesturemagic.adpter;

import android.view.View;

import com.valnonix.gesturemagic.model.ItemData;
import com.valnonix.gesturemagic.utils.SystemHelper;

final class GestureClickListener implements View.OnClickListener {
    final GestureAdapter adapter;
final ItemData data;
final int position;

    GestureClickListener(GestureAdapter adapter, ItemData data, int pos) {
        this.adapter = adapter;
        this.data = data;
        this.position = pos;
    }

    @Override
    public void onClick(View view) {
        data.setSelected(!data.isSelected());
        // Saving before notifyDataSetChanged keeps the stored state in step with the redraw, which
        // reads isSelected from this same ItemData object.
        SystemHelper.saveItem(data, adapter.context);
        adapter.notifyDataSetChanged();
        adapter.onItemClick(position,view);
    }
}

/*
 * Click handler for a setting row that forwards the position captured when the row was bound to
 * SystemSettingAdapter.onItemClick.
 */
package com.valnonix.gesturemagic.adpter;

import android.view.View;

final class SystemSettingClickListener implements View.OnClickListener{
    final SystemSettingAdapter adapter;
    final int position;

    SystemSettingClickListener(SystemSettingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(position);
    }
}

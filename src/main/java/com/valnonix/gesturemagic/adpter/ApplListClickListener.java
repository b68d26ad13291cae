/*
 * Click handler for one application row that forwards the position captured at bind time to the
 * adapter's abstract onItemClick.
 */
package com.valnonix.gesturemagic.adpter;

import android.view.View;

final class ApplListClickListener implements View.OnClickListener {
    final ApplListAdapter adapter;
    final int position;

    ApplListClickListener(ApplListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(position);
    }
}

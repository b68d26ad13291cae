/*
 * Click handler for a contact row that passes its bind-time position to
 * ContactAdapter.onItemClick.
 */
package com.valnonix.gesturemagic.adpter;

import android.view.View;

final class ContactClickListener implements View.OnClickListener {
    final ContactAdapter adapter;
    final int position;

    ContactClickListener(ContactAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(position);
    }
}

/*
 * Click handler for one row of the gesture choice list. It keeps the service, the shared list of
 * matched gesture names and the row's position, and runs performAction on that name when tapped.
 */
package com.valnonix.gesturemagic.service;

import android.view.View;

import java.util.ArrayList;

final class ListItemClickListener implements View.OnClickListener {
    final FloatingViewService service;
    final ArrayList<String> items;
    final int position;

    ListItemClickListener(FloatingViewService service, ArrayList<String> items, int position) {
        this.service = service;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        service.performAction(items.get(position));
    }
}

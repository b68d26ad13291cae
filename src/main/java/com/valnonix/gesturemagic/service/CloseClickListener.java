/*
 * Click handler that returns the floating widget to its collapsed, draggable bubble through
 * FloatingViewService.showFloatingWidget.
 */
package com.valnonix.gesturemagic.service;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final FloatingViewService service;

    CloseClickListener(FloatingViewService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.showFloatingWidget();
    }
}

/*
 * Click handler with the same effect as CloseClickListener: it returns the widget to its draggable
 * collapsed bubble.
 */
package com.valnonix.gesturemagic.service;

import android.view.View;

final class RestoreClickListener implements View.OnClickListener {
    final FloatingViewService service;

    RestoreClickListener(FloatingViewService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.showFloatingWidget();
    }
}

/*
 * Drags the collapsed bubble around the screen and turns a tap into opening the gesture pad.
 * ACTION_DOWN saves the window position and the raw finger position; each ACTION_MOVE adds the
 * finger's offset to that saved start and pushes collapsedParams to the WindowManager; ACTION_UP
 * measures the total offset and, if it is small, swaps to the expanded view. The listener writes
 * directly into the service's shared layout params and child views.
 */
package com.valnonix.gesturemagic.service;

import android.view.MotionEvent;
import android.view.View;

final class DragTouchListener implements View.OnTouchListener {
    final FloatingViewService service;
    private int startParamX;
    private int startParamY;
    private float touchStartX;
    private float touchStartY;

    DragTouchListener(FloatingViewService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startParamX = service.collapsedParams.x;
                startParamY = service.collapsedParams.y;
                touchStartX = event.getRawX();
                touchStartY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                // Raw screen coordinates are used because the window itself moves during the drag,
                // so view-relative positions would shift under the finger.
                int x = (int) (event.getRawX() - touchStartX);
                int y = (int) (event.getRawY() - touchStartY);
                // a release with almost no movement counts as a tap and expands the widget
                if (Math.abs(x) < 5 && Math.abs(y) < 5 && service.isCollapsed()) {
                    service.floatingView.setOnTouchListener(null);
                    service.collapseView.setVisibility(View.GONE);
                    service.optionsDialog.setVisibility(View.GONE);
                    service.expandedView.setVisibility(View.VISIBLE);
                    service.windowManager.updateViewLayout(service.floatingView, service.expandedParams);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int x1 = (int) (event.getRawX() - touchStartX);
                int y1 = (int) (event.getRawY() - touchStartY);
                // The new position is the saved start plus the finger's offset; for example start
                // x 300 and a finger moved 40 px right give x 340.
                service.collapsedParams.x = startParamX + x1;
                service.collapsedParams.y = startParamY + y1;
                service.windowManager.updateViewLayout(service.floatingView, service.collapsedParams);
                return true;
        }
        // Actions not listed above, such as ACTION_CANCEL, are not consumed.
        return false;
    }
}

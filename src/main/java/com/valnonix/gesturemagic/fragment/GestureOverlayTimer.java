/*
 * One-shot countdown whose finish sets the gesture overlay's fade offset to 10000 milliseconds;
 * ticks do nothing, and the null check skips the call when the fragment has no overlay.
 */
package com.valnonix.gesturemagic.fragment;

import android.os.CountDownTimer;

final class GestureOverlayTimer extends CountDownTimer {
    final AddGestureFragment fragment;

    GestureOverlayTimer(AddGestureFragment addGestureFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = addGestureFragment;
    }

    @Override
    public void onFinish() {
        if (this.fragment.gesturesOverlay != null) {
            this.fragment.gesturesOverlay.setFadeOffset(10000);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}

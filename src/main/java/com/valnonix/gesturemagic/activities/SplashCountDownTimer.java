/*
 * Fallback timer for the splash screen: when the caller-chosen duration runs out, it calls
 * showAdOrContinue(false).
 */
package com.valnonix.gesturemagic.activities;

import android.os.CountDownTimer;

final class SplashCountDownTimer extends CountDownTimer {
    final SplashActivity activity;

    SplashCountDownTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.showAdOrContinue(false);
    }

    /**
     * Left empty because only the end of the countdown matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }
}

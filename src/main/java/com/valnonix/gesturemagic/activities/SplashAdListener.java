/*
 * Routes ad events on the splash screen, and each outcome first calls cancelTimer. A loaded ad
 * continues with showAdOrContinue(true), a failed load waits 3000 ms before continuing, and
 * closing the ad goes to the main screen.
 */
package com.valnonix.gesturemagic.activities;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;

final class SplashAdListener extends AdListener {
    final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    void proceedToMain() {
        activity.cancelTimer();
        activity.showAdOrContinue(false);
    }

    @Override
    public void onAdClosed() {
        activity.navigateToMain();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.cancelTimer();
        // new Handler() binds to the calling thread's Looper, so the delayed runnable runs on that
        // same thread.
        new Handler().postDelayed(new ProceedToMainRunnable(this), 3000);
    }

    @Override
    public void onAdLoaded() {
        activity.cancelTimer();
        activity.showAdOrContinue(true);
    }
}

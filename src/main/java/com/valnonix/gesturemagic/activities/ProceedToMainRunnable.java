package com.valnonix.gesturemagic.activities;

/**
 * Defers SplashAdListener.proceedToMain() to a later run. The listener must really be a
 * SplashAdListener, or run() throws ClassCastException.
 */
final class ProceedToMainRunnable implements Runnable {
    private final Object listener;


    private final void proceed() {
        ((SplashAdListener) this.listener).proceedToMain();
    }

    public ProceedToMainRunnable(Object listener) {
        this.listener = listener;
    }


    @Override
    public final void run() {
        this.proceed();
    }
}

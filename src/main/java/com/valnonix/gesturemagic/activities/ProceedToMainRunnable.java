/*
 * Wraps a SplashAdListener fixed at construction, and each run calls its proceedToMain once, so
 * that the call can be handed anywhere a Runnable is accepted.
 */
package com.valnonix.gesturemagic.activities;

/**
 * Defers SplashAdListener.proceedToMain() to a later run.
 */
final class ProceedToMainRunnable implements Runnable {
    private final SplashAdListener listener;


    private final void proceed() {
        this.listener.proceedToMain();
    }

    public ProceedToMainRunnable(SplashAdListener listener) {
        this.listener = listener;
    }


    @Override
    public final void run() {
        this.proceed();
    }
}

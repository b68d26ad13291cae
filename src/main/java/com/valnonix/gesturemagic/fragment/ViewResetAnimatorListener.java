/*
 * Puts the target view back at its laid-out position when an animation ends, by zeroing its X and
 * Y translation.
 */
package com.valnonix.gesturemagic.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ViewResetAnimatorListener extends AnimatorListenerAdapter {
    final HomeFragment fragment;
    final View targetView;

    ViewResetAnimatorListener(HomeFragment homeFragment, View view) {
        this.fragment = homeFragment;
        this.targetView = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Both axes are reset, so any offset the animation left behind is undone.
        this.targetView.setTranslationX(0.0f);
        this.targetView.setTranslationY(0.0f);
    }
}

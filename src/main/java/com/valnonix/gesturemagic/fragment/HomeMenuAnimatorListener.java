package com.valnonix.gesturemagic.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HomeMenuAnimatorListener extends AnimatorListenerAdapter {
    final HomeFragment fragment;

    HomeMenuAnimatorListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Restores the toggle label once the close animation has finished.
        this.fragment.tvMenu.setText("c");
        // Whichever closer ran, the toggle is no longer selected, so the next tap opens the menu.
        this.fragment.tvMenu.setSelected(false);
        // The menu is hidden only after the animation ends. INVISIBLE keeps the layout's space.
        this.fragment.menuLayout.setVisibility(View.INVISIBLE);
    }
}

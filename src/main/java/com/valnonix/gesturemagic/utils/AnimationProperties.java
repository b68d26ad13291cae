/*
 * Builds property holders that animate a view's rotation, in degrees, or its X or Y translation,
 * in pixels, from one float to another. Several can be combined in one animator.
 */
package com.valnonix.gesturemagic.utils;

import android.animation.PropertyValuesHolder;
import android.view.View;

public class AnimationProperties {

    public static PropertyValuesHolder ofRotation(float from, float to) {
        return PropertyValuesHolder.ofFloat(View.ROTATION, from, to);
    }

    public static PropertyValuesHolder ofTranslationX(float from, float to) {
        return PropertyValuesHolder.ofFloat(View.TRANSLATION_X, from, to);
    }

    public static PropertyValuesHolder ofTranslationY(float from, float to) {
        return PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, from, to);
    }
}

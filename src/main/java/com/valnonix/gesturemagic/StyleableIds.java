package com.valnonix.gesturemagic;

/**
 * The attribute arrays of the custom views, declared in res/values/attrs.xml in the order of the
 * indices the views read: font style, right, top and left padding, strike-through.
 */
public final class StyleableIds {
    public static final int[] CustomTextView = R.styleable.CustomTextView;
    public static final int[] CustomEditText = R.styleable.CustomEditText;
}

/*
 * Holds one installed app's label, icon and package name exactly as passed in. The name is also a
 * public field, while the icon and package stay package-private behind their getters.
 */
package com.valnonix.gesturemagic.model;

import android.graphics.drawable.Drawable;

/**
 * An installed application as the picker lists it.
 */
public class Applist {

    public String name;
    Drawable image;
    String packageName;

    public Applist(String name, Drawable image, String packageName) {
        this.name = name;
        this.image = image;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public Drawable getImage() {
        return image;
    }

    public String getPackageName() {
        return packageName;
    }
}

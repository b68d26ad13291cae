package com.valnonix.gesturemagic.application;

import android.app.Application;

public class BaseApplication extends Application {

    /**
     * True once none of the app's activities has been visible for a second; BaseActivity keeps it.
     */
    public static boolean isInBackground;
}

package com.valnonix.gesturemagic.utils;

import android.os.Environment;

import java.io.File;

public class AppConstants {

    /**
     * The one gesture file on external storage. The editor and the service read it as listsDir,
     * the home list as GESTURES_FILE.
     */
    public static File GESTURES_FILE = new File(Environment.getExternalStorageDirectory(), "gestures");
    public static File listsDir = GESTURES_FILE;
}

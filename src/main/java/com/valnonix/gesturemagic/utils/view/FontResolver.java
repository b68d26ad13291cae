/*
 * Maps the font-style number from the custom views' attributes to a file name that the callers
 * look up under "fonts/" in the assets, and returns null when the view is drawn in the layout
 * editor.
 */
package com.valnonix.gesturemagic.utils.view;

public class FontResolver {

    public static String getFontFileName(int index, boolean isViewInEditor) {
        String fontFileName = null;
        if (!isViewInEditor) {
            // Numbers 1 to 5 each pick their own file; 0, which the views pass when the attribute
            // is absent, and any other value fall to the default, the same file as 3.
            switch (index) {
                case 1:
                    fontFileName = "GrandHotel_Regular.otf";
                    break;

                case 2:
                    fontFileName = "Novecentosanswide_Light.otf";
                    break;
                case 3:
                    fontFileName = "Novecentosanswide_Normal.otf";
                    break;
                case 4:
                    fontFileName = "icomoon.ttf";
                    break;
                case 5:
                    fontFileName = "home.ttf";
                    break;

                default:
                    fontFileName = "Novecentosanswide_Normal.otf";
                    break;
            }
        }
        return fontFileName;
    }
}

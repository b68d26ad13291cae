package com.valnonix.gesturemagic.model;

/**
 * A drawer row: its title and the icon glyph shown beside it.
 */
public class NavDrawerItem {

    String title;
    String icon;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Mutable record for one configurable item: name, string value, integer category, colour, optional
 * gesture, selected flag and index. In FloatingViewService the category picks which action runs,
 * the value is that action's argument, and only items whose selected flag is true are acted on.
 */
package com.valnonix.gesturemagic.model;

import android.gesture.Gesture;

import java.util.Comparator;

public class ItemData {

    /**
     * Orders items by index in ascending order.
     */
    public static Comparator<ItemData> IndexComparator = new Comparator<ItemData>() {
        @Override
        public int compare(ItemData o1, ItemData o2) {
            // Subtracting the indexes gives a negative, zero or positive result; for example
            // indexes 2 and 5 give -3, so the item with index 2 sorts first.
            return o1.getIndex() - o2.getIndex();
        }
    };
    /**
     * Both strings start empty rather than null, so getName and getValue return "" on an item
     * built with the no-argument constructor.
     */
    String name = "", value = "";
    int categoty;
    Gesture gesture;
    int color;
    boolean isSelected;
    int index;

    public ItemData() {
    }

    public ItemData(String name, String value, int categoty, int color, boolean isSelected) {
        this.name = name;
        this.value = value;
        this.categoty = categoty;
        this.color = color;
        this.isSelected = isSelected;
    }

    public int getCategoty() {
        return categoty;
    }

    public int getColor() {
        return color;
    }

    public Gesture getGesture() {
        return gesture;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCategoty(int categoty) {
        this.categoty = categoty;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setGesture(Gesture gesture) {
        this.gesture = gesture;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

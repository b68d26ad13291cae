/*
 * Holds a name paired with an android.gesture.Gesture; values set through the two-argument
 * constructor or the setters are read back unchanged, and both fields stay null after the
 * no-argument constructor.
 */
package com.valnonix.gesturemagic.model;

import android.gesture.Gesture;

public class GestureData  {

    String gestureName;
    Gesture gesture;

    public GestureData() {
    }

    public GestureData(String gestureName, Gesture gesture) {
        this.gestureName = gestureName;
        this.gesture = gesture;
    }

    public Gesture getGesture() {
        return gesture;
    }

    public String getGestureName() {
        return gestureName;
    }

    public void setGesture(Gesture gesture) {
        this.gesture = gesture;
    }

    public void setGestureName(String gestureName) {
        this.gestureName = gestureName;
    }
}

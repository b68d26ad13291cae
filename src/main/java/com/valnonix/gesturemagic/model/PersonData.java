package com.valnonix.gesturemagic.model;

/**
 * A phone contact: display name and one number.
 */
public class PersonData {

    String name;
    String number;

    public PersonData(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}

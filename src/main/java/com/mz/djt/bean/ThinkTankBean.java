/*
 * An immutable value holding a type, an animal type code, a name and an id, set once in the
 * constructor and only read afterwards.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class ThinkTankBean implements Serializable {

    private int animalType;
    private String id;
    private String type;
    private String name;

    /**
     * The argument order is type, animalType, name, id, which is not the field order, so swapping
     * name and id at a call site still compiles.
     */
    public ThinkTankBean(String type, int animalType, String name, String id) {
        this.type = type;
        this.animalType = animalType;
        this.name = name;
        this.id = id;
    }

    public int getAnimalType() {
        return animalType;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}

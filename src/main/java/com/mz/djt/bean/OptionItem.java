package com.mz.djt.bean;

import java.io.Serializable;

/**
 * An option of a picker: a type code and the name shown.
 */
public class OptionItem implements Serializable {

    private String type;
    private String name;

    public OptionItem() {
    }

    public OptionItem(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package com.mz.djt.bean;

import java.io.Serializable;

/**
 * An option of a picker: a type code and the name shown. OptionItem is the same option under the
 * name most of the code uses; AreaChooseActivity takes and returns both.
 */
public class Q implements Serializable {

    private String type;
    private String name;

    public Q() {
    }

    public Q(String type, String name) {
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

/*
 * Pairs a numeric value, kept as a long, with a text label, and is Serializable so an entry can be
 * passed whole.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class AreaBean implements Serializable {

    private long value;
    private String label;

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

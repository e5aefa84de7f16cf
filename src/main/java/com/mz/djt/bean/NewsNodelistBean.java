/*
 * Read-only pair of a name and an int id; no method here assigns either field.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class NewsNodelistBean implements Serializable {

    private String name;
    private int id;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}

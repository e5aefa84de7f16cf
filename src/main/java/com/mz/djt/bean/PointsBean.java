/*
 * Read-only pair of an id and a name; with no setters, their values arrive from outside the
 * accessors.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class PointsBean implements Serializable {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

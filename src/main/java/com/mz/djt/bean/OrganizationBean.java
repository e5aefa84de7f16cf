/*
 * Read-only record of an id, a point name and its town id. No method assigns the fields, so they
 * start at 0 or null.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class OrganizationBean implements Serializable {

    private long id;
    private String pointName;
    private long townId;

    public long getId() {
        return id;
    }

    public String getPointName() {
        return pointName;
    }

    public long getTownId() {
        return townId;
    }
}

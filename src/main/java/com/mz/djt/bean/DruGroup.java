/*
 * Read-only code and name pair; with no setters, both fields come only from deserialization or
 * reflection.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class DruGroup implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

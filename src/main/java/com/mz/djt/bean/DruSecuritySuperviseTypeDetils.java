/*
 * Holds a supervise-type entry with text content and an int value. superviseType and type are
 * boxed Integers, so they can be null, while value defaults to 0. type can be set but is never
 * read back here.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class DruSecuritySuperviseTypeDetils implements Serializable {

    private Integer superviseType;
    private String content;
    private int value;
    private Integer type;

    public Integer getSuperviseType() {
        return superviseType;
    }

    public void setSuperviseType(Integer superviseType) {
        this.superviseType = superviseType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

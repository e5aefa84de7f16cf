/*
 * Serializable bean holding one mark number, exposed only through its getter.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class DeathMarkBean implements Serializable {

    private String mark_number;

    public String getMark_number() {
        return mark_number;
    }
}

/*
 * Holds one settable province name string, which stays null until setProvince is called.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class ProvinceSelectBean implements Serializable {

    private String province;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}

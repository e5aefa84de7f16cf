/*
 * Pairs a drug name with a float price, with plain accessors and no checks.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class SaleBuyStatisBean implements Serializable {

    private String drugsName;
    /**
     * A float keeps only about seven significant digits, and decimal values such as 0.1 are stored
     * inexactly.
     */
    private float price;

    public String getDrugsName() {
        return drugsName;
    }

    public void setDrugsName(String drugsName) {
        this.drugsName = drugsName;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}

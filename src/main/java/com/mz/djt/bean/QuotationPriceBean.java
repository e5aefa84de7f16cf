/*
 * Read-only price quote tagged with an int type code, with the price kept as a string.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class QuotationPriceBean implements Serializable {

    private int type;
    private String price;

    public int getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }
}

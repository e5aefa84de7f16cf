/*
 * Read-only quotation row: a province with its price and trend, each kept as a string rather than
 * a number.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class NationalQuotationItemBean implements Serializable {

    private String province;
    private String price;
    private String trend;

    public String getProvince() {
        return province;
    }

    public String getPrice() {
        return price;
    }

    public String getTrend() {
        return trend;
    }
}

/*
 * Pairs a customer name with a total price. The total is an int, so it holds whole amounts only; a
 * fraction such as 12.5 cannot be stored.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class KeHuStatisBean implements Serializable {

    private String customerName;
    private int totalPrice;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }
}

/*
 * Purchase entry holding a supplier, dates, three float amounts, a sign, and a type with its name.
 * userName, createAt and number have getters only, so they arrive only by deserialization or
 * reflection, while callers can also set the rest.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class DruStorePurchase implements Serializable {

    private String supplier;
    private String userName;
    /**
     * createAt and date are separate longs, and only date can be changed by callers.
     */
    private long createAt;
    private String number;
    private String typeName;
    private long date;
    /**
     * totalPrice, accountPrice and noAccountPrice are set independently; nothing here derives one
     * from the others or checks that they add up.
     */
    private float totalPrice;
    private float accountPrice;
    private float noAccountPrice;
    /**
     * type and typeName are separate fields, so setting one does not update the other.
     */
    private String sign;
    private int type;

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getUserName() {
        return userName;
    }

    public long getCreateAt() {
        return createAt;
    }

    public String getNumber() {
        return number;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public float getAccountPrice() {
        return accountPrice;
    }

    public void setAccountPrice(float accountPrice) {
        this.accountPrice = accountPrice;
    }

    public float getNoAccountPrice() {
        return noAccountPrice;
    }

    public void setNoAccountPrice(float noAccountPrice) {
        this.noAccountPrice = noAccountPrice;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

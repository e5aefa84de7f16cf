/*
 * Read-only summary of one admission inspection: there are no setters, so values arrive only by
 * deserialization or reflection, and Serializable lets a row be passed on whole.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class AdmissionInspectionListBean implements Serializable {

    private String number;
    private String owner;
    private int status;
    private String startProvinceName;
    private String startCityName;
    private String startCountyName;
    private String startTownName;
    private String startAddress;
    /**
     * A String here, unlike the int quantity in AdmissionInspectionBean, so it must be parsed
     * before any arithmetic.
     */
    private String quantity;
    /**
     * long here but int in AdmissionInspectionBean, so moving an id above Integer.MAX_VALUE from
     * this bean to that one would not fit.
     */
    private long id;

    public String getNumber() {
        return number;
    }

    public String getOwner() {
        return owner;
    }

    public int getStatus() {
        return status;
    }

    public String getStartProvinceName() {
        return startProvinceName;
    }

    public String getStartCityName() {
        return startCityName;
    }

    public String getStartCountyName() {
        return startCountyName;
    }

    public String getStartTownName() {
        return startTownName;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getQuantity() {
        return quantity;
    }

    public long getId() {
        return id;
    }
}

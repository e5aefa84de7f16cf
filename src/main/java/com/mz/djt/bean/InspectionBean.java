/*
 * Holds one inspection entry whose values are fixed once the constructor runs, since there are no
 * setters.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class InspectionBean implements Serializable {

    private String operatorName;
    private int state;
    private String address;
    private long date;
    private String number;
    private String drugName;

    /**
     * The parameter order differs from the field order, and drugName and address are adjacent
     * Strings, so swapping them compiles without error and stores each value in the other's field.
     */
    public InspectionBean(String number, String operatorName, int state, String drugName, String address, long date) {
        this.number = number;
        this.operatorName = operatorName;
        this.state = state;
        this.drugName = drugName;
        this.address = address;
        this.date = date;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public int getState() {
        return state;
    }

    public String getAddress() {
        return address;
    }

    public long getDate() {
        return date;
    }
}

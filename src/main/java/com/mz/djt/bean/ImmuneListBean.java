/*
 * Holds one row of an immunization list: status, times, farm and stable names, type and method
 * codes, quantity, date and id, each with a plain getter and setter.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class ImmuneListBean implements Serializable {

    private int status;
    private int times;
    private String farm_name;
    private String stable_number;
    private int type;
    private int method;
    /**
     * quantity is a boxed Integer and may be null. A line such as int q = bean.getQuantity() then
     * throws NullPointerException during unboxing, so check for null first.
     */
    private Integer quantity;
    private long date;
    private long id;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getFarm_name() {
        return farm_name;
    }

    public void setFarm_name(String farm_name) {
        this.farm_name = farm_name;
    }

    public String getStable_number() {
        return stable_number;
    }

    public void setStable_number(String stable_number) {
        this.stable_number = stable_number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}

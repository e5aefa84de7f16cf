/*
 * Records one move between two stables: a date, a number, a quantity, the source and target
 * stables by id and by name, and the farm. Ids and names are set independently, so nothing ties
 * fromStableId to fromStableName or toStableId to toStableName.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class StableExchangeBean implements Serializable {

    private long date;
    private String number;
    /**
     * Integer rather than int, so it may be null. Unboxing a null getQuantity() into an int throws
     * NullPointerException.
     */
    private Integer quantity;
    private String fromStableName;
    private String toStableName;
    /**
     * Has only a getter. The stable ids are ints and the farm id is a long.
     */
    private int id;
    private long farmId;
    private String farmName;
    private int fromStableId;
    private int toStableId;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getNumber() {
        return number;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getFromStableName() {
        return fromStableName;
    }

    public void setFromStableName(String fromStableName) {
        this.fromStableName = fromStableName;
    }

    public String getToStableName() {
        return toStableName;
    }

    public void setToStableName(String toStableName) {
        this.toStableName = toStableName;
    }

    public int getId() {
        return id;
    }

    public void setFarmId(long farmId) {
        this.farmId = farmId;
    }

    public void setFarmName(String farmName) {
        this.farmName = farmName;
    }

    public void setFromStableId(int fromStableId) {
        this.fromStableId = fromStableId;
    }

    public void setToStableId(int toStableId) {
        this.toStableId = toStableId;
    }
}

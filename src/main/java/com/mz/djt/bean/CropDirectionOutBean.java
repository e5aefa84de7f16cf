/*
 * Pairs a qualified count with a butcher farm's int id and its name, each set and read by plain
 * accessors.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class CropDirectionOutBean implements Serializable {

    private int qualifiedQuantity;
    private int butcherFarmId;
    /**
     * Stored beside butcherFarmId but not looked up from it, so the bean keeps whatever name the
     * caller sets, even one that does not match the id.
     */
    private String butcherFarmIdName;

    public int getQualifiedQuantity() {
        return qualifiedQuantity;
    }

    public void setQualifiedQuantity(int qualifiedQuantity) {
        this.qualifiedQuantity = qualifiedQuantity;
    }

    public String getButcherFarmIdName() {
        return butcherFarmIdName;
    }

    public void setButcherFarmIdName(String butcherFarmIdName) {
        this.butcherFarmIdName = butcherFarmIdName;
    }

    public int getButcherFarmId() {
        return butcherFarmId;
    }

    public void setButcherFarmId(int butcherFarmId) {
        this.butcherFarmId = butcherFarmId;
    }
}

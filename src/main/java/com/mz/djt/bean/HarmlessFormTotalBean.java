/*
 * Groups three unqualified counts with an animal type code and a unit code as int fields that read
 * 0 until set; nothing is summed, derived or checked here.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class HarmlessFormTotalBean implements Serializable {

    private int beforeSlaughterUnqualifiedQuantity;
    private int unit;
    private int animalType;
    private int unqualifiedQuantity;
    /**
     * Unlike the other fields this one is snake_case, so bean introspection names it
     * sync_unqualified_quantity while the rest appear as camelCase names such as animalType;
     * name-based mapping must use each spelling exactly.
     */
    private int sync_unqualified_quantity;

    public int getBeforeSlaughterUnqualifiedQuantity() {
        return beforeSlaughterUnqualifiedQuantity;
    }

    public void setBeforeSlaughterUnqualifiedQuantity(int beforeSlaughterUnqualifiedQuantity) {
        this.beforeSlaughterUnqualifiedQuantity = beforeSlaughterUnqualifiedQuantity;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getAnimalType() {
        return animalType;
    }

    public void setAnimalType(int animalType) {
        this.animalType = animalType;
    }

    public int getUnqualifiedQuantity() {
        return unqualifiedQuantity;
    }

    public void setUnqualifiedQuantity(int unqualifiedQuantity) {
        this.unqualifiedQuantity = unqualifiedQuantity;
    }

    public int getSync_unqualified_quantity() {
        return sync_unqualified_quantity;
    }

    public void setSync_unqualified_quantity(int sync_unqualified_quantity) {
        this.sync_unqualified_quantity = sync_unqualified_quantity;
    }
}

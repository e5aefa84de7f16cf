/*
 * Holds three integer quantities as a serializable value object, with one getter and one setter
 * each. All three are 0 until set.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class HarmlessFormAllBean implements Serializable {
    private int beforeSlaughterUnqualifiedQuantity;
    private int unqualifiedQuantity;
    /**
     * This field's name uses underscores, and its accessors keep that spelling as
     * getSync_unqualified_quantity and setSync_unqualified_quantity. Callers must use those exact
     * names.
     */
    private int sync_unqualified_quantity;

    public int getBeforeSlaughterUnqualifiedQuantity() {
        return beforeSlaughterUnqualifiedQuantity;
    }

    public void setBeforeSlaughterUnqualifiedQuantity(int beforeSlaughterUnqualifiedQuantity) {
        this.beforeSlaughterUnqualifiedQuantity = beforeSlaughterUnqualifiedQuantity;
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

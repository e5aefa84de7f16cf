/*
 * Holds a total quantity with its qualified and unqualified parts, each stored on its own, with
 * nothing making the two parts add up to the total.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class CropDirectionApplyBean implements Serializable {
    private int quantity;
    private int qualified_quantity;
    private int unqualified_quantity;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Accessors use camel case while the fields use underscores, so field-based and accessor-based
     * mappers see different names.
     */
    public int getQualifiedQuantity() {
        return qualified_quantity;
    }

    public void setQualifiedQuantity(int qualified_quantity) {
        this.qualified_quantity = qualified_quantity;
    }

    public int getUnqualifiedQuantity() {
        return unqualified_quantity;
    }

    public void setUnqualifiedQuantity(int unqualified_quantity) {
        this.unqualified_quantity = unqualified_quantity;
    }
}

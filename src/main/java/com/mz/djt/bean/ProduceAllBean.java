/*
 * Holds three int counts, a total and its qualified and unqualified parts, as a serializable value
 * object with plain accessors.
 */
package com.mz.djt.bean;

import java.io.Serializable;

/**
 * Nothing here checks that qualified plus unqualified equals quantity; with 10, 7 and 2 set, the
 * bean keeps all three as given.
 */
public class ProduceAllBean implements Serializable {
    private int qualified_quantity;
    private int quantity;
    private int unqualified_quantity;

    public int getQualified_quantity() {
        return qualified_quantity;
    }

    public void setQualified_quantity(int qualified_quantity) {
        this.qualified_quantity = qualified_quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getUnqualified_quantity() {
        return unqualified_quantity;
    }

    public void setUnqualified_quantity(int unqualified_quantity) {
        this.unqualified_quantity = unqualified_quantity;
    }
}

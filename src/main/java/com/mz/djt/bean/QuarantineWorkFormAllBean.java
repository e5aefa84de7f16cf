/*
 * Holds five int counts for a quarantine work form as a Serializable bean, each with a plain
 * getter and setter. Each count is stored as given and no relation is kept among them, so quantity
 * is neither derived from nor checked against the qualified and unqualified figures.
 */
package com.mz.djt.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, renaming, adding or removing one of these snake_case fields
 * changes the serialized form and breaks reading older streams.
 */
public class QuarantineWorkFormAllBean implements Serializable {

    /**
     * Every count defaults to 0, so an unset count reads the same as a real zero.
     */
    private int before_slaughter_qualified_quantity;
    private int quantity;
    private int before_slaughter_unqualified_quantity;
    private int sync_qualified_quantity;
    private int sync_unqualified_quantity;

    public int getBefore_slaughter_qualified_quantity() {
        return before_slaughter_qualified_quantity;
    }

    public void setBefore_slaughter_qualified_quantity(int before_slaughter_qualified_quantity) {
        this.before_slaughter_qualified_quantity = before_slaughter_qualified_quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getBefore_slaughter_unqualified_quantity() {
        return before_slaughter_unqualified_quantity;
    }

    public void setBefore_slaughter_unqualified_quantity(int before_slaughter_unqualified_quantity) {
        this.before_slaughter_unqualified_quantity = before_slaughter_unqualified_quantity;
    }

    public int getSync_qualified_quantity() {
        return sync_qualified_quantity;
    }

    public void setSync_qualified_quantity(int sync_qualified_quantity) {
        this.sync_qualified_quantity = sync_qualified_quantity;
    }

    public int getSync_unqualified_quantity() {
        return sync_unqualified_quantity;
    }

    public void setSync_unqualified_quantity(int sync_unqualified_quantity) {
        this.sync_unqualified_quantity = sync_unqualified_quantity;
    }
}

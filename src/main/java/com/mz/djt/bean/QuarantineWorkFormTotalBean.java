/*
 * Holds one totals row, labelled by animal_type: an overall quantity plus qualified and
 * unqualified counts for the before-slaughter and sync stages, each with a plain getter and
 * setter. The class stores the numbers only; it does not sum detail rows itself.
 */
package com.mz.djt.bean;

import java.io.Serializable;

/**
 * 厂内同步检疫  报检报验 合计
 */
public class QuarantineWorkFormTotalBean implements Serializable {

    /**
     * Each count is a plain int that defaults to 0, so a total that was never filled in reads the
     * same as a real zero.
     */
    private int before_slaughter_qualified_quantity;
    private int quantity;
    private int before_slaughter_unqualified_quantity;
    private int sync_qualified_quantity;
    /**
     * animal_type is a String here but an int in the detail beans, so matching a total to its
     * detail rows needs a conversion between the two forms.
     */
    private String animal_type;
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

    public String getAnimal_type() {
        return animal_type;
    }

    public void setAnimal_type(String animal_type) {
        this.animal_type = animal_type;
    }

    public int getSync_unqualified_quantity() {
        return sync_unqualified_quantity;
    }

    public void setSync_unqualified_quantity(int sync_unqualified_quantity) {
        this.sync_unqualified_quantity = sync_unqualified_quantity;
    }
}

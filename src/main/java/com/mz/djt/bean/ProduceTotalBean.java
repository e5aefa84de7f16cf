/*
 * Read-only total for one animal type: the unit, the quantity, and the qualified and unqualified
 * quantities, all held as strings. Callers must parse the counts before doing any arithmetic.
 * Nothing here checks that qualified plus unqualified equals quantity.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class ProduceTotalBean implements Serializable {

    private String animal_type;
    private String unit;
    private String quantity;
    private String qualified_quantity;
    private String unqualified_quantity;

    public String getAnimal_type() {
        return animal_type;
    }

    public String getUnit() {
        return unit;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getQualified_quantity() {
        return qualified_quantity;
    }

    public String getUnqualified_quantity() {
        return unqualified_quantity;
    }
}

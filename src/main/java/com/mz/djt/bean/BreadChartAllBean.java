/*
 * Pairs a boxed Float stock quantity, null when absent, with an animal type string; unboxing a
 * null quantity into a float throws.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class BreadChartAllBean implements Serializable {

    private Float stockQuantity;
    private String animalType;

    public Float getStockQuantity() {
        return stockQuantity;
    }

    public String getAnimalType() {
        return animalType;
    }
}

/*
 * Holds a qualified count together with two text fields, each read and written by a plain accessor
 * pair.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class CropDirectionSourceBean implements Serializable {
    /**
     * The accessors mirror this exact spelling, getApplystationName, so any mapper matching by
     * name must use it letter for letter.
     */
    private String applystationName;
    private int qualifiedQuantity;
    private String breedFactoryTown;

    public String getApplystationName() {
        return applystationName;
    }

    public void setApplystationName(String applystationName) {
        this.applystationName = applystationName;
    }

    public int getQualifiedQuantity() {
        return qualifiedQuantity;
    }

    public void setQualifiedQuantity(int qualifiedQuantity) {
        this.qualifiedQuantity = qualifiedQuantity;
    }

    public String getBreedFactoryTown() {
        return breedFactoryTown;
    }

    public void setBreedFactoryTown(String breedFactoryTown) {
        this.breedFactoryTown = breedFactoryTown;
    }
}

/*
 * Holds one drug stock entry as a serializable value object: name, batch number, current stock,
 * specification, an int date value and a trace code, each read and written directly through its
 * own accessor pair with no validation.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class OverdueBean implements Serializable {
    private String drugsName;
    private String drugsBatchNumber;
    /**
     * An int, so a stock explicitly set to 0 looks the same as one never set, and nothing here
     * rejects a negative value.
     */
    private int currentStock;
    private String productSpecification;
    /**
     * Held as an int, unlike the long timestamps in the other beans here; this class neither
     * converts nor checks it.
     */
    private int invalidDate;
    private String traceabilityCode;

    public String getDrugsName() {
        return drugsName;
    }

    public void setDrugsName(String drugsName) {
        this.drugsName = drugsName;
    }

    public String getDrugsBatchNumber() {
        return drugsBatchNumber;
    }

    public void setDrugsBatchNumber(String drugsBatchNumber) {
        this.drugsBatchNumber = drugsBatchNumber;
    }

    public int getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(int currentStock) {
        this.currentStock = currentStock;
    }

    public String getProductSpecification() {
        return productSpecification;
    }

    public void setProductSpecification(String productSpecification) {
        this.productSpecification = productSpecification;
    }

    public int getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(int invalidDate) {
        this.invalidDate = invalidDate;
    }

    public String getTraceabilityCode() {
        return traceabilityCode;
    }

    public void setTraceabilityCode(String traceabilityCode) {
        this.traceabilityCode = traceabilityCode;
    }

}

/*
 * Describes the stock of one drug batch: its name, batch number, traceability code, current stock
 * count, producer, specification and expiry value. Each accessor reads or writes one field with no
 * checks, so stock levels are whatever the caller sets.
 */
package com.mz.djt.bean;

import java.io.Serializable;

/**
 * 药品库存信息
 */
public class DrugStockBean implements Serializable {
    /**
     * 药品名称
     */
    private String drugsName;
    /**
     * 药品批号
     */
    private String drugsBatchNumber;
    /**
     * 追溯码
     */
    private String traceabilityCode;
    /**
     * 当前库存
     */
    private int currentStock;
    /**
     * 生产厂家
     */
    private String producer;
    /**
     * 产品规格
     */
    private String productSpecification;
    /**
     * 失效日期
     */
    private long invalidDate;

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

    public String getTraceabilityCode() {
        return traceabilityCode;
    }

    public void setTraceabilityCode(String traceabilityCode) {
        this.traceabilityCode = traceabilityCode;
    }

    /**
     * currentStock is an int that reads 0 until set; the setter accepts negative values, and
     * nothing here adds to or subtracts from the count.
     */
    public int getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(int currentStock) {
        this.currentStock = currentStock;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public String getProductSpecification() {
        return productSpecification;
    }

    public void setProductSpecification(String productSpecification) {
        this.productSpecification = productSpecification;
    }

    /**
     * invalidDate is a raw long that reads 0 when unset, and no comparison with the current date
     * is made here.
     */
    public long getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(long invalidDate) {
        this.invalidDate = invalidDate;
    }
}

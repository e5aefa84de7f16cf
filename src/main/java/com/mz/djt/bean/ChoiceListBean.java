/*
 * Holds one drug entry offered for choice, with batch, maker, approval, traceability, stock, price
 * and packing details, each behind a plain getter and setter. Nothing is computed or checked: the
 * two date values, the stock and the packing ratio are stored exactly as set and never compared
 * with one another.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class ChoiceListBean implements Serializable {

    private String minimumCodeUnit;

    private String unit; //最小计量单位

    /**
     * Stored as text rather than a number, so any unit conversion based on it must parse it first
     * and cope with a value that does not parse.
     */
    private String codePackingRatio; //换算比例（最小包装比例）

    /**
     * This and invalidDate are bare longs with no link in code; the bean neither derives one from
     * the other nor checks their order.
     */
    private long validityDate; //有效期

    /**
     * Float price, so amounts keep their fraction, but a value like 0.1 is held only approximately
     * and sums can drift.
     */
    private float price; //价格

    private String drugsBatchNumber; //药品批号

    private String drugsName; //药品名称

    private String producer; //生产厂商

    /**
     * No bound is enforced, so a setter call with a negative count is stored as is.
     */
    private int currentStock; //当前库存量

    private String traceabilityCode; //追溯码

    private String approvalNumber; //批准文号

    private long invalidDate; //失效时间

    private String minimumPackingUnit; //最小包装单位

    public String getMinimumCodeUnit() {
        return minimumCodeUnit;
    }

    public void setMinimumCodeUnit(String minimumCodeUnit) {
        this.minimumCodeUnit = minimumCodeUnit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCodePackingRatio() {
        return codePackingRatio;
    }

    public void setCodePackingRatio(String codePackingRatio) {
        this.codePackingRatio = codePackingRatio;
    }

    public long getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(long validityDate) {
        this.validityDate = validityDate;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getDrugsBatchNumber() {
        return drugsBatchNumber;
    }

    public void setDrugsBatchNumber(String drugsBatchNumber) {
        this.drugsBatchNumber = drugsBatchNumber;
    }

    public String getDrugsName() {
        return drugsName;
    }

    public void setDrugsName(String drugsName) {
        this.drugsName = drugsName;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public int getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(int currentStock) {
        this.currentStock = currentStock;
    }

    public String getTraceabilityCode() {
        return traceabilityCode;
    }

    public void setTraceabilityCode(String traceabilityCode) {
        this.traceabilityCode = traceabilityCode;
    }

    public String getApprovalNumber() {
        return approvalNumber;
    }

    public void setApprovalNumber(String approvalNumber) {
        this.approvalNumber = approvalNumber;
    }

    public long getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(long invalidDate) {
        this.invalidDate = invalidDate;
    }

    public String getMinimumPackingUnit() {
        return minimumPackingUnit;
    }

    public void setMinimumPackingUnit(String minimumPackingUnit) {
        this.minimumPackingUnit = minimumPackingUnit;
    }
}

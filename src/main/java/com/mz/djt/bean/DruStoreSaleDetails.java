/*
 * Carries one drug line of a pharmacy sale. It holds the sale number, the traceability and
 * approval codes, batch and producer, unit price, the packing and code units with their ratio,
 * quantity and unit, the validity and expiry values, the creation time and a deletion flag. All
 * accessors are direct field reads and writes with no validation. DruStoreSaleBean can hold a list
 * of these next to one DruStoreSale. Its fields match DruStorePurchaseDetails, except that it has
 * no drug code and no purchase number, and it has saleNumber in their place.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class DruStoreSaleDetails implements Serializable {
    /**
     * 销售出库id
     */
    private long id;
    /**
     * 药店出库单号
     */
    private String saleNumber;
    /**
     * 追溯码
     */
    private String traceabilityCode;
    /**
     * 药品名称
     */
    private String drugsName;
    /**
     * 批准文号
     */
    private String approvalNumber;
    /**
     * 药品批号
     */
    private String drugsBatchNumber;
    /**
     * 生产厂家
     */
    private String producer;
    /**
     * 药品价格
     */
    private float price;
    /**
     * 最小包装单位
     */
    private String minimumPackingUnit;
    /**
     * 最小码单位
     */
    private String minimumCodeUnit;
    /**
     * 追溯与包装比例
     */
    private String codePackingRatio;
    /**
     * 数量
     */
    private int quantity;
    /**
     * 单位
     */
    private String unit;
    /**
     * 有效期
     */
    private long validityDate;
    /**
     * 失效日期
     */
    private long invalidDate;
    /**
     * 创建时间
     */
    private long createAt;
    /**
     * 是否删除
     */
    private int deleteFlag;

    public String getMinimumCodeUnit() {
        return minimumCodeUnit;
    }

    public void setMinimumCodeUnit(String minimumCodeUnit) {
        this.minimumCodeUnit = minimumCodeUnit;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    /**
     * id is a primitive long and reads 0 until assigned.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public String getMinimumPackingUnit() {
        return minimumPackingUnit;
    }

    public void setMinimumPackingUnit(String minimumPackingUnit) {
        this.minimumPackingUnit = minimumPackingUnit;
    }

    /**
     * codePackingRatio is stored as a String, so a caller that converts between code units and
     * packing units must parse it; this class does no such conversion.
     */
    public String getCodePackingRatio() {
        return codePackingRatio;
    }

    public void setCodePackingRatio(String codePackingRatio) {
        this.codePackingRatio = codePackingRatio;
    }

    public String getApprovalNumber() {
        return approvalNumber;
    }

    public void setApprovalNumber(String approvalNumber) {
        this.approvalNumber = approvalNumber;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(long validityDate) {
        this.validityDate = validityDate;
    }

    /**
     * invalidDate is kept apart from validityDate: neither setter checks or updates the other, and
     * both read 0 when unset.
     */
    public long getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(long invalidDate) {
        this.invalidDate = invalidDate;
    }

    public String getSaleNumber() {
        return saleNumber;
    }

    public void setSaleNumber(String saleNumber) {
        this.saleNumber = saleNumber;
    }

    /**
     * quantity is an int and price is a float; no line total is computed, and the setters accept
     * negative or zero values as given.
     */
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    /**
     * deleteFlag is an int, not a boolean, so the code that writes and reads it decides which
     * values mean deleted.
     */
    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}

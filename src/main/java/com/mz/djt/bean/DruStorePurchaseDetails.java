/*
 * Describes one drug line of a purchase. It holds the identifying codes, batch and producer, the
 * packing and code units, the quantity and unit price, the validity and expiry values, the owning
 * purchase number, the creation time and a deletion flag. Each accessor reads or writes a single
 * field with no checks or derived values. DruStorePurchaseBean keeps a list of these alongside one
 * DruStorePurchase.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class DruStorePurchaseDetails implements Serializable {
    private long id;
    /**
     * 药品编码
     */
    private String drugsNumber;
    /**
     * 药品名称
     */
    private String drugsName;
    /**
     * 追溯码
     */
    private String traceabilityCode;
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
     * 购进数量
     */
    private int quantity;
    /**
     * 购入价格
     */
    private float price;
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
     * 购销单号
     */
    private String purchaseNumber;
    /**
     * 创建时间
     */
    private long createAt;
    /**
     * 是否删除
     */
    private int deleteFlag;

    /**
     * minimumCodeUnit and minimumPackingUnit are free text, and codePackingRatio is a String too,
     * so nothing here parses the ratio or checks it against the two units.
     */
    public String getMinimumCodeUnit() {
        return minimumCodeUnit;
    }

    public void setMinimumCodeUnit(String minimumCodeUnit) {
        this.minimumCodeUnit = minimumCodeUnit;
    }

    /**
     * id is a primitive long and reads 0 on a new instance.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDrugsNumber() {
        return drugsNumber;
    }

    public void setDrugsNumber(String drugsNumber) {
        this.drugsNumber = drugsNumber;
    }

    public String getDrugsName() {
        return drugsName;
    }

    public void setDrugsName(String drugsName) {
        this.drugsName = drugsName;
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

    public String getDrugsBatchNumber() {
        return drugsBatchNumber;
    }

    public void setDrugsBatchNumber(String drugsBatchNumber) {
        this.drugsBatchNumber = drugsBatchNumber;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public String getMinimumPackingUnit() {
        return minimumPackingUnit;
    }

    public void setMinimumPackingUnit(String minimumPackingUnit) {
        this.minimumPackingUnit = minimumPackingUnit;
    }

    public String getCodePackingRatio() {
        return codePackingRatio;
    }

    public void setCodePackingRatio(String codePackingRatio) {
        this.codePackingRatio = codePackingRatio;
    }

    /**
     * quantity is an int and price is a float, and no total is computed here. A float holds most
     * decimal prices only approximately; for example, 0.1f is stored as about 0.100000001.
     */
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * The setters do no range checks, so negative or zero prices and quantities are stored as
     * given.
     */
    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * The setters keep validityDate and invalidDate independently, so nothing keeps them
     * consistent with each other; both read 0 until set.
     */
    public long getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(long validityDate) {
        this.validityDate = validityDate;
    }

    public long getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(long invalidDate) {
        this.invalidDate = invalidDate;
    }

    /**
     * purchaseNumber is the only field in this class that ties a line to a purchase; it is kept as
     * given and may be null.
     */
    public String getPurchaseNumber() {
        return purchaseNumber;
    }

    public void setPurchaseNumber(String purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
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
     * deleteFlag accepts any int, and the code that reads it decides which value marks a deleted
     * line.
     */
    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}

/*
 * Holds one drug entry of a pharmacy's drug records. It carries the id, trade and common names,
 * producer, type and dosage form, approval number and specification. It also holds the code and
 * packing units with their ratio, the affixed code level, the buying and selling prices, the
 * filing number, a remark, an image list, the production batch and date, and the expiry value.
 * Every accessor is a direct field read or write with no validation or derived values, and the
 * bean serializes only if the image list passed in is serializable.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class DrugStoreRecordBean implements Serializable {
    /**
     * id is a primitive long, so a new bean reads 0, and an entry that was never assigned cannot
     * be told from id 0.
     */
    private long id;//药品id
    private String drugsName;//药品名称
    private String drugsCurrencyName;//药品通用名称
    private String productionBusiness;//生产企业
    private String drugsType;//药品类型
    private String doseType;//剂型
    private String approvalNumber;//批准文号
    private String productSpecification;//产品规格
    private String minimumCodeUnit;//最小码单位
    private String minimumPackingUnit;//最小包装单位
    /**
     * This ratio is kept as text like the two unit fields, so nothing here parses it or checks it
     * against minimumCodeUnit and minimumPackingUnit.
     */
    private String codePackingRatio;//追溯码与包装数量
    private String affixedCodeLevel;//粘贴追溯码级别
    /**
     * buyingPrice and price are independent floats: no margin is computed and neither setter
     * checks the other, so a buying price above the selling price is stored as given. Floats also
     * hold most decimal amounts only approximately; for example, 0.1f is about 0.100000001.
     */
    private float buyingPrice;//进货价格
    private String keepOnRecordNumber;//备案编号
    private float price;//价格（元）
    /**
     * remark is free text and is null until set.
     */
    private String remark;
    /**
     * The caller's list object is stored directly, so it is shared with the caller, and null means
     * "never set" rather than an empty list.
     */
    private List<String> drugsImgList;
    private String productBatchNumber;//生产批号
    /**
     * productDate and invalidDate are separate longs: nothing checks that expiry comes after
     * production, and both read 0 until set.
     */
    private long productDate;//生产日期
    private long invalidDate;//失效日期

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

    public String getDrugsCurrencyName() {
        return drugsCurrencyName;
    }

    public void setDrugsCurrencyName(String drugsCurrencyName) {
        this.drugsCurrencyName = drugsCurrencyName;
    }

    public String getProductionBusiness() {
        return productionBusiness;
    }

    public void setProductionBusiness(String productionBusiness) {
        this.productionBusiness = productionBusiness;
    }

    public String getDrugsType() {
        return drugsType;
    }

    public void setDrugsType(String drugsType) {
        this.drugsType = drugsType;
    }

    public String getDoseType() {
        return doseType;
    }

    public void setDoseType(String doseType) {
        this.doseType = doseType;
    }

    public String getApprovalNumber() {
        return approvalNumber;
    }

    public void setApprovalNumber(String approvalNumber) {
        this.approvalNumber = approvalNumber;
    }

    public String getProductSpecification() {
        return productSpecification;
    }

    public void setProductSpecification(String productSpecification) {
        this.productSpecification = productSpecification;
    }

    public String getMinimumCodeUnit() {
        return minimumCodeUnit;
    }

    public void setMinimumCodeUnit(String minimumCodeUnit) {
        this.minimumCodeUnit = minimumCodeUnit;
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

    public String getAffixedCodeLevel() {
        return affixedCodeLevel;
    }

    public void setAffixedCodeLevel(String affixedCodeLevel) {
        this.affixedCodeLevel = affixedCodeLevel;
    }

    public float getBuyingPrice() {
        return buyingPrice;
    }

    public void setBuyingPrice(float buyingPrice) {
        this.buyingPrice = buyingPrice;
    }

    public String getKeepOnRecordNumber() {
        return keepOnRecordNumber;
    }

    public void setKeepOnRecordNumber(String keepOnRecordNumber) {
        this.keepOnRecordNumber = keepOnRecordNumber;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getDrugsImgList() {
        return drugsImgList;
    }

    public void setDrugsImgList(List<String> drugsImgList) {
        this.drugsImgList = drugsImgList;
    }

    public String getProductBatchNumber() {
        return productBatchNumber;
    }

    public void setProductBatchNumber(String productBatchNumber) {
        this.productBatchNumber = productBatchNumber;
    }

    public long getProductDate() {
        return productDate;
    }

    public void setProductDate(long productDate) {
        this.productDate = productDate;
    }

    public long getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(long invalidDate) {
        this.invalidDate = invalidDate;
    }
}

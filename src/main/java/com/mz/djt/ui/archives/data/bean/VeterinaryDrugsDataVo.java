/*
 * Carries six nullable Integer fields on top of the enterprise fields of EnterpriseInfoVo, each
 * with a plain getter and setter and no validation.
 */
package com.mz.djt.ui.archives.data.bean;

import java.io.Serializable;

/**
 * 兽药数据
 */
public class VeterinaryDrugsDataVo extends EnterpriseInfoVo implements Serializable {


/**
 * Fixed version id; changing it breaks loading of previously serialized instances.
 */
private static final long serialVersionUID = -7383945704246703712L;

    //是否有执业药师
    private Integer registeredPharmacist;

    //是否签署质量承诺
    private Integer signaContract;

    //库存批次
    private Integer stockBatches;

    //兽药购进
    private Integer purchaseDrug;

    //兽药销售
    private Integer salesDrug;

    //历史监督抽查结果
    private Integer historySuperviseInspect;

    /**
     * The yes-or-no items are stored as Integer, so the codes they hold come from the source data,
     * and null means not set.
     */
    public Integer getRegisteredPharmacist() {
        return registeredPharmacist;
    }

    public void setRegisteredPharmacist(Integer registeredPharmacist) {
        this.registeredPharmacist = registeredPharmacist;
    }

    public Integer getSignaContract() {
        return signaContract;
    }

    public void setSignaContract(Integer signaContract) {
        this.signaContract = signaContract;
    }

    public Integer getStockBatches() {
        return stockBatches;
    }

    public void setStockBatches(Integer stockBatches) {
        this.stockBatches = stockBatches;
    }

    public Integer getPurchaseDrug() {
        return purchaseDrug;
    }

    public void setPurchaseDrug(Integer purchaseDrug) {
        this.purchaseDrug = purchaseDrug;
    }

    public Integer getSalesDrug() {
        return salesDrug;
    }

    public void setSalesDrug(Integer salesDrug) {
        this.salesDrug = salesDrug;
    }

    /**
     * Returned as stored; this class attaches no meaning to particular values.
     */
    public Integer getHistorySuperviseInspect() {
        return historySuperviseInspect;
    }

    public void setHistorySuperviseInspect(Integer historySuperviseInspect) {
        this.historySuperviseInspect = historySuperviseInspect;
    }

    /**
     * Static accessor for the constant; being static, it is not part of any instance's state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}

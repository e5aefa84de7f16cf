/*
 * Carries six nullable Integer counts on top of the enterprise fields of EnterpriseInfoVo. They
 * form pending and done pairs for two kinds of service, plus processed and unprocessed totals.
 * Each has a plain getter and setter, and no field is derived from another.
 */
package com.mz.djt.ui.archives.data.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Any field change
 * makes older serialized instances unreadable.
 */
public class InnocentTreatmentDataVo extends EnterpriseInfoVo implements Serializable {

    //规模猪场服务数量
    private Integer stayCollectedAmount;

    //规模猪场已服务数量
    private Integer alreadyCollectedAmount;

    //散养户待服务数量
    private Integer stayCollectedBill;

    //散养户已服务数量
    private Integer alreadyCollectedBill;

    //已处理数量
    private Integer processedAmount;

    //未处理数量
    private Integer untreatedAmount;

    /**
     * Null until set. Pending and done counts are stored separately and never summed here.
     */
    public Integer getStayCollectedAmount() {
        return stayCollectedAmount;
    }

    public void setStayCollectedAmount(Integer stayCollectedAmount) {
        this.stayCollectedAmount = stayCollectedAmount;
    }

    public Integer getAlreadyCollectedAmount() {
        return alreadyCollectedAmount;
    }

    public void setAlreadyCollectedAmount(Integer alreadyCollectedAmount) {
        this.alreadyCollectedAmount = alreadyCollectedAmount;
    }

    public Integer getStayCollectedBill() {
        return stayCollectedBill;
    }

    public void setStayCollectedBill(Integer stayCollectedBill) {
        this.stayCollectedBill = stayCollectedBill;
    }

    public Integer getAlreadyCollectedBill() {
        return alreadyCollectedBill;
    }

    public void setAlreadyCollectedBill(Integer alreadyCollectedBill) {
        this.alreadyCollectedBill = alreadyCollectedBill;
    }

    public Integer getProcessedAmount() {
        return processedAmount;
    }

    public void setProcessedAmount(Integer processedAmount) {
        this.processedAmount = processedAmount;
    }

    public Integer getUntreatedAmount() {
        return untreatedAmount;
    }

    public void setUntreatedAmount(Integer untreatedAmount) {
        this.untreatedAmount = untreatedAmount;
    }

}

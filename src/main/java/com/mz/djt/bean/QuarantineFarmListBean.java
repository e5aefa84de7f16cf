/*
 * Read-only row of a quarantine application list: number, owner, status, quantity with its unit,
 * apply date, certLocal and id. applyQuantity is text, while unit, status and certLocal are int
 * codes whose values this class does not limit. Nothing here assigns any field.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class QuarantineFarmListBean implements Serializable {

    private String number;
    private String owner;
    private int status;
    private String applyQuantity;
    private int unit;
    private long applyDate;
    private int certLocal;
    private long id;

    public String getNumber() {
        return number;
    }

    public String getOwner() {
        return owner;
    }

    public int getStatus() {
        return status;
    }

    public String getApplyQuantity() {
        return applyQuantity;
    }

    public int getUnit() {
        return unit;
    }

    public long getApplyDate() {
        return applyDate;
    }

    public int getCertLocal() {
        return certLocal;
    }

    public long getId() {
        return id;
    }
}

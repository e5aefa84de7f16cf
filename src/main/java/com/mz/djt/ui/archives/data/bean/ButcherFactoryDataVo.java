/*
 * Carries five counts on top of the enterprise fields inherited from EnterpriseInfoVo. Each count
 * is a boxed Integer with a plain getter and setter, no validation and no derived value, so a
 * count missing from the source data stays null.
 */
package com.mz.djt.ui.archives.data.bean;

import java.io.Serializable;

public class ButcherFactoryDataVo extends EnterpriseInfoVo implements Serializable {

/**
 * Pins the version of the serialized form; changing it makes previously serialized instances fail
 * to load.
 */
private static final long serialVersionUID = 4782374415103574918L;
    //进场报备量
    private Integer enterAmount;

    //出场报备量
    private Integer leaveAmount;

    //实际屠宰量
    private Integer certificationAmount;

    /**
     * Like the other counts, null until set.
     */
    private Integer unqualifiedAmount;

    private Integer harmlessAmount;

    /**
     * Returns null when unset, and unboxing that into an int throws NullPointerException.
     */
    public Integer getEnterAmount() {
        return enterAmount;
    }

    public void setEnterAmount(Integer enterAmount) {
        this.enterAmount = enterAmount;
    }

    public Integer getLeaveAmount() {
        return leaveAmount;
    }

    public void setLeaveAmount(Integer leaveAmount) {
        this.leaveAmount = leaveAmount;
    }

    public Integer getCertificationAmount() {
        return certificationAmount;
    }

    public void setCertificationAmount(Integer certificationAmount) {
        this.certificationAmount = certificationAmount;
    }

    public Integer getUnqualifiedAmount() {
        return unqualifiedAmount;
    }

    public void setUnqualifiedAmount(Integer unqualifiedAmount) {
        this.unqualifiedAmount = unqualifiedAmount;
    }

    public Integer getHarmlessAmount() {
        return harmlessAmount;
    }

    public void setHarmlessAmount(Integer harmlessAmount) {
        this.harmlessAmount = harmlessAmount;
    }


}

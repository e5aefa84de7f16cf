/*
 * Carries seven nullable Integer counts on top of the enterprise fields of EnterpriseInfoVo.
 * Vehicle and animal counts are kept in separate fields for entry and exit, with livestock and
 * poultry split. Nothing here sums or cross-checks them, and each field has only a plain getter
 * and setter.
 */
package com.mz.djt.ui.archives.data.bean;

import java.io.Serializable;

public class FrontierInspectionDataVo extends EnterpriseInfoVo implements Serializable {

    /**
     * Fixed version id; changing it breaks loading of previously serialized instances.
     */
    private static final long serialVersionUID = 7923643512563947882L;
    //初次进场车辆
    private Integer enterVehicle;

    //初次出场车辆
    private Integer leaveVehicle;

    //初次进场活畜
    private Integer enterAmountLivestock;

    //初次进场活禽
    private Integer enterAmountPoultry;

    //初次出场活畜
    private Integer leaveAmountLivestock;

    //初次出场活禽
    private Integer leaveAmountPoultry;

    //问题车辆
    private Integer problemVehicle;

    /**
     * Returns null when unset, so unbox only after a null check.
     */
    public Integer getEnterVehicle() {
        return enterVehicle;
    }

    public void setEnterVehicle(Integer enterVehicle) {
        this.enterVehicle = enterVehicle;
    }

    public Integer getLeaveVehicle() {
        return leaveVehicle;
    }

    public void setLeaveVehicle(Integer leaveVehicle) {
        this.leaveVehicle = leaveVehicle;
    }

    public Integer getEnterAmountLivestock() {
        return enterAmountLivestock;
    }

    public void setEnterAmountLivestock(Integer enterAmountLivestock) {
        this.enterAmountLivestock = enterAmountLivestock;
    }

    public Integer getEnterAmountPoultry() {
        return enterAmountPoultry;
    }

    public void setEnterAmountPoultry(Integer enterAmountPoultry) {
        this.enterAmountPoultry = enterAmountPoultry;
    }

    public Integer getLeaveAmountLivestock() {
        return leaveAmountLivestock;
    }

    public void setLeaveAmountLivestock(Integer leaveAmountLivestock) {
        this.leaveAmountLivestock = leaveAmountLivestock;
    }

    public Integer getLeaveAmountPoultry() {
        return leaveAmountPoultry;
    }

    public void setLeaveAmountPoultry(Integer leaveAmountPoultry) {
        this.leaveAmountPoultry = leaveAmountPoultry;
    }

    /**
     * Stored independently of the entry and exit vehicle counts; no relation between them is
     * enforced here.
     */
    public Integer getProblemVehicle() {
        return problemVehicle;
    }

    public void setProblemVehicle(Integer problemVehicle) {
        this.problemVehicle = problemVehicle;
    }
}

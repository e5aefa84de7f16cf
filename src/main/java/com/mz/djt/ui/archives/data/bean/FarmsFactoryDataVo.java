/*
 * Carries four nullable Integer counts on top of the enterprise fields of EnterpriseInfoVo, each
 * exposed through a plain getter and setter with no checks or defaults.
 */
package com.mz.djt.ui.archives.data.bean;

import java.io.Serializable;

public class FarmsFactoryDataVo extends EnterpriseInfoVo implements Serializable {


/**
 * Serialized instances stay loadable only while this id is unchanged.
 */
private static final long serialVersionUID = 5281790024125630409L;



    //实际存栏
    private Integer realStock;

    //出栏量
    private Integer outStock;

    //无害化
    private Integer harmlessAmount;

    //抽样监测
    private Integer thirdPartyDetection;


    /**
     * Null when the value was never set, so callers must check before unboxing.
     */
    public Integer getRealStock() {
        return realStock;
    }

    public void setRealStock(Integer realStock) {
        this.realStock = realStock;
    }

    public Integer getOutStock() {
        return outStock;
    }

    public void setOutStock(Integer outStock) {
        this.outStock = outStock;
    }

    public Integer getHarmlessAmount() {
        return harmlessAmount;
    }

    public void setHarmlessAmount(Integer harmlessAmount) {
        this.harmlessAmount = harmlessAmount;
    }

    public Integer getThirdPartyDetection() {
        return thirdPartyDetection;
    }

    public void setThirdPartyDetection(Integer thirdPartyDetection) {
        this.thirdPartyDetection = thirdPartyDetection;
    }


}

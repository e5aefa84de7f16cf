/*
 * Records, for one stable during a store stock scan, how many items were scanned there, the
 * stable's name and the store stock before the change. It implements Serializable, so Java
 * serialization writes its int and String fields with no extra code. Getters and setters hold no
 * logic, and nothing checks that stableQuantity or momentStock stay non-negative.
 */
package com.mz.djt.bean;

import java.io.Serializable;

/**
 * 用于记录门店库存扫描的糟位数量
 */
public class StableAndQuantityBean implements Serializable {

    /**
     * stableId : 0
     * stableQuantity : 0
     * stableName : string
     * momentStock : 0
     */
    /**
     * 记录扫描所在的糟位  -1代表不属于糟位
     */
    private int stableId;
    /**
     * 记录扫描所在糟位的扫描数量
     */
    private int stableQuantity;
    /**
     * 记录扫描的糟位名称
     */
    private String stableName;
    /**
     * 记录当前糟位变化前的门店库存
     */
    private int momentStock;


    public int getStableId() {
        return stableId;
    }

    public void setStableId(int stableId) {
        this.stableId = stableId;
    }

    public int getStableQuantity() {
        return stableQuantity;
    }

    public void setStableQuantity(int stableQuantity) {
        this.stableQuantity = stableQuantity;
    }

    public String getStableName() {
        return stableName;
    }

    public void setStableName(String stableName) {
        this.stableName = stableName;
    }

    public int getMomentStock() {
        return momentStock;
    }

    public void setMomentStock(int momentStock) {
        this.momentStock = momentStock;
    }

}

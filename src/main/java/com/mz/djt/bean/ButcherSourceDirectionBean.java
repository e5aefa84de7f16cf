/*
 * Holds a slaughterhouse name and its qualified count, both read and written through plain getter
 * and setter pairs with no checks.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class ButcherSourceDirectionBean implements Serializable {

    /**
     * 定点屠宰场名称
     */
    private String butcherFarmName;

    /**
     * 合格数量
     */
    private int qualifiedQuantity;

    public String getButcherFarmName() {
        return butcherFarmName;
    }

    public void setButcherFarmName(String butcherFarmName) {
        this.butcherFarmName = butcherFarmName;
    }

    /**
     * Primitive int, so a bean whose count was never set reports 0 rather than null.
     */
    public int getQualifiedQuantity() {
        return qualifiedQuantity;
    }

    public void setQualifiedQuantity(int qualifiedQuantity) {
        this.qualifiedQuantity = qualifiedQuantity;
    }
}

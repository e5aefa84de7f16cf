/*
 * Three site types, each with an int code and a display name. The codes are 1 to 3 while the
 * ordinals are 0 to 2, so FARM has ordinal 0 but code 1; store and compare getFarmTypeCode, not
 * the ordinal.
 */
package com.mz.djt.constants;

/**
 * 场类型枚举类
 */
public enum FarmTypeEnum {
    FARM(1, "规模场"),
    RETAIL(2, "散户"),
    BUTCHERY(3, "屠宰场");

    private int farmTypeCode;
    private String farmTypeName;

    private FarmTypeEnum(int farmTypeCode, String farmTypeName) {
        this.farmTypeCode = farmTypeCode;
        this.farmTypeName = farmTypeName;
    }

    public int getFarmTypeCode() {
        return farmTypeCode;
    }

    public void setFarmTypeCode(int farmTypeCode) {
        this.farmTypeCode = farmTypeCode;
    }

    public String getFarmTypeName() {
        return farmTypeName;
    }

    public void setFarmTypeName(String farmTypeName) {
        this.farmTypeName = farmTypeName;
    }
}

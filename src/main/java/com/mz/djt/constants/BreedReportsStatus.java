package com.mz.djt.constants;

/**
 * @Description: 产地报备状态
 * @DecisionDesc：枚举类 提供描述和值
 */
public enum BreedReportsStatus {
    //不发证：-3 驳回：-2 不受理：-1  未提交：0  待受理：1  已受理：2  已勘察:3 已检疫：4 县复核：5 打印中：6 已发证：7
    NO_LICENSE(-3,"不发证"),
    REJECT(-2,"驳回"),
    DISAPPROVE(-1,"不受理"),
    UNCOMMITTED(0,"未提交"),
    STAY_APPROVE(1,"待受理"),
    SURVEYED(2,"已受理"),
    STAY_LICENSE(3,"已勘察"),
    HAS_VERIFY(4,"已检疫"),
    REVIEW(5,"县复核"),
    PRINTING(6,"打印中"),
    HAS_LICENSE(7,"已发证");


    /**
     * value is the status code and differs from ordinal(). NO_LICENSE has ordinal 0 but value -3,
     * so store and compare getValue().
     */
    private final int value;
    private final String description;

    private BreedReportsStatus(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

}

/*
 * Butcher quarantine states, each pairing a fixed int with a display label. The values run from -2
 * to 5 and differ from ordinal(); for example, NOT_APPROVE has ordinal 0 but value -2, so states
 * must be looked up by getValue.
 */
package com.mz.djt.constants;

/**
 * @Description: 屠宰检疫处理状态
 * @DecisionDesc：枚举类 提供描述和值
 */
public enum ButcherStatusEnum {
    //不受理：-2  已处理：-1  未提交：0  待受理：1  宰前检查：2  同步检疫：3 发证中：4 已发证：5
    NOT_APPROVE(-2,"不受理"),
    DISAPPROVE(-1,"已处理"),
    UNCOMMITTED(0,"未提交"),
    STAY_APPROVE(1,"待受理"),
    BUTCHER_BEFORE(2,"宰前检查"),
    BUTCHER_ASYNC(3,"同步检疫"),
    ISSUING(4,"发证中"),
    HAS_LICENSE(5,"已发证");

    private final int value;
    private final String description;

    private ButcherStatusEnum(int value, String description) {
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

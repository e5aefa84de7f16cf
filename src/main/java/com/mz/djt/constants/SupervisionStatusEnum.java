/*
 * Lists the three states of a supervision inspection record, each with an integer code and a
 * display label.
 */
package com.mz.djt.constants;

/**
 * @Description: 监督检查记录状态
 */
public enum SupervisionStatusEnum {
    //未提交：0  待确认：1  已确认：2
    UNCOMMITTED(0, "未提交"),
    STAY_APPROVE(1, "待确认"),
    CONFIRMED(2, "已确认");

    private final int value;
    private final String description;

    private SupervisionStatusEnum(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the integer code; for example, STAY_APPROVE gives 1.
     */
    public int getValue() {
        return value;
    }
}

/*
 * Holds three integer counts, for deaths, inputs and outputs, as a plain mutable value object with
 * one getter and one setter per count. Each count is 0 until set, and nothing validates the
 * values.
 */
package com.mz.djt.bean;

/**
 * 动态管理
 */
public class DynamicManagementBean {
    private int deathCount;
    private int inputCount;
    private int outCount;

    public int getOutCount() {
        return outCount;
    }

    public void setOutCount(int outCount) {
        this.outCount = outCount;
    }

    public int getInputCount() {
        return inputCount;
    }

    public void setInputCount(int inputCount) {
        this.inputCount = inputCount;
    }

    public int getDeathCount() {
        return deathCount;
    }

    public void setDeathCount(int deathCount) {
        this.deathCount = deathCount;
    }
}

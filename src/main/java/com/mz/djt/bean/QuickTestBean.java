/*
 * Holds one quick-test sample row as five plain fields, each with a getter and setter. It
 * implements neither Serializable nor Parcelable, unlike the other beans here, so it cannot be put
 * into an Android Intent or Bundle as a single object.
 */
package com.mz.djt.bean;

public class QuickTestBean {

    private String sampleNumber;//样品编号
    private String animalName;//动物名称
    private int sampleState;//状态
    private String sampleName;//样品名称
    /**
     * Stays 0 until setSendDate is called, so a displayed date must treat 0 as missing.
     */
    private long sendDate;//送检日期

    public String getSampleNumber() {
        return sampleNumber;
    }

    public void setSampleNumber(String sampleNumber) {
        this.sampleNumber = sampleNumber;
    }

    public String getAnimalName() {
        return animalName;
    }

    public void setAnimalName(String animalName) {
        this.animalName = animalName;
    }

    public int getSampleState() {
        return sampleState;
    }

    public void setSampleState(int sampleState) {
        this.sampleState = sampleState;
    }

    public String getSampleName() {
        return sampleName;
    }

    public void setSampleName(String sampleName) {
        this.sampleName = sampleName;
    }

    public long getSendDate() {
        return sendDate;
    }

    public void setSendDate(long sendDate) {
        this.sendDate = sendDate;
    }
}

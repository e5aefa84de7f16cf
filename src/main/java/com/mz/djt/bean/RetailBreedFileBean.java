package com.mz.djt.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

public class RetailBreedFileBean extends DataSupport implements Serializable {

    private int offLine;
    private String number;
    private int otherScale;
    private int gooseScale;
    private int duckScale;
    private int chickenScale;
    private int sheepScale;
    private int oxScale;
    private int pigScale;
    private String village;
    private String linkman;
    private String phone;
    private int pigScaleOld;
    private int pigScaleDie;
    private int oxScaleOld;
    private int oxScaleDie;
    private int sheepScaleOld;
    private int sheepScaleDie;
    private int chickenScaleOld;
    private int chickenScaleDie;
    private int duckScaleOld;
    private int duckScaleDie;
    private int gooseScaleOld;
    private int gooseScaleDie;
    private int otherScaleOld;
    private int otherScaleDie;
    private long applyAt;
    private long farmsId;
    private String farmsName;
    private long id;
    private int pigScaleOut;
    private int pigScaleIn;
    private int oxScaleOut;
    private int oxScaleIn;
    private int sheepScaleOut;
    private int sheepScaleIn;
    private int chickenScaleOut;
    private int chickenScaleIn;
    private int duckScaleOut;
    private int duckScaleIn;
    private int gooseScaleOut;
    private int gooseScaleIn;
    private int otherScaleOut;
    private int otherScaleIn;

    public int getOffLine() {
        return offLine;
    }

    public void setOffLine(int offLine) {
        this.offLine = offLine;
    }

    public String getNumber() {
        return number;
    }

    public int getOtherScale() {
        return otherScale;
    }

    public void setOtherScale(int otherScale) {
        this.otherScale = otherScale;
    }

    public int getGooseScale() {
        return gooseScale;
    }

    public void setGooseScale(int gooseScale) {
        this.gooseScale = gooseScale;
    }

    public int getDuckScale() {
        return duckScale;
    }

    public void setDuckScale(int duckScale) {
        this.duckScale = duckScale;
    }

    public int getChickenScale() {
        return chickenScale;
    }

    public void setChickenScale(int chickenScale) {
        this.chickenScale = chickenScale;
    }

    public int getSheepScale() {
        return sheepScale;
    }

    public void setSheepScale(int sheepScale) {
        this.sheepScale = sheepScale;
    }

    public int getOxScale() {
        return oxScale;
    }

    public void setOxScale(int oxScale) {
        this.oxScale = oxScale;
    }

    public int getPigScale() {
        return pigScale;
    }

    public void setPigScale(int pigScale) {
        this.pigScale = pigScale;
    }

    public String getVillage() {
        return village;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPigScaleOld() {
        return pigScaleOld;
    }

    public void setPigScaleOld(int pigScaleOld) {
        this.pigScaleOld = pigScaleOld;
    }

    public int getPigScaleDie() {
        return pigScaleDie;
    }

    public void setPigScaleDie(int pigScaleDie) {
        this.pigScaleDie = pigScaleDie;
    }

    public int getOxScaleOld() {
        return oxScaleOld;
    }

    public void setOxScaleOld(int oxScaleOld) {
        this.oxScaleOld = oxScaleOld;
    }

    public int getOxScaleDie() {
        return oxScaleDie;
    }

    public void setOxScaleDie(int oxScaleDie) {
        this.oxScaleDie = oxScaleDie;
    }

    public int getSheepScaleOld() {
        return sheepScaleOld;
    }

    public void setSheepScaleOld(int sheepScaleOld) {
        this.sheepScaleOld = sheepScaleOld;
    }

    public int getSheepScaleDie() {
        return sheepScaleDie;
    }

    public void setSheepScaleDie(int sheepScaleDie) {
        this.sheepScaleDie = sheepScaleDie;
    }

    public int getChickenScaleOld() {
        return chickenScaleOld;
    }

    public void setChickenScaleOld(int chickenScaleOld) {
        this.chickenScaleOld = chickenScaleOld;
    }

    public int getChickenScaleDie() {
        return chickenScaleDie;
    }

    public void setChickenScaleDie(int chickenScaleDie) {
        this.chickenScaleDie = chickenScaleDie;
    }

    public int getDuckScaleOld() {
        return duckScaleOld;
    }

    public void setDuckScaleOld(int duckScaleOld) {
        this.duckScaleOld = duckScaleOld;
    }

    public int getDuckScaleDie() {
        return duckScaleDie;
    }

    public void setDuckScaleDie(int duckScaleDie) {
        this.duckScaleDie = duckScaleDie;
    }

    public int getGooseScaleOld() {
        return gooseScaleOld;
    }

    public void setGooseScaleOld(int gooseScaleOld) {
        this.gooseScaleOld = gooseScaleOld;
    }

    public int getGooseScaleDie() {
        return gooseScaleDie;
    }

    public void setGooseScaleDie(int gooseScaleDie) {
        this.gooseScaleDie = gooseScaleDie;
    }

    public int getOtherScaleOld() {
        return otherScaleOld;
    }

    public void setOtherScaleOld(int otherScaleOld) {
        this.otherScaleOld = otherScaleOld;
    }

    public int getOtherScaleDie() {
        return otherScaleDie;
    }

    public void setOtherScaleDie(int otherScaleDie) {
        this.otherScaleDie = otherScaleDie;
    }

    public long getApplyAt() {
        return applyAt;
    }

    public void setApplyAt(long applyAt) {
        this.applyAt = applyAt;
    }

    public long getFarmsId() {
        return farmsId;
    }

    public void setFarmsId(long farmsId) {
        this.farmsId = farmsId;
    }

    public void setFarmsName(String farmsName) {
        this.farmsName = farmsName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPigScaleOut(int pigScaleOut) {
        this.pigScaleOut = pigScaleOut;
    }

    public void setPigScaleIn(int pigScaleIn) {
        this.pigScaleIn = pigScaleIn;
    }

    public void setOxScaleOut(int oxScaleOut) {
        this.oxScaleOut = oxScaleOut;
    }

    public void setOxScaleIn(int oxScaleIn) {
        this.oxScaleIn = oxScaleIn;
    }

    public void setSheepScaleOut(int sheepScaleOut) {
        this.sheepScaleOut = sheepScaleOut;
    }

    public void setSheepScaleIn(int sheepScaleIn) {
        this.sheepScaleIn = sheepScaleIn;
    }

    public void setChickenScaleOut(int chickenScaleOut) {
        this.chickenScaleOut = chickenScaleOut;
    }

    public void setChickenScaleIn(int chickenScaleIn) {
        this.chickenScaleIn = chickenScaleIn;
    }

    public void setDuckScaleOut(int duckScaleOut) {
        this.duckScaleOut = duckScaleOut;
    }

    public void setDuckScaleIn(int duckScaleIn) {
        this.duckScaleIn = duckScaleIn;
    }

    public void setGooseScaleOut(int gooseScaleOut) {
        this.gooseScaleOut = gooseScaleOut;
    }

    public void setGooseScaleIn(int gooseScaleIn) {
        this.gooseScaleIn = gooseScaleIn;
    }

    public void setOtherScaleOut(int otherScaleOut) {
        this.otherScaleOut = otherScaleOut;
    }

    public void setOtherScaleIn(int otherScaleIn) {
        this.otherScaleIn = otherScaleIn;
    }
}

/*
 * Form data for adding a cow record. It holds breed third and second types, area, stable id and
 * number, birthday, ear-tag and cow numbers, farm, owner name and mobile, and current stock.
 * stable_id, breed_second_type, id and farm_id can be set but have no getters, so these four
 * cannot be read back through this class. All other fields have plain getters and setters with no
 * checks.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class CowRecordAddFormBean implements Serializable {

    private int breed_third_type;
    private int area;
    private long stable_id;
    /**
     * A raw long kept exactly as passed to setBirthday, with no conversion here.
     */
    private long birthday;
    private String ear_tag_number;
    private int breed_second_type;
    private String number;
    private String cow_number;
    private String farm_name;
    private String owner_name;
    private String owner_mobile;
    /**
     * A primitive int, so it reads 0 until set; an unset stock cannot be told apart from a stock
     * of zero.
     */
    private int current_stock;
    private String stable_number;
    /**
     * An int, while stable_id and farm_id are long, so setId cannot take a value above 2147483647.
     */
    private int id;
    private long farm_id;

    public int getBreed_third_type() {
        return breed_third_type;
    }

    public void setBreed_third_type(int breed_third_type) {
        this.breed_third_type = breed_third_type;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setStable_id(long stable_id) {
        this.stable_id = stable_id;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getEar_tag_number() {
        return ear_tag_number;
    }

    public void setEar_tag_number(String ear_tag_number) {
        this.ear_tag_number = ear_tag_number;
    }

    public void setBreed_second_type(int breed_second_type) {
        this.breed_second_type = breed_second_type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCow_number() {
        return cow_number;
    }

    public void setCow_number(String cow_number) {
        this.cow_number = cow_number;
    }

    public String getFarm_name() {
        return farm_name;
    }

    public void setFarm_name(String farm_name) {
        this.farm_name = farm_name;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_mobile() {
        return owner_mobile;
    }

    public void setOwner_mobile(String owner_mobile) {
        this.owner_mobile = owner_mobile;
    }

    public int getCurrent_stock() {
        return current_stock;
    }

    public void setCurrent_stock(int current_stock) {
        this.current_stock = current_stock;
    }

    public String getStable_number() {
        return stable_number;
    }

    public void setStable_number(String stable_number) {
        this.stable_number = stable_number;
    }

    /**
     * Write-only. The record's id is stored but no getter returns it.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setFarm_id(long farm_id) {
        this.farm_id = farm_id;
    }
}

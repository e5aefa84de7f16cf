/*
 * LitePal-persisted disinfection record: extending DataSupport lets instances be stored and
 * queried as local rows, and Serializable lets them travel whole between components. It records
 * the farm, stable and area; the drug with its quantity, unit and dilution rate; the method and
 * way of disinfection; photos; and a remark. toCommitStatus is a separate int from status, so the
 * two can be set independently.
 */
package com.mz.djt.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

public class DisinfectRecordBean extends DataSupport implements Serializable {

    /**
     * Independent of status below; both default to 0 until set.
     */
    private int toCommitStatus;
    private long farm_id;
    /**
     * Stored and returned by reference, so a caller changing the returned list changes the
     * record's photo list.
     */
    private List<String> picList;
    /**
     * LitePal maps a field named id to the row's primary key, and setId also lets a caller assign
     * it directly.
     */
    private long id;
    private String drug_name;
    /**
     * Quantity and dilution rate are free text, not numbers, so no parsing or range check happens
     * here.
     */
    private String drug_used_quantity;
    private int disinfect_method;
    private long date;
    private int status;
    private String number;
    private String farm_name;
    private int unit;
    private int stable_id;
    private int area;
    private int breed_second_type;
    private int drug_used_unit;
    private int disinfect_way;
    /**
     * The only field without a setter, so it is filled only when LitePal loads a row, by
     * deserialization or by reflection; it reads 0 on an instance built in code.
     */
    private long created_at;
    private String stable_number;
    private String dilution_rate;
    /**
     * Free-text companion to disinfect_method; nothing here enforces which of the two is filled.
     */
    private String other_method;
    private String remark;

    public int getToCommitStatus() {
        return toCommitStatus;
    }

    public void setToCommitStatus(int toCommitStatus) {
        this.toCommitStatus = toCommitStatus;
    }

    public long getFarm_id() {
        return farm_id;
    }

    public void setFarm_id(long farm_id) {
        this.farm_id = farm_id;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDrug_name() {
        return drug_name;
    }

    public void setDrug_name(String drug_name) {
        this.drug_name = drug_name;
    }

    public String getDrug_used_quantity() {
        return drug_used_quantity;
    }

    public void setDrug_used_quantity(String drug_used_quantity) {
        this.drug_used_quantity = drug_used_quantity;
    }

    public int getDisinfect_method() {
        return disinfect_method;
    }

    public void setDisinfect_method(int disinfect_method) {
        this.disinfect_method = disinfect_method;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getFarm_name() {
        return farm_name;
    }

    public void setFarm_name(String farm_name) {
        this.farm_name = farm_name;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getStable_id() {
        return stable_id;
    }

    public void setStable_id(int stable_id) {
        this.stable_id = stable_id;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getBreed_second_type() {
        return breed_second_type;
    }

    public void setBreed_second_type(int breed_second_type) {
        this.breed_second_type = breed_second_type;
    }

    public int getDrug_used_unit() {
        return drug_used_unit;
    }

    public void setDrug_used_unit(int drug_used_unit) {
        this.drug_used_unit = drug_used_unit;
    }

    public int getDisinfect_way() {
        return disinfect_way;
    }

    public void setDisinfect_way(int disinfect_way) {
        this.disinfect_way = disinfect_way;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getStable_number() {
        return stable_number;
    }

    public void setStable_number(String stable_number) {
        this.stable_number = stable_number;
    }

    public String getDilution_rate() {
        return dilution_rate;
    }

    public void setDilution_rate(String dilution_rate) {
        this.dilution_rate = dilution_rate;
    }

    public String getOther_method() {
        return other_method;
    }

    public void setOther_method(String other_method) {
        this.other_method = other_method;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

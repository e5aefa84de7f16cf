/*
 * A serializable vaccination entry (times, area, stable, vaccine type and code, date, days,
 * method, dose and unit, operator, and lists of manufacturers, batches and photos) in which every
 * field has a plain getter and setter. The class does no validation, so an unset int reads 0 and
 * an unset string or list reads null.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class VaccinesBean implements Serializable {

    private int times;
    private int area;
    private String stable_number;
    /**
     * type is an int code and other_type is free text; the class does not tie one to the other, so
     * both can be set at once.
     */
    private int type;
    private String other_type;
    private String vaccine_name;
    /**
     * vaccine_code is an int, so any leading zeros in a code cannot be kept here.
     */
    private int vaccine_code;
    private long date;
    private int days;
    private int method;
    /**
     * The dose is split into an int quantity and an int unit code, so a fractional quantity such
     * as 0.5 cannot be stored.
     */
    private int drug_quantity;
    private int drug_unit;
    private String operator_name;
    /**
     * The three lists are stored by reference. For Java serialization to succeed, the list objects
     * set here must themselves be serializable, as ArrayList is.
     */
    private List<String> manufacturerList;
    private List<String> batchList;
    private List<String> cowPhoto;
    /**
     * stable_id and stable_number are separate fields, and this class does not keep them
     * consistent.
     */
    private int stable_id;

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getStable_number() {
        return stable_number;
    }

    public void setStable_number(String stable_number) {
        this.stable_number = stable_number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOther_type() {
        return other_type;
    }

    public void setOther_type(String other_type) {
        this.other_type = other_type;
    }

    public String getVaccine_name() {
        return vaccine_name;
    }

    public void setVaccine_name(String vaccine_name) {
        this.vaccine_name = vaccine_name;
    }

    public int getVaccine_code() {
        return vaccine_code;
    }

    public void setVaccine_code(int vaccine_code) {
        this.vaccine_code = vaccine_code;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public int getDrug_quantity() {
        return drug_quantity;
    }

    public void setDrug_quantity(int drug_quantity) {
        this.drug_quantity = drug_quantity;
    }

    public int getDrug_unit() {
        return drug_unit;
    }

    public void setDrug_unit(int drug_unit) {
        this.drug_unit = drug_unit;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public List<String> getManufacturerList() {
        return manufacturerList;
    }

    public void setManufacturerList(List<String> manufacturerList) {
        this.manufacturerList = manufacturerList;
    }

    public List<String> getBatchList() {
        return batchList;
    }

    public void setBatchList(List<String> batchList) {
        this.batchList = batchList;
    }

    public List<String> getCowPhoto() {
        return cowPhoto;
    }

    public void setCowPhoto(List<String> cowPhoto) {
        this.cowPhoto = cowPhoto;
    }

    public int getStable_id() {
        return stable_id;
    }

    public void setStable_id(int stable_id) {
        this.stable_id = stable_id;
    }
}

/*
 * LitePal-persisted drug-use record: extending DataSupport lets it be saved and queried as a local
 * row, and Serializable lets it pass whole between components. It stores the drug name,
 * manufacturer, use method, date, withdrawal period, farm, area, stable number and photos, with
 * toCommitStatus kept apart from status. Every field except created_at has a setter.
 */
package com.mz.djt.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

public class DrugRecordBean extends DataSupport implements Serializable {

    private int toCommitStatus;
    private long farm_id;
    /**
     * Kept by reference in both getter and setter, so the bean and its caller share one list.
     */
    private List<String> picList;
    /**
     * LitePal uses a field named id as the primary key, and setId also lets callers assign it.
     */
    private long id;
    private String drug_name;
    private String manufacturer;
    /**
     * An int code that callers set; it stays 0 until setUse_method runs.
     */
    private int use_method;
    private long date;
    private int status;
    private String farm_name;
    private String number;
    private int breed_second_type;
    private int area;
    /**
     * Has no setter, so it is filled only when LitePal loads a row, by deserialization or by
     * reflection; a record built in code reads 0.
     */
    private long created_at;
    private String stable_number;
    /**
     * A string, so the period is kept as whatever text was entered, with no numeric check.
     */
    private String withdrawal_period;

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

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public int getUse_method() {
        return use_method;
    }

    public void setUse_method(int use_method) {
        this.use_method = use_method;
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

    public String getFarm_name() {
        return farm_name;
    }

    public void setFarm_name(String farm_name) {
        this.farm_name = farm_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getBreed_second_type() {
        return breed_second_type;
    }

    public void setBreed_second_type(int breed_second_type) {
        this.breed_second_type = breed_second_type;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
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

    public String getWithdrawal_period() {
        return withdrawal_period;
    }

    public void setWithdrawal_period(String withdrawal_period) {
        this.withdrawal_period = withdrawal_period;
    }
}

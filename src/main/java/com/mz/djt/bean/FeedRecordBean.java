/*
 * Holds one feed record as a LitePal model: extending DataSupport lets the app store it in the
 * local SQLite database, and Serializable lets the same object be written to a stream or passed as
 * a Serializable extra between Android components. Callers fill it through the setters and read it
 * back through the getters. Each accessor only reads or writes its own field, so no call order has
 * to be kept.
 */
package com.mz.djt.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

/**
 * LitePal derives column names from these field names, so renaming or retyping a field changes the
 * stored table layout and needs a matching database version change.
 */
public class FeedRecordBean extends DataSupport implements Serializable {

    /**
     * If a saved record is later changed through LitePal's update methods, an int set back to 0
     * counts as the default and is not written: status changed from 1 to 0 stays 1 in the table
     * unless setToDefault names that column.
     */
    private int toCommitStatus;
    private long farm_id;
    /**
     * The getter and setter hand over the same list object, so a caller that edits the returned
     * list edits this record too; it is null until set.
     */
    private List<String> picList;
    private long id;
    private int breed_second_type;
    private String farm_name;
    private long date;
    private long manufacturer_date;
    private long start_date;
    private long stop_date;
    private int area;
    private int feed_type;
    /**
     * number, used_quantity and the other String values are kept as text, so nothing here checks
     * their format; parse them before doing arithmetic.
     */
    private String number;
    private long created_at;
    private String stable_number;
    private String other_type;
    private String used_quantity;
    private String manufacturer;
    private int status;
    private int unit;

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

    public int getBreed_second_type() {
        return breed_second_type;
    }

    public void setBreed_second_type(int breed_second_type) {
        this.breed_second_type = breed_second_type;
    }

    public String getFarm_name() {
        return farm_name;
    }

    public void setFarm_name(String farm_name) {
        this.farm_name = farm_name;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getManufacturer_date() {
        return manufacturer_date;
    }

    public void setManufacturer_date(long manufacturer_date) {
        this.manufacturer_date = manufacturer_date;
    }

    public long getStart_date() {
        return start_date;
    }

    public void setStart_date(long start_date) {
        this.start_date = start_date;
    }

    public long getStop_date() {
        return stop_date;
    }

    public void setStop_date(long stop_date) {
        this.stop_date = stop_date;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getFeed_type() {
        return feed_type;
    }

    public void setFeed_type(int feed_type) {
        this.feed_type = feed_type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * created_at has no setter in this class, so it is filled only by code that writes the field
     * directly, such as deserialization or LitePal loading a row.
     */
    public long getCreated_at() {
        return created_at;
    }

    public String getStable_number() {
        return stable_number;
    }

    public void setStable_number(String stable_number) {
        this.stable_number = stable_number;
    }

    public String getOther_type() {
        return other_type;
    }

    public void setOther_type(String other_type) {
        this.other_type = other_type;
    }

    public String getUsed_quantity() {
        return used_quantity;
    }

    public void setUsed_quantity(String used_quantity) {
        this.used_quantity = used_quantity;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}

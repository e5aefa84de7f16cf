/*
 * Record of one collection. It holds a source id and name, a date, three breed-type levels, a unit
 * and a float quantity, and ear numbers. It also holds an operator, a remark, a status, a product
 * type, a death reason, a collection point, and lists of pictures and videos. breed_type and
 * collect_point_id have setters but no getters, and number has only a getter. Values set here
 * therefore cannot all be read back, and number stays null unless filled from outside these
 * methods. Every other field has a plain getter and setter with no checks.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class CollectionBean implements Serializable {

    private String source_name;
    private long date;
    private int breed_type;
    private int breed_second_type;
    private int unit;
    /**
     * A float, so fractional amounts fit, but only about seven significant digits survive. For
     * example, 16777217 is stored as 16777216.
     */
    private float quantity;
    /**
     * Stored by reference. Its size is never checked against quantity.
     */
    private List<String> ear_number;
    private String operator;
    private String remark;
    private int status;
    private int product_type;
    private long id;
    private String collect_point_name;
    private String number;
    private int breed_third_type;
    private int death_reason;
    /**
     * Both media lists are kept by reference and may be null until set, so check before iterating.
     */
    private List<String> picList;
    private List<String> videoList;
    private long source_id;
    /**
     * Write-only, while collect_point_name has both accessors. Code reading this bean can see the
     * point's name but not its id.
     */
    private long collect_point_id;

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * No getter exists, so the top breed level can be set but not read back. Only
     * breed_second_type and breed_third_type are readable.
     */
    public void setBreed_type(int breed_type) {
        this.breed_type = breed_type;
    }

    public int getBreed_second_type() {
        return breed_second_type;
    }

    public void setBreed_second_type(int breed_second_type) {
        this.breed_second_type = breed_second_type;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public List<String> getEar_number() {
        return ear_number;
    }

    public void setEar_number(List<String> ear_number) {
        this.ear_number = ear_number;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCollect_point_name() {
        return collect_point_name;
    }

    public void setCollect_point_name(String collect_point_name) {
        this.collect_point_name = collect_point_name;
    }

    public String getNumber() {
        return number;
    }

    public int getBreed_third_type() {
        return breed_third_type;
    }

    public void setBreed_third_type(int breed_third_type) {
        this.breed_third_type = breed_third_type;
    }

    public int getDeath_reason() {
        return death_reason;
    }

    public void setDeath_reason(int death_reason) {
        this.death_reason = death_reason;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public List<String> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<String> videoList) {
        this.videoList = videoList;
    }

    public long getSource_id() {
        return source_id;
    }

    public void setSource_id(long source_id) {
        this.source_id = source_id;
    }

    /**
     * Takes a long and stores it unchecked. With no getter, the value leaves the object only
     * through serialization.
     */
    public void setCollect_point_id(long collect_point_id) {
        this.collect_point_id = collect_point_id;
    }
}

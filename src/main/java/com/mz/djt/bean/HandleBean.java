/*
 * Holds one handling record for a farm: quantity, reason and treatment codes, a three-level breed
 * classification, ear tag numbers, an operator, and lists of pictures and videos. Extending
 * LitePal's DataSupport makes it a database model that can be saved locally, and Serializable lets
 * it be streamed or passed between components. The accessors copy single fields in and out and
 * share no state beyond this object.
 */
package com.mz.djt.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

public class HandleBean extends DataSupport implements Serializable {

    /**
     * LitePal takes column names from these fields, so renaming one changes the stored schema, and
     * an int set back to 0 is skipped by LitePal updates unless setToDefault names the column.
     */
    private int toCommitStatus;
    private long farm_id;
    /**
     * Both media lists are held by reference and are null until set; the getters return the same
     * list object, not a copy.
     */
    private List<String> picList;
    private List<String> videoList;
    private long id;
    /**
     * quantity is text here, unlike the int quantity in HarmlessBean, so values moved between the
     * two types must be parsed or formatted.
     */
    private String quantity;
    private int death_reason;
    private int treatment;
    private long date;
    private int status;
    private String number;
    private String farm_name;
    /**
     * stable_id and stable_number are stored independently; setting one does not update the other.
     */
    private int stable_id;
    private int area;
    /**
     * The three breed levels are independent ints; no setter checks that a second or third level
     * fits the first.
     */
    private int breed_type;
    private int breed_second_type;
    private int breed_third_type;
    private int unit;
    private int is_from;
    /**
     * Despite the singular name this holds a list of tag strings, one per entry, and may be null
     * or empty.
     */
    private List<String> ear_tag_number;
    private long created_at;
    private String stable_number;
    private String operator;
    private String remark;
    private int type;
    private int product_type;
    private String cow_number;
    private int cow_record_id;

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

    public List<String> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<String> videoList) {
        this.videoList = videoList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public int getDeath_reason() {
        return death_reason;
    }

    public void setDeath_reason(int death_reason) {
        this.death_reason = death_reason;
    }

    public int getTreatment() {
        return treatment;
    }

    public void setTreatment(int treatment) {
        this.treatment = treatment;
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

    public int getBreed_type() {
        return breed_type;
    }

    public void setBreed_type(int breed_type) {
        this.breed_type = breed_type;
    }

    public int getBreed_second_type() {
        return breed_second_type;
    }

    public void setBreed_second_type(int breed_second_type) {
        this.breed_second_type = breed_second_type;
    }

    public int getBreed_third_type() {
        return breed_third_type;
    }

    public void setBreed_third_type(int breed_third_type) {
        this.breed_third_type = breed_third_type;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getIs_from() {
        return is_from;
    }

    public void setIs_from(int is_from) {
        this.is_from = is_from;
    }

    public List<String> getEar_tag_number() {
        return ear_tag_number;
    }

    public void setEar_tag_number(List<String> ear_tag_number) {
        this.ear_tag_number = ear_tag_number;
    }

    /**
     * created_at has no setter in this class, so it changes only through direct field writes such
     * as deserialization or LitePal loading a row.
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

    public void setType(int type) {
        this.type = type;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public String getCow_number() {
        return cow_number;
    }

    public void setCow_number(String cow_number) {
        this.cow_number = cow_number;
    }

    public void setCow_record_id(int cow_record_id) {
        this.cow_record_id = cow_record_id;
    }
}

/*
 * Inspection record for a farm that extends LitePal's DataSupport, so an instance can be saved to
 * the local database as well as serialized. It holds farm, stable, breed and sample types,
 * detection organization, result, status, quantity, dates, pictures and remarks, plus a
 * toCommitStatus int. A nested ResultMapBean carries a qualified number. Field names are
 * snake_case and the accessors repeat them, as in getFarm_id. created_at can only be read and
 * qualified_rate only written through this class.
 */
package com.mz.djt.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

public class CheckoutBean extends DataSupport implements Serializable {

    /**
     * The only camelCase field. It has its own accessors and no value range is enforced.
     */
    private int toCommitStatus;
    private long farm_id;
    /**
     * Stored and returned by reference and may be null; callers check before iterating.
     */
    private List<String> picList;
    private long id;
    private int quantity;
    private int type;
    private int result;
    private long date;
    private int status;
    private String number;
    private String farm_name;
    private int unit;
    /**
     * An int while farm_id is a long, so stable ids above 2147483647 do not fit.
     */
    private int stable_id;
    private int breed_second_type;
    private int area;
    private int sample_type;
    private int detection_organization;
    /**
     * Null until setResult_map is called. Reading getQualifiedNo requires a null check on this
     * field first.
     */
    private ResultMapBean result_map;
    /**
     * Has a getter but no setter, so it reads 0 unless assigned outside these methods.
     */
    private long created_at;
    private String stable_number;
    private String other_type;
    private String remark;
    /**
     * Setter only. The rate cannot be read back through this class, although it is serialized with
     * the object.
     */
    private String qualified_rate;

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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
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

    public int getSample_type() {
        return sample_type;
    }

    public void setSample_type(int sample_type) {
        this.sample_type = sample_type;
    }

    public int getDetection_organization() {
        return detection_organization;
    }

    public void setDetection_organization(int detection_organization) {
        this.detection_organization = detection_organization;
    }

    public ResultMapBean getResult_map() {
        return result_map;
    }

    public void setResult_map(ResultMapBean result_map) {
        this.result_map = result_map;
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

    public String getOther_type() {
        return other_type;
    }

    public void setOther_type(String other_type) {
        this.other_type = other_type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setQualified_rate(String qualified_rate) {
        this.qualified_rate = qualified_rate;
    }

    /**
     * Nested holder for one String. It implements Serializable so the outer bean can still be
     * serialized when result_map is set.
     */
    public static class ResultMapBean implements Serializable {
        private String qualifiedNo;

        public String getQualifiedNo() {
            return qualifiedNo;
        }

        public void setQualifiedNo(String qualifiedNo) {
            this.qualifiedNo = qualifiedNo;
        }
    }
}

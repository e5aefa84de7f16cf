/*
 * A treatment record for farm animals (illness, drug, dosage, withdrawal, ear tags and
 * prescription photos) that LitePal can store locally through DataSupport and that can be passed
 * around by Java serialization. Every field except created_at and result_toObject has a getter and
 * a setter; created_at can only be read and result_toObject can only be written. The class does no
 * validation, so unset ints and longs read 0 and unset strings and lists read null.
 */
package com.mz.djt.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

public class TreatmentRecordBean extends DataSupport implements Serializable {

    /**
     * Ints default to 0, so a record built without setToCommitStatus is saved and serialized with
     * 0.
     */
    private int toCommitStatus;
    private long farm_id;
    /**
     * picList and prescription_photo are independent lists; setting one does not touch the other.
     */
    private List<String> picList;
    private long id;
    private String illness_reason;
    private String cases;
    private String drug_name;
    private String remark;
    /**
     * date, withdrawal_date and created_at are longs that stay 0 until assigned.
     */
    private long date;
    private int status;
    private String number;
    private int unit;
    private String farm_name;
    private int stable_id;
    private int area;
    private int breed_second_type;
    private int drug_used_method;
    private long withdrawal_date;
    private long created_at;
    /**
     * One record can carry several ear tags; the setter stores the given list reference as is.
     */
    private List<String> ear_tag_number;
    private String stable_number;
    private String barn_number;
    private String user_name;
    /**
     * withdrawal_period and drug_used_quantity are kept as text; this class does no parsing or
     * range checks on them.
     */
    private String withdrawal_period;
    private String drug_used_quantity;
    private List<String> prescription_photo;
    private int cow_record_id;
    private int times;
    private String cow_number;
    /**
     * Java serialization needs this field's object to be serializable; a non-serializable object
     * here would make writing the whole record throw NotSerializableException.
     */
    private ResultToObjectBean result_toObject;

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

    public String getIllness_reason() {
        return illness_reason;
    }

    public void setIllness_reason(String illness_reason) {
        this.illness_reason = illness_reason;
    }

    public String getCases() {
        return cases;
    }

    public void setCases(String cases) {
        this.cases = cases;
    }

    public String getDrug_name() {
        return drug_name;
    }

    public void setDrug_name(String drug_name) {
        this.drug_name = drug_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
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

    public int getBreed_second_type() {
        return breed_second_type;
    }

    public void setBreed_second_type(int breed_second_type) {
        this.breed_second_type = breed_second_type;
    }

    public int getDrug_used_method() {
        return drug_used_method;
    }

    public void setDrug_used_method(int drug_used_method) {
        this.drug_used_method = drug_used_method;
    }

    public long getWithdrawal_date() {
        return withdrawal_date;
    }

    public void setWithdrawal_date(long withdrawal_date) {
        this.withdrawal_date = withdrawal_date;
    }

    /**
     * There is no setter, so only ways that set fields directly, such as Java deserialization,
     * change created_at.
     */
    public long getCreated_at() {
        return created_at;
    }

    public List<String> getEar_tag_number() {
        return ear_tag_number;
    }

    public void setEar_tag_number(List<String> ear_tag_number) {
        this.ear_tag_number = ear_tag_number;
    }

    public String getStable_number() {
        return stable_number;
    }

    public void setStable_number(String stable_number) {
        this.stable_number = stable_number;
    }

    public String getBarn_number() {
        return barn_number;
    }

    public void setBarn_number(String barn_number) {
        this.barn_number = barn_number;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getWithdrawal_period() {
        return withdrawal_period;
    }

    public void setWithdrawal_period(String withdrawal_period) {
        this.withdrawal_period = withdrawal_period;
    }

    public String getDrug_used_quantity() {
        return drug_used_quantity;
    }

    public void setDrug_used_quantity(String drug_used_quantity) {
        this.drug_used_quantity = drug_used_quantity;
    }

    public List<String> getPrescription_photo() {
        return prescription_photo;
    }

    public void setPrescription_photo(List<String> prescription_photo) {
        this.prescription_photo = prescription_photo;
    }

    public int getCow_record_id() {
        return cow_record_id;
    }

    public void setCow_record_id(int cow_record_id) {
        this.cow_record_id = cow_record_id;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getCow_number() {
        return cow_number;
    }

    public void setCow_number(String cow_number) {
        this.cow_number = cow_number;
    }

    /**
     * Write-only: the nested type has no members, so the value carries no data beyond being null
     * or not.
     */
    public void setResult_toObject(ResultToObjectBean result_toObject) {
        this.result_toObject = result_toObject;
    }

    /**
     * An empty type that implements Serializable, so the outer record stays serializable whenever
     * result_toObject is set.
     */
    public static class ResultToObjectBean implements Serializable {
    }
}

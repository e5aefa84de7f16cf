/*
 * Stores one production record through LitePal. Extending DataSupport gives each instance the
 * library's save, update and delete operations, which act on the values currently held in the
 * fields. The fields carry the farm and its region hierarchy, a stable, three levels of breed
 * type, per-record head counts, timestamps, a delete flag, and two fields for offline and
 * pending-commit state. Getters and setters copy values in and out without checks, so callers set
 * every field they need before calling an inherited persistence method. It is also Serializable,
 * so a record can be passed around as one object.
 */
package com.mz.djt.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * Two storage paths exist side by side: LitePal rows through DataSupport and Java serialization
 * through Serializable. No serialVersionUID is declared, so changing the fields alters the
 * computed UID and stops copies serialized earlier from being read back.
 */
public class ProductionRecordBean extends DataSupport implements Serializable {

    /**
     * LitePal uses a field named id as the row's primary key. Changing it by hand therefore
     * changes which row later update or delete calls act on.
     */
    private long id;
    private int relate_id;
    private int relate_type;
    private String relate_number;
    private String number;
    /**
     * cow_number, picList and videoList are typed Object, so any value can be stored in them and
     * callers must cast what they read back.
     */
    private Object cow_number;
    /**
     * status and delete_flag are plain int codes with no allowed values defined here. 0 is also
     * what a record holds when they were never set.
     */
    private int status;
    private long farm_id;
    private String farm_name;
    /**
     * The location is kept as five separate long IDs, from province down to village. Nothing here
     * checks that they belong to one another.
     */
    private long province_id;
    private long city_id;
    private long region_id;
    private long street_id;
    private long village_id;
    private long date;
    private int area;
    private int stable_id;
    private String stable_number;
    private int breed_type;
    private int breed_second_type;
    private int breed_third_type;
    private int unit;
    /**
     * change_quantity is stored exactly as set. None of the setters for the birth, in, out, death
     * or eliminate counts updates it, so any relation between them is up to the caller.
     */
    private int change_quantity;
    private int birth_quantity;
    private int in_quantity;
    private int out_quantity;
    private int death_quantity;
    private String remark;
    private int delete_flag;
    /**
     * created_at and updated_at are raw longs that this class never fills. They stay 0 unless a
     * caller sets them before saving.
     */
    private long created_at;
    private long updated_at;
    private Object picList;
    private Object videoList;
    private int eliminate_quantity;//淘汰数量

    /**
     * offLineState and toCommitStatus are ordinary non-transient fields, so they are persisted and
     * serialized along with the rest. Both read 0 on a newly constructed object.
     */
    private int offLineState;//离线状态

    private int toCommitStatus;//待提交状态

    public int getOffLineState() {
        return offLineState;
    }

    public void setOffLineState(int offLineState) {
        this.offLineState = offLineState;
    }

    public int getToCommitStatus() {
        return toCommitStatus;
    }

    public void setToCommitStatus(int toCommitStatus) {
        this.toCommitStatus = toCommitStatus;
    }

    public int getEliminate_quantity() {
        return eliminate_quantity;
    }

    public void setEliminate_quantity(int eliminate_quantity) {
        this.eliminate_quantity = eliminate_quantity;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getRelate_id() {
        return relate_id;
    }

    public void setRelate_id(int relate_id) {
        this.relate_id = relate_id;
    }

    public int getRelate_type() {
        return relate_type;
    }

    public void setRelate_type(int relate_type) {
        this.relate_type = relate_type;
    }

    public String getRelate_number() {
        return relate_number;
    }

    public void setRelate_number(String relate_number) {
        this.relate_number = relate_number;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Object getCow_number() {
        return cow_number;
    }

    public void setCow_number(Object cow_number) {
        this.cow_number = cow_number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getFarm_id() {
        return farm_id;
    }

    public void setFarm_id(long farm_id) {
        this.farm_id = farm_id;
    }

    public String getFarm_name() {
        return farm_name;
    }

    public void setFarm_name(String farm_name) {
        this.farm_name = farm_name;
    }

    public long getProvince_id() {
        return province_id;
    }

    public void setProvince_id(long province_id) {
        this.province_id = province_id;
    }

    public long getCity_id() {
        return city_id;
    }

    public void setCity_id(long city_id) {
        this.city_id = city_id;
    }

    public long getRegion_id() {
        return region_id;
    }

    public void setRegion_id(long region_id) {
        this.region_id = region_id;
    }

    public long getStreet_id() {
        return street_id;
    }

    public void setStreet_id(long street_id) {
        this.street_id = street_id;
    }

    public long getVillage_id() {
        return village_id;
    }

    public void setVillage_id(int village_id) {
        this.village_id = village_id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getStable_id() {
        return stable_id;
    }

    public void setStable_id(int stable_id) {
        this.stable_id = stable_id;
    }

    public String getStable_number() {
        return stable_number;
    }

    public void setStable_number(String stable_number) {
        this.stable_number = stable_number;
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

    public int getChange_quantity() {
        return change_quantity;
    }

    public void setChange_quantity(int change_quantity) {
        this.change_quantity = change_quantity;
    }

    public int getBirth_quantity() {
        return birth_quantity;
    }

    public void setBirth_quantity(int birth_quantity) {
        this.birth_quantity = birth_quantity;
    }

    public int getIn_quantity() {
        return in_quantity;
    }

    public void setIn_quantity(int in_quantity) {
        this.in_quantity = in_quantity;
    }

    public int getOut_quantity() {
        return out_quantity;
    }

    public void setOut_quantity(int out_quantity) {
        this.out_quantity = out_quantity;
    }

    public int getDeath_quantity() {
        return death_quantity;
    }

    public void setDeath_quantity(int death_quantity) {
        this.death_quantity = death_quantity;
    }

    public int getDelete_flag() {
        return delete_flag;
    }

    public void setDelete_flag(int delete_flag) {
        this.delete_flag = delete_flag;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public Object getPicList() {
        return picList;
    }

    public void setPicList(Object picList) {
        this.picList = picList;
    }

    public Object getVideoList() {
        return videoList;
    }

    public void setVideoList(Object videoList) {
        this.videoList = videoList;
    }
}

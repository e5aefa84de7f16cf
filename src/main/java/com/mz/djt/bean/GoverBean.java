/*
 * Holds one record made of two parallel sets of values, dry and liquid, each with a quantity, a
 * destination and a user, plus lists of pitfall and abnormal entries. It extends LitePal's
 * DataSupport, so it can be saved to and loaded from the local database, and it is Serializable so
 * it can be streamed or handed between components. Every method only gets or sets one field, and
 * no setter checks or converts its value.
 */
package com.mz.djt.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

/**
 * The dry_ and liquid_ fields come in matching triples; a change to one side usually needs the
 * same change on the other side.
 */
public class GoverBean extends DataSupport implements Serializable {

    private int toCommitStatus;
    private long farm_id;
    /**
     * Both lists are stored by reference and start as null. The getters return the live list, so
     * code that iterates them must check for null first.
     */
    private List<String> pitfallList;
    private List<String> abnormalList;
    private long id;
    private int status;
    private String number;
    private String farm_name;
    private int breed_second_type;
    private long date;
    /**
     * is_pitfall and pitfallList are separate fields; nothing here keeps the flag in step with
     * whether the list has entries.
     */
    private int is_pitfall;
    private int run_status;
    /**
     * offLineState and toCommitStatus are plain ints with no range check in their setters. Under
     * LitePal updates a value of 0 is treated as the default and skipped unless setToDefault names
     * the column.
     */
    private int offLineState;
    private long created_at;
    /**
     * Quantities are floats, which hold about seven significant digits: 123456.78f is stored as
     * 123456.78125, so convert with care where exact decimals matter.
     */
    private float dry_used_quantity;
    private String dry_used_to;
    private String dry_used_user;
    private float liquid_used_quantity;
    private String liquid_used_to;
    private String liquid_used_user;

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

    public List<String> getPitfallList() {
        return pitfallList;
    }

    public void setPitfallList(List<String> pitfallList) {
        this.pitfallList = pitfallList;
    }

    public List<String> getAbnormalList() {
        return abnormalList;
    }

    public void setAbnormalList(List<String> abnormalList) {
        this.abnormalList = abnormalList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getBreed_second_type() {
        return breed_second_type;
    }

    public void setBreed_second_type(int breed_second_type) {
        this.breed_second_type = breed_second_type;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getIs_pitfall() {
        return is_pitfall;
    }

    public void setIs_pitfall(int is_pitfall) {
        this.is_pitfall = is_pitfall;
    }

    public int getRun_status() {
        return run_status;
    }

    public void setRun_status(int run_status) {
        this.run_status = run_status;
    }

    public int getOffLineState() {
        return offLineState;
    }

    public void setOffLineState(int offLineState) {
        this.offLineState = offLineState;
    }

    /**
     * There is no setter for created_at here; its value arrives only through direct field writes
     * such as deserialization or LitePal reading a row.
     */
    public long getCreated_at() {
        return created_at;
    }

    public float getDry_used_quantity() {
        return dry_used_quantity;
    }

    public void setDry_used_quantity(float dry_used_quantity) {
        this.dry_used_quantity = dry_used_quantity;
    }

    public String getDry_used_to() {
        return dry_used_to;
    }

    public void setDry_used_to(String dry_used_to) {
        this.dry_used_to = dry_used_to;
    }

    public String getDry_used_user() {
        return dry_used_user;
    }

    public void setDry_used_user(String dry_used_user) {
        this.dry_used_user = dry_used_user;
    }

    public float getLiquid_used_quantity() {
        return liquid_used_quantity;
    }

    public void setLiquid_used_quantity(float liquid_used_quantity) {
        this.liquid_used_quantity = liquid_used_quantity;
    }

    public String getLiquid_used_to() {
        return liquid_used_to;
    }

    public void setLiquid_used_to(String liquid_used_to) {
        this.liquid_used_to = liquid_used_to;
    }

    public String getLiquid_used_user() {
        return liquid_used_user;
    }

    public void setLiquid_used_user(String liquid_used_user) {
        this.liquid_used_user = liquid_used_user;
    }
}

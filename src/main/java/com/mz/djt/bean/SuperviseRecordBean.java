/*
 * Carries one supervision record. It holds user, owner and farm identities, a number and status,
 * creation and update times, a location given as an address plus latitude and longitude strings, a
 * signUrl, a correction suggestion and a list of photo strings. It is a plain serializable holder:
 * setters store values as given, with no parsing or validation.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class SuperviseRecordBean implements Serializable {

    private String user_name;
    private int status;
    private String farm_name;
    /**
     * Both timestamps are longs with no conversion. updated_at has only a getter, so it reads 0
     * unless filled from outside these accessors.
     */
    private long created_at;
    /**
     * An int, while farm_id, owner_id and user_id are longs.
     */
    private int id;
    private long updated_at;
    private String local_address;
    private String owner_mobile;
    /**
     * Latitude and longitude are Strings, so numeric use needs parsing, for example
     * Double.parseDouble("30.5"). An empty value throws NumberFormatException, and a null value
     * throws NullPointerException.
     */
    private String local_latitude;
    private String local_longitude;
    private long farm_id;
    private String signUrl;
    private String correct_suggestion;
    /**
     * Starts null. The setter stores the caller's list itself, not a copy.
     */
    private List<String> photo_supervision_list;
    /**
     * Has only a getter.
     */
    private String number;
    private String owner_name;
    private int farm_type;
    /**
     * An int that defaults to 0 when never set.
     */
    private int stock_quantity;
    /**
     * owner_id and user_id have only setters in this class.
     */
    private long owner_id;
    private long user_id;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getStatus() {
        return status;
    }

    public String getFarm_name() {
        return farm_name;
    }

    public void setFarm_name(String farm_name) {
        this.farm_name = farm_name;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public String getLocal_address() {
        return local_address;
    }

    public void setLocal_address(String local_address) {
        this.local_address = local_address;
    }

    public String getOwner_mobile() {
        return owner_mobile;
    }

    public void setOwner_mobile(String owner_mobile) {
        this.owner_mobile = owner_mobile;
    }

    public String getLocal_latitude() {
        return local_latitude;
    }

    public void setLocal_latitude(String local_latitude) {
        this.local_latitude = local_latitude;
    }

    public String getLocal_longitude() {
        return local_longitude;
    }

    public void setLocal_longitude(String local_longitude) {
        this.local_longitude = local_longitude;
    }

    public long getFarm_id() {
        return farm_id;
    }

    public void setFarm_id(long farm_id) {
        this.farm_id = farm_id;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public String getCorrect_suggestion() {
        return correct_suggestion;
    }

    public void setCorrect_suggestion(String correct_suggestion) {
        this.correct_suggestion = correct_suggestion;
    }

    public List<String> getPhoto_supervision_list() {
        return photo_supervision_list;
    }

    public void setPhoto_supervision_list(List<String> photo_supervision_list) {
        this.photo_supervision_list = photo_supervision_list;
    }

    public String getNumber() {
        return number;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public int getFarm_type() {
        return farm_type;
    }

    public void setFarm_type(int farm_type) {
        this.farm_type = farm_type;
    }

    public int getStock_quantity() {
        return stock_quantity;
    }

    public void setStock_quantity(int stock_quantity) {
        this.stock_quantity = stock_quantity;
    }

    public void setOwner_id(long owner_id) {
        this.owner_id = owner_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}

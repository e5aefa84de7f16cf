/*
 * Holds one purchasing record for a farm: a product code or other name, quantity and prices,
 * dates, and the dealer, manufacturer, approval and batch details. Extending LitePal's DataSupport
 * lets it be stored in and read back from the local database, and Serializable lets it travel
 * whole as one value. Dealer, manufacturer, approval and batch each appear both as a list of
 * strings and as a single string field, and product appears as a list. The class keeps these apart
 * and never fills one from the other. The accessors only read and assign.
 */
package com.mz.djt.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

/**
 * LitePal names table columns after these fields, so renaming a field changes the column its value
 * is stored in.
 */
public class PurchasingBean extends DataSupport implements Serializable {

    /**
     * toCommitStatus and offLineState are plain int flags with no range check, and both start at
     * 0.
     */
    private int toCommitStatus;
    private long farm_id;
    /**
     * The approval, product, dealer, manufacturer and batch setters keep the caller's list itself,
     * and the getters return that same reference. Edits made to a list after it is set show
     * through this bean.
     */
    private List<String> approval;
    private long id;
    /**
     * type is an int code whose values this class does not limit. other_name is a separate
     * free-text name.
     */
    private int type;
    private String other_name;
    /**
     * quantity is a double here, so fractional amounts are kept, unlike the int quantity of an
     * introduction record.
     */
    private double quantity;
    private long date;
    private int status;
    /**
     * product_name is an int code, not text.
     */
    private int product_name;
    private String farm_name;
    private int breed_second_type;
    private String number;
    private double price;
    private int offLineState;
    /**
     * total_price is stored as set and nothing here derives it from price and quantity. For
     * example, setting quantity to 2.5 and price to 4.0 leaves total_price unchanged until
     * setTotal_price(10.0) is called.
     */
    private double total_price;
    /**
     * created_at has a getter but no setter, so within this class it stays 0 unless something
     * outside the accessors fills it.
     */
    private long created_at;
    private String dealer_number;
    private String manufacturer_number;
    private List<String> product;
    private List<String> dealer;
    private List<String> manufacturer;
    private List<String> batch;
    private String vaccineName;
    private String operator;
    private String standard;
    private String approval_number;
    private String batch_number;
    /**
     * effective_date, like date and created_at, is a long that stays 0 until set.
     */
    private long effective_date;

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

    public List<String> getApproval() {
        return approval;
    }

    public void setApproval(List<String> approval) {
        this.approval = approval;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOther_name() {
        return other_name;
    }

    public void setOther_name(String other_name) {
        this.other_name = other_name;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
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

    public int getProduct_name() {
        return product_name;
    }

    public void setProduct_name(int product_name) {
        this.product_name = product_name;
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getOffLineState() {
        return offLineState;
    }

    public void setOffLineState(int offLineState) {
        this.offLineState = offLineState;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getDealer_number() {
        return dealer_number;
    }

    public void setDealer_number(String dealer_number) {
        this.dealer_number = dealer_number;
    }

    public String getManufacturer_number() {
        return manufacturer_number;
    }

    public void setManufacturer_number(String manufacturer_number) {
        this.manufacturer_number = manufacturer_number;
    }

    public List<String> getProduct() {
        return product;
    }

    public void setProduct(List<String> product) {
        this.product = product;
    }

    public List<String> getDealer() {
        return dealer;
    }

    public void setDealer(List<String> dealer) {
        this.dealer = dealer;
    }

    public List<String> getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(List<String> manufacturer) {
        this.manufacturer = manufacturer;
    }

    public List<String> getBatch() {
        return batch;
    }

    public void setBatch(List<String> batch) {
        this.batch = batch;
    }

    public String getVaccineName() {
        return vaccineName;
    }

    public void setVaccineName(String vaccineName) {
        this.vaccineName = vaccineName;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getApproval_number() {
        return approval_number;
    }

    public void setApproval_number(String approval_number) {
        this.approval_number = approval_number;
    }

    public String getBatch_number() {
        return batch_number;
    }

    public void setBatch_number(String batch_number) {
        this.batch_number = batch_number;
    }

    public long getEffective_date() {
        return effective_date;
    }

    public void setEffective_date(long effective_date) {
        this.effective_date = effective_date;
    }
}

/*
 * Holds one farm introduction record: product, quantity, health and quarantine details, prices,
 * dates and status codes. Extending LitePal's DataSupport lets the record be saved to and queried
 * from the local database, and Serializable lets it be passed whole as one value. Every field has
 * a getter, and every field except created_at has a setter. The accessors only read and assign, so
 * no value is checked or derived here.
 */
package com.mz.djt.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

/**
 * LitePal names table columns after these fields, so renaming a field changes the column its value
 * is stored in.
 */
public class IntroductionRecordBean extends DataSupport implements Serializable {

    /**
     * toCommitStatus and offLineState are plain int flags with no range check. Both start at 0 on
     * a new object.
     */
    private int toCommitStatus;
    private long farm_id;
    /**
     * setPicList keeps the caller's list itself and getPicList returns that same reference, so
     * later edits to the list show through this record.
     */
    private List<String> picList;
    private long id;
    private String product_name;
    /**
     * quantity is a whole-number int here, while price and total_price are doubles.
     */
    private int quantity;
    private String health_status;
    /**
     * date, quarantine_date and created_at are long values that stay 0 until assigned. created_at
     * has no setter, so only code outside the accessors can give it a value.
     */
    private long date;
    private int status;
    private String number;
    private double price;
    /**
     * total_price is stored as given and nothing here computes it from price and quantity. A
     * caller that changes either of those must update total_price as well.
     */
    private double total_price;
    private long quarantine_date;
    private String farm_name;
    private int breed_second_type;
    private int offLineState;
    private long created_at;
    private String manufacturer;
    private String quarantine_cert_number;
    private String quarantine_result;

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

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getHealth_status() {
        return health_status;
    }

    public void setHealth_status(String health_status) {
        this.health_status = health_status;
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public long getQuarantine_date() {
        return quarantine_date;
    }

    public void setQuarantine_date(long quarantine_date) {
        this.quarantine_date = quarantine_date;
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

    public int getOffLineState() {
        return offLineState;
    }

    public void setOffLineState(int offLineState) {
        this.offLineState = offLineState;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getQuarantine_cert_number() {
        return quarantine_cert_number;
    }

    public void setQuarantine_cert_number(String quarantine_cert_number) {
        this.quarantine_cert_number = quarantine_cert_number;
    }

    public String getQuarantine_result() {
        return quarantine_result;
    }

    public void setQuarantine_result(String quarantine_result) {
        this.quarantine_result = quarantine_result;
    }
}

/*
 * LitePal-persisted vaccination entry: extending DataSupport lets an instance be saved and queried
 * as a database row, and Serializable lets it be passed whole between components. It ties one
 * vaccine (id, code, name) to a stable and area, with date, dosage, method and operator, plus
 * lists of manufacturers and batches. Every field except id has a setter, so the caller assigns
 * values before saving.
 */
package com.mz.djt.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

public class DataVacc extends DataSupport implements Serializable {

    /**
     * Readable only here; LitePal maps a field named id to the table's primary key, so no setter
     * is needed for it to be filled from a saved or queried row.
     */
    private long id;
    private long vaccine_id;
    private int stable_id;
    private String stable_number;
    private int area;
    /**
     * Kept as a long with no conversion, so whatever unit the caller uses in setDate comes back
     * unchanged from getDate.
     */
    private long date;
    private int type;
    private String other_type;
    /**
     * days, times, quantity and drug_quantity are strings, so they keep whatever text the caller
     * stored and are not checked as numbers here.
     */
    private String days;
    private String times;
    private String quantity;
    private String drug_quantity;
    private String operator_name;
    private int method;
    private int drug_unit;
    /**
     * Both lists are stored and returned by reference, not copied, so callers share them with this
     * bean.
     */
    private List<String> manufacturerList;
    private List<String> batchList;
    private String vaccine_code;
    private String vaccine_name;

    public long getId() {
        return id;
    }

    public long getVaccine_id() {
        return vaccine_id;
    }

    public void setVaccine_id(long vaccine_id) {
        this.vaccine_id = vaccine_id;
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

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOther_type() {
        return other_type;
    }

    public void setOther_type(String other_type) {
        this.other_type = other_type;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getDrug_quantity() {
        return drug_quantity;
    }

    public void setDrug_quantity(String drug_quantity) {
        this.drug_quantity = drug_quantity;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public int getDrug_unit() {
        return drug_unit;
    }

    public void setDrug_unit(int drug_unit) {
        this.drug_unit = drug_unit;
    }

    public List<String> getManufacturerList() {
        return manufacturerList;
    }

    public void setManufacturerList(List<String> manufacturerList) {
        this.manufacturerList = manufacturerList;
    }

    public List<String> getBatchList() {
        return batchList;
    }

    public void setBatchList(List<String> batchList) {
        this.batchList = batchList;
    }

    public String getVaccine_code() {
        return vaccine_code;
    }

    public void setVaccine_code(String vaccine_code) {
        this.vaccine_code = vaccine_code;
    }

    public String getVaccine_name() {
        return vaccine_name;
    }

    public void setVaccine_name(String vaccine_name) {
        this.vaccine_name = vaccine_name;
    }
}

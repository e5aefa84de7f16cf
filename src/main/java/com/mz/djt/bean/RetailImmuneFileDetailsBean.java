/*
 * Pairs one record header (ImmunizationRecordBean) with its list of vaccine entries
 * (VaccinesBean). The outer class only holds and exposes the two parts, and each nested class is a
 * flat set of fields with accessors. Some fields are boxed (method, vaccine_code, village_id,
 * acreage) and can be null, while the primitive fields default to 0 when never set. Setters store
 * the caller's objects directly, so later changes to a passed list show through the getters.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the header and every list element along with this object. For that to
 * succeed, each non-null nested value must itself be Serializable, which both nested classes are.
 */
public class RetailImmuneFileDetailsBean implements Serializable {

    private ImmunizationRecordBean immunizationRecord;
    private List<VaccinesBean> vaccines;

    public ImmunizationRecordBean getImmunizationRecord() {
        return immunizationRecord;
    }

    public void setImmunizationRecord(ImmunizationRecordBean immunizationRecord) {
        this.immunizationRecord = immunizationRecord;
    }

    public List<VaccinesBean> getVaccines() {
        return vaccines;
    }

    public void setVaccines(List<VaccinesBean> vaccines) {
        this.vaccines = vaccines;
    }

    /**
     * A single vaccine entry. It stores a count as the int quantity and, separately, a double
     * drug_quantity with an int drug_unit code. batch and manufacturer are lists, so one entry can
     * carry several of each.
     */
    public static class VaccinesBean implements Serializable {
        private long date;
        private int vaccine_type;
        private int times;
        private int drug_unit;
        private int quantity;
        private String other_type;
        private String vaccine_name;
        private int days;
        /**
         * A double, so decimal amounts such as 0.1 are stored inexactly. Comparing two amounts
         * with == can fail where equal text would match.
         */
        private double drug_quantity;
        private String operator_name;
        /**
         * Both lists start null, and setBatch and setManufacturer keep the caller's list itself
         * rather than a copy.
         */
        private List<String> batch;
        private List<String> manufacturer;
        /**
         * method and vaccine_code are Integer, so null stands for no value. Assigning a null
         * getMethod() or getVaccine_code() to an int throws NullPointerException.
         */
        private Integer method;
        private Integer vaccine_code;
        /**
         * Has a setter but no getter in this class.
         */
        private int vaccine_id;

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public int getVaccine_type() {
            return vaccine_type;
        }

        public void setVaccine_type(int vaccine_type) {
            this.vaccine_type = vaccine_type;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public int getDrug_unit() {
            return drug_unit;
        }

        public void setDrug_unit(int drug_unit) {
            this.drug_unit = drug_unit;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getOther_type() {
            return other_type;
        }

        public void setOther_type(String other_type) {
            this.other_type = other_type;
        }

        public String getVaccine_name() {
            return vaccine_name;
        }

        public void setVaccine_name(String vaccine_name) {
            this.vaccine_name = vaccine_name;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public double getDrug_quantity() {
            return drug_quantity;
        }

        public void setDrug_quantity(double drug_quantity) {
            this.drug_quantity = drug_quantity;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }

        public List<String> getBatch() {
            return batch;
        }

        public void setBatch(List<String> batch) {
            this.batch = batch;
        }

        public List<String> getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(List<String> manufacturer) {
            this.manufacturer = manufacturer;
        }

        public Integer getMethod() {
            return method;
        }

        public void setMethod(Integer method) {
            this.method = method;
        }

        public Integer getVaccine_code() {
            return vaccine_code;
        }

        public void setVaccine_code(Integer vaccine_code) {
            this.vaccine_code = vaccine_code;
        }

        public void setVaccine_id(int vaccine_id) {
            this.vaccine_id = vaccine_id;
        }
    }

    /**
     * Header part of the record: name, village, mobile, farm, breed type, number, stock, acreage,
     * ear numbers, status, id and unit.
     */
    public static class ImmunizationRecordBean implements Serializable {
        private String name;
        /**
         * A Long rather than a long, so it can be null, which is distinct from 0.
         */
        private Long village_id;
        private String village;
        private String mobile;
        private long farm_id;
        private String farm_name;
        private int breed_second_type;
        private String number;
        private String stock;
        /**
         * A Double that may be null. getAcreage returns that null unchanged, so callers must check
         * before unboxing.
         */
        private Double acreage;
        private List<String> ear_number;
        private int status;
        /**
         * An int, while the id in RetailImmuneBean is a long.
         */
        private int id;
        private int unit;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Accepts null because the field is boxed.
         */
        public void setVillage_id(Long village_id) {
            this.village_id = village_id;
        }

        public String getVillage() {
            return village;
        }

        public void setVillage(String village) {
            this.village = village;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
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

        public int getBreed_second_type() {
            return breed_second_type;
        }

        public String getNumber() {
            return number;
        }

        public String getStock() {
            return stock;
        }

        public Double getAcreage() {
            return acreage;
        }

        public void setAcreage(Double acreage) {
            this.acreage = acreage;
        }

        public List<String> getEar_number() {
            return ear_number;
        }

        public void setEar_number(List<String> ear_number) {
            this.ear_number = ear_number;
        }

        public int getStatus() {
            return status;
        }

        public int getId() {
            return id;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }
    }
}

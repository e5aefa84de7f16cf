/*
 * Groups two Serializable types for immunization detail queries; the outer class has no fields of
 * its own. FarmRecordsImmunization carries only an id that can be read, and
 * FarmRecordsImmunizationSub carries one vaccination entry. ImmuneRecordDetailCreateDto reuses
 * FarmRecordsImmunizationSub as its first sub-entry.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class ImmuneRecordDetailQueryDto implements Serializable {

    /**
     * id has a getter and no setter, so it is filled only by direct field writes such as
     * deserialization.
     */
    public static class FarmRecordsImmunization implements Serializable {
        private long id;

        public long getId() {
            return id;
        }
    }

    /**
     * Its fields are the same names and types as a subset of ImmuneRecordBean.VaccinesBean. Every
     * field has a setter, but only date, type, days, operator_name, method and the two lists have
     * getters.
     */
    public static class FarmRecordsImmunizationSub implements Serializable {
        private long id;
        private long vaccine_id;
        private int stable_id;
        private String stable_number;
        private int area;
        private long date;
        private int type;
        private String other_type;
        private String days;
        private String times;
        private String quantity;
        private String drug_quantity;
        private String operator_name;
        private int method;
        private int drug_unit;
        /**
         * Both lists are held by reference and may be null; the getters return the same list
         * objects the setters stored.
         */
        private List<String> manufacturerList;
        private List<String> batchList;

        public void setId(long id) {
            this.id = id;
        }

        public void setVaccine_id(long vaccine_id) {
            this.vaccine_id = vaccine_id;
        }

        public void setStable_id(int stable_id) {
            this.stable_id = stable_id;
        }

        public void setStable_number(String stable_number) {
            this.stable_number = stable_number;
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

        public void setOther_type(String other_type) {
            this.other_type = other_type;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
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
    }
}

/*
 * Holds one immunization record as a LitePal model and nests its vaccination entries as a list of
 * VaccinesBean. The outer record carries farm, user, breed, stock and acreage data and an ear
 * number list. Each VaccinesBean carries one vaccination's stable, date, dose, method, operator,
 * manufacturer and batch lists, and vaccine code and name. Extending DataSupport lets the outer
 * record be stored locally, while Serializable on both classes lets the whole tree be streamed or
 * passed between components.
 */
package com.mz.djt.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

/**
 * LitePal takes column names from these fields, so renaming one changes the stored schema; the
 * fields of ImmuneRecordDetailCreateDto.FarmRecordsImmunization use the same names and types as a
 * subset of these.
 */
public class ImmuneRecordBean extends DataSupport implements Serializable {

    private int toCommitStatus;
    private long farm_id;
    /**
     * The list is held by reference and may be null; the getter returns the live list.
     */
    private List<String> ear_number_list;
    /**
     * id has only a getter here, so it is set through direct field writes such as LitePal loading
     * a row or deserialization.
     */
    private long id;
    private String number;
    private String farm_name;
    private long user_id;
    private String user_name;
    private int breed_second_type;
    private int breed_unit;
    /**
     * stock and acreage are kept as text, so callers parse them before any arithmetic.
     */
    private String stock;
    private String acreage;
    /**
     * Serializing this record also serializes every entry of vaccines, which is why VaccinesBean
     * implements Serializable; an element type that did not would make serialization throw
     * NotSerializableException.
     */
    private List<VaccinesBean> vaccines;
    private int status;
    private long created_at;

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

    public List<String> getEar_number_list() {
        return ear_number_list;
    }

    public void setEar_number_list(List<String> ear_number_list) {
        this.ear_number_list = ear_number_list;
    }

    public long getId() {
        return id;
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

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getBreed_second_type() {
        return breed_second_type;
    }

    public void setBreed_second_type(int breed_second_type) {
        this.breed_second_type = breed_second_type;
    }

    public int getBreed_unit() {
        return breed_unit;
    }

    public void setBreed_unit(int breed_unit) {
        this.breed_unit = breed_unit;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public List<VaccinesBean> getVaccines() {
        return vaccines;
    }

    public void setVaccines(List<VaccinesBean> vaccines) {
        this.vaccines = vaccines;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreated_at() {
        return created_at;
    }

    /**
     * Has every field of ImmuneRecordDetailQueryDto.FarmRecordsImmunizationSub with the same name
     * and type, plus expand, isNull, vaccine_code and vaccine_name, so converting between the two
     * copies field by field.
     */
    public static class VaccinesBean implements Serializable {
        /**
         * expand and isNull are ordinary serialized fields with no link to the other values;
         * nothing here sets them from the record data.
         */
        private boolean expand;
        private boolean isNull;
        /**
         * times, days, quantity and drug_quantity are text, while method, type and drug_unit are
         * int codes; none of the setters checks their values.
         */
        private String times;
        private String stable_number;
        private String quantity;
        private int type;
        private String other_type;
        private String days;
        private String drug_quantity;
        private String operator_name;
        /**
         * Both lists are held by reference and may be null, and their lengths are not tied to each
         * other by this class.
         */
        private List<String> manufacturerList;
        private List<String> batchList;
        private long id;
        private long vaccine_id;
        private int stable_id;
        private int area;
        private long date;
        private int method;
        private int drug_unit;
        private String vaccine_code;
        private String vaccine_name;

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public boolean isNull() {
            return isNull;
        }

        /**
         * The accessor pair for the isNull field is named isNull and setNull, so reflection-based
         * bean tools see the property as null rather than isNull.
         */
        public void setNull(boolean isNull) {
            this.isNull = isNull;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getStable_number() {
            return stable_number;
        }

        public void setStable_number(String stable_number) {
            this.stable_number = stable_number;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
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

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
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
}

/*
 * Write-only payload built by callers: every member is a setter, so data goes in and leaves only
 * when the whole object is serialized. The nested record carries the same number, cow_number,
 * ear_number_list, id and breed_second_type fields that CowRecordImmuneBean exposes through
 * getters, so one can be copied into the other field by field.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class CowRecordPushImmuneBean implements Serializable {

    private List<String> original_ear;
    private List<VaccinesBean> vaccines;
    private CowImmunizationRecord immunizationRecord;

    /**
     * Stores the caller's list reference rather than a copy, so later edits to that list change
     * what this bean holds.
     */
    public void setOriginal_ear(List<String> original_ear) {
        this.original_ear = original_ear;
    }

    public void setVaccines(List<VaccinesBean> vaccines) {
        this.vaccines = vaccines;
    }

    public void setImmunizationRecord(CowImmunizationRecord immunizationRecord) {
        this.immunizationRecord = immunizationRecord;
    }

    public static class CowImmunizationRecord implements Serializable {
        private String number;
        private String cow_number;
        private List<String> ear_number_list;
        private long id;
        private long farm_id;
        private String farm_name;
        private int breed_second_type;
        private int status;
        /**
         * Held as an int while id and farm_id are longs, so a caller with a long value must narrow
         * it first.
         */
        private int cow_record_id;

        public void setNumber(String number) {
            this.number = number;
        }

        public void setCow_number(String cow_number) {
            this.cow_number = cow_number;
        }

        public void setEar_number_list(List<String> ear_number_list) {
            this.ear_number_list = ear_number_list;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setFarm_id(long farm_id) {
            this.farm_id = farm_id;
        }

        public void setFarm_name(String farm_name) {
            this.farm_name = farm_name;
        }

        public void setBreed_second_type(int breed_second_type) {
            this.breed_second_type = breed_second_type;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCow_record_id(int cow_record_id) {
            this.cow_record_id = cow_record_id;
        }
    }
}

/*
 * Pairs one immunization sub-entry with a master record for creation, as a Serializable holder.
 * The sub-entry type comes from ImmuneRecordDetailQueryDto, while the master uses this file's own
 * nested FarmRecordsImmunization, whose fields are set only through setters. Callers fill both
 * parts and then pass the whole object on.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class ImmuneRecordDetailCreateDto implements Serializable {

    /**
     * firstSub is typed with the sub class from ImmuneRecordDetailQueryDto, which is itself
     * Serializable, so this holder can be serialized with it.
     */
    private ImmuneRecordDetailQueryDto.FarmRecordsImmunizationSub firstSub;
    /**
     * The bare name FarmRecordsImmunization resolves to the nested class below, not to
     * ImmuneRecordDetailQueryDto.FarmRecordsImmunization, which holds only an id; the two cannot
     * be assigned to each other.
     */
    private FarmRecordsImmunization master;

    public ImmuneRecordDetailQueryDto.FarmRecordsImmunizationSub getFirstSub() {
        return firstSub;
    }

    public void setFirstSub(ImmuneRecordDetailQueryDto.FarmRecordsImmunizationSub firstSub) {
        this.firstSub = firstSub;
    }

    public void setMaster(FarmRecordsImmunization master) {
        this.master = master;
    }

    /**
     * Its fields match, by name and type, a subset of ImmuneRecordBean's fields. It has setters
     * only, so its values leave this object through serialization or reflection, not through
     * getters.
     */
    public static class FarmRecordsImmunization implements Serializable {
        private List<String> ear_number_list;
        private int status;
        private long id;
        private String number;
        private long farm_id;
        private String farm_name;
        private long user_id;
        private String user_name;
        private int breed_second_type;
        private int breed_unit;
        private String stock;
        private String acreage;

        public void setEar_number_list(List<String> ear_number_list) {
            this.ear_number_list = ear_number_list;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setFarm_id(long farm_id) {
            this.farm_id = farm_id;
        }

        public void setFarm_name(String farm_name) {
            this.farm_name = farm_name;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setBreed_second_type(int breed_second_type) {
            this.breed_second_type = breed_second_type;
        }

        public void setBreed_unit(int breed_unit) {
            this.breed_unit = breed_unit;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public void setAcreage(String acreage) {
            this.acreage = acreage;
        }
    }
}

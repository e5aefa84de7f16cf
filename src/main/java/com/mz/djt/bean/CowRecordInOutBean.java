/*
 * Pairs a nested cow record with a harmless flag and two counts, all read-only. Neither class has
 * setters, so every field is filled only by deserialization or reflection. Unfilled, the flag
 * reads false, the counts 0 and the record null.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class CowRecordInOutBean implements Serializable {

    private CowRecordBean cowRecord;
    private boolean isHarmless;
    private int diagnosisCount;
    private int immunizationCount;

    /**
     * Null when no record was filled in, so callers must check before reading its fields.
     */
    public CowRecordBean getCowRecord() {
        return cowRecord;
    }

    /**
     * Named isIsHarmless because the JavaBean boolean prefix is added to a field already called
     * isHarmless.
     */
    public boolean isIsHarmless() {
        return isHarmless;
    }

    public int getDiagnosisCount() {
        return diagnosisCount;
    }

    public int getImmunizationCount() {
        return immunizationCount;
    }

    /**
     * Static nested class, so it needs no outer instance and can be deserialized on its own;
     * farm_id is a long while id and stable_id are ints.
     */
    public static class CowRecordBean implements Serializable {
        private int id;
        private String number;
        private String cow_number;
        private String ear_tag_number;
        private int breed_second_type;
        private int area;
        private int stable_id;
        private String stable_number;
        private long farm_id;
        private String farm_name;
        private String owner_name;
        private int breed_third_type;
        private int status;

        public int getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getCow_number() {
            return cow_number;
        }

        public String getEar_tag_number() {
            return ear_tag_number;
        }

        public int getBreed_second_type() {
            return breed_second_type;
        }

        public int getArea() {
            return area;
        }

        public int getStable_id() {
            return stable_id;
        }

        public String getStable_number() {
            return stable_number;
        }

        public long getFarm_id() {
            return farm_id;
        }

        public String getFarm_name() {
            return farm_name;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public int getBreed_third_type() {
            return breed_third_type;
        }

        public int getStatus() {
            return status;
        }
    }
}

/*
 * Holds an immunization file as a name, status, id, a list of ear numbers and a list of nested
 * vaccine entries, all exposed through getters only. Because there are no setters, values enter
 * only from outside these accessors, and unset lists stay null.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class RetailImmuneFileBean implements Serializable {

    private List<VaccinesBean> vaccines;
    private String name;
    private List<String> ear_number;
    private int status;
    private long id;

    public List<VaccinesBean> getVaccines() {
        return vaccines;
    }

    public String getName() {
        return name;
    }

    public List<String> getEar_number() {
        return ear_number;
    }

    public int getStatus() {
        return status;
    }

    public long getId() {
        return id;
    }

    /**
     * quantity and times are Strings here, unlike the int fields of the same names in
     * RetailImmuneFileDetailsBean.VaccinesBean. Only the date is a long.
     */
    public static class VaccinesBean implements Serializable {
        private String times;
        private String vaccine_name;
        private String quantity;
        private long date;

        public String getTimes() {
            return times;
        }

        public String getVaccine_name() {
            return vaccine_name;
        }

        public String getQuantity() {
            return quantity;
        }

        public long getDate() {
            return date;
        }
    }
}

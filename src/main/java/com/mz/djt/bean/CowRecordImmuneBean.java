/*
 * Holds a cow record's numbers, ear tag list and id alongside a replaceable vaccine list and a
 * type. Only vaccines and breed_second_type have setters, so the rest can only arrive through
 * deserialization or reflection.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class CowRecordImmuneBean implements Serializable {

    private String number;
    private String cow_number;
    private List<String> ear_number_list;
    private long id;
    private List<VaccinesBean> vaccines;
    private int breed_second_type;

    public String getNumber() {
        return number;
    }

    public String getCow_number() {
        return cow_number;
    }

    public List<String> getEar_number_list() {
        return ear_number_list;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<VaccinesBean> getVaccines() {
        return vaccines;
    }

    public void setVaccines(List<VaccinesBean> vaccines) {
        this.vaccines = vaccines;
    }

    public int getBreed_second_type() {
        return breed_second_type;
    }

    public void setBreed_second_type(int breed_second_type) {
        this.breed_second_type = breed_second_type;
    }
}

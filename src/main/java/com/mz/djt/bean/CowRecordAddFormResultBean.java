/*
 * Read-only holder for a cow record's identifiers, area and stable. It has no setters or
 * constructor, so its private fields can only be filled by deserialization or reflection. Unfilled
 * ints read as 0 and unfilled strings as null.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class CowRecordAddFormResultBean implements Serializable {

    private int id;
    private String number;
    private String cow_number;
    private String ear_tag_number;
    private int area;
    private int stable_id;
    private String stable_number;
    private int breed_second_type;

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

    public int getArea() {
        return area;
    }

    public int getStable_id() {
        return stable_id;
    }

    public String getStable_number() {
        return stable_number;
    }

    public int getBreed_second_type() {
        return breed_second_type;
    }
}

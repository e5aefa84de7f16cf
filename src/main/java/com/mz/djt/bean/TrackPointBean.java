/*
 * A serializable map point with double coordinates, a title and a description, each readable and
 * writable; the id can only be set.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class TrackPointBean implements Serializable {

    /**
     * These are plain doubles, so an unset point sits at 0,0 rather than being absent.
     */
    private double latitude;
    private double longitude;
    private String title;
    private String desc;
    private long id;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(long id) {
        this.id = id;
    }
}

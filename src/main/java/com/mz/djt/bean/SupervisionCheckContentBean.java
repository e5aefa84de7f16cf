/*
 * Holds one check item: content, code, name, an int is_ok, a nullable Integer type, area code and
 * area name, a delete_flag and an id. It is a plain serializable holder with no checks.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class SupervisionCheckContentBean implements Serializable {

    /**
     * Stored as an int, so the setter accepts any int value, not only 0 or 1.
     */
    private int is_ok;
    private String content;
    /**
     * An Integer, so null is possible. Unboxing a null getType() into an int throws
     * NullPointerException.
     */
    private Integer type;
    private String area_code;
    private String area_name;
    private String code;
    /**
     * area_code, area_name, delete_flag and id have only setters in this class.
     */
    private int delete_flag;
    private int id;
    private String name;

    public int getIs_ok() {
        return is_ok;
    }

    public void setIs_ok(int is_ok) {
        this.is_ok = is_ok;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDelete_flag(int delete_flag) {
        this.delete_flag = delete_flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

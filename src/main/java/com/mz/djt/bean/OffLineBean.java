/*
 * Holds one entry made of a numeric id and four strings, all given at construction and changeable
 * afterwards through plain setters.
 */
package com.mz.djt.bean;

/**
 * Only the five-argument constructor is declared, so there is no no-argument constructor and every
 * instance must be built with all five values; unlike the other beans here, this one does not
 * implement Serializable.
 */
public class OffLineBean {
    private long id;
    private String className;
    private String keyStr;
    private String classStr;
    private String apiStr;

    public OffLineBean(long id, String className, String keyStr, String classStr, String apiStr) {
        this.id = id;
        this.className = className;
        this.keyStr = keyStr;
        this.classStr = classStr;
        this.apiStr = apiStr;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getKeyStr() {
        return keyStr;
    }

    public void setKeyStr(String keyStr) {
        this.keyStr = keyStr;
    }

    public String getClassStr() {
        return classStr;
    }

    public void setClassStr(String classStr) {
        this.classStr = classStr;
    }

    public String getApiStr() {
        return apiStr;
    }

    public void setApiStr(String apiStr) {
        this.apiStr = apiStr;
    }
}

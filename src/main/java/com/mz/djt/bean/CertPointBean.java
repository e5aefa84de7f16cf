/*
 * A certificate point with a phone, a name, a town id and a nullable Long id, the only writable
 * field. Equality follows id alone, so a point with a null id equals nothing, not even itself.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class CertPointBean implements Serializable {

    private String phone;
    private Long id;
    private String pointName;
    private long townId;

    public String getPhone() {
        return phone;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPointName() {
        return pointName;
    }

    public long getTownId() {
        return townId;
    }

    /** Lists of these are searched with indexOf by id. */
    @Override
    public boolean equals(Object o) {
        return o instanceof CertPointBean && id != null && id.equals(((CertPointBean) o).id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0. Equal ids hash alike because both methods use Long's value
        // semantics.
        return id == null ? 0 : id.hashCode();
    }
}

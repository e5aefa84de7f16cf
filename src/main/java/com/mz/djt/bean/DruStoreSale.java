/*
 * Sale entry with customer, contact, date, type, three float amounts and the person who made the
 * sale. number has only a getter, while type and createId have only setters. So number is filled
 * by deserialization or reflection, and type and createId are written but never read back here.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class DruStoreSale implements Serializable {

    private String customerName;
    private long date;
    private int type;
    private String typeName;
    private String sign;
    private String number;
    private String contactInformation;
    /**
     * total, payment and surplus are set one by one; the class never computes surplus from the
     * other two or checks that they agree.
     */
    private float total;
    private float payment;
    private float surplus;
    private String singlePerson;
    private long createId;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * No getType exists, so a value written here is carried only in the object's serialized form.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getNumber() {
        return number;
    }

    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public float getPayment() {
        return payment;
    }

    public void setPayment(float payment) {
        this.payment = payment;
    }

    public float getSurplus() {
        return surplus;
    }

    public void setSurplus(float surplus) {
        this.surplus = surplus;
    }

    public String getSinglePerson() {
        return singlePerson;
    }

    public void setSinglePerson(String singlePerson) {
        this.singlePerson = singlePerson;
    }

    public void setCreateId(long createId) {
        this.createId = createId;
    }
}

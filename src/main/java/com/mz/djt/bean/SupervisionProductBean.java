/*
 * Carries one supervised product record (ids, name, enterprise, license key and a produce date
 * held as a long) and lets Android pass it between components as a Parcelable. writeToParcel
 * writes the six fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order, so the two must always change together. supervisionId is the
 * only nullable numeric field and travels as a boxed value.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SupervisionProductBean implements Parcelable {

    private long productId;
    private String productName;
    private String produceEnterprise;
    private String licenseKey;
    private long produceDate;
    /**
     * Boxed so it can be null, unlike productId, which is why it is written with writeValue
     * instead of writeLong.
     */
    private Long supervisionId;

    public Long getSupervisionId() {
        return supervisionId;
    }

    public void setSupervisionId(Long supervisionId) {
        this.supervisionId = supervisionId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProduceEnterprise() {
        return produceEnterprise;
    }

    public void setProduceEnterprise(String produceEnterprise) {
        this.produceEnterprise = produceEnterprise;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public long getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(long produceDate) {
        this.produceDate = produceDate;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.productId);
        dest.writeString(this.productName);
        dest.writeString(this.produceEnterprise);
        dest.writeString(this.licenseKey);
        dest.writeLong(this.produceDate);
        // writeValue tags the value's type, so a null id survives the round trip.
        dest.writeValue(this.supervisionId);
    }

    public SupervisionProductBean() {
    }

    protected SupervisionProductBean(Parcel in) {
        this.productId = in.readLong();
        this.productName = in.readString();
        this.produceEnterprise = in.readString();
        this.licenseKey = in.readString();
        this.produceDate = in.readLong();
        // Passing the Long class loader lets readValue rebuild the boxed value; the cast yields
        // null when null was written.
        this.supervisionId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<SupervisionProductBean> CREATOR = new Parcelable.Creator<SupervisionProductBean>() {
        @Override
        public SupervisionProductBean createFromParcel(Parcel source) {
            return new SupervisionProductBean(source);
        }

        @Override
        public SupervisionProductBean[] newArray(int size) {
            return new SupervisionProductBean[size];
        }
    };
}

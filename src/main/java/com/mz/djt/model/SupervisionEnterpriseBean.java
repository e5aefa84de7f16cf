/*
 * Carries an enterprise's identity, contact person, licence, address and scope between Android
 * components as a Parcelable. writeToParcel writes the nine fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them in the same order. The class offers only
 * getters, so its values come from that constructor or from whatever fills a default-constructed
 * instance.
 */
package com.mz.djt.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SupervisionEnterpriseBean implements Parcelable {

    /**
     * Both ids are longs and read 0 when never filled.
     */
    private long enterpriseId;
    private String enterpriseName;
    private long persionId;
    private String persion;
    private String phone;
    private String businessLicence;
    private String businessLicenceUrl;
    private String registeredAddress;
    private String storeScope;

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public long getPersionId() {
        return persionId;
    }

    public String getPersion() {
        return persion;
    }

    public String getPhone() {
        return phone;
    }

    public String getBusinessLicence() {
        return businessLicence;
    }

    public String getBusinessLicenceUrl() {
        return businessLicenceUrl;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public String getStoreScope() {
        return storeScope;
    }

    /**
     * Leaves strings null and ids 0; writeToParcel handles that state because writeString accepts
     * null.
     */
    public SupervisionEnterpriseBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Types and order must match the reads one for one. For example, moving persionId after
        // persion would make the reader take a string where a long was written and corrupt every
        // later field.
        dest.writeLong(this.enterpriseId);
        dest.writeString(this.enterpriseName);
        dest.writeLong(this.persionId);
        dest.writeString(this.persion);
        dest.writeString(this.phone);
        dest.writeString(this.businessLicence);
        dest.writeString(this.businessLicenceUrl);
        dest.writeString(this.registeredAddress);
        dest.writeString(this.storeScope);
    }

    protected SupervisionEnterpriseBean(Parcel in) {
        this.enterpriseId = in.readLong();
        this.enterpriseName = in.readString();
        this.persionId = in.readLong();
        this.persion = in.readString();
        this.phone = in.readString();
        this.businessLicence = in.readString();
        this.businessLicenceUrl = in.readString();
        this.registeredAddress = in.readString();
        this.storeScope = in.readString();
    }

    /**
     * This field must stay public static final and be named CREATOR, because the framework looks
     * it up by that name to rebuild the bean from an Intent or Bundle.
     */
    public static final Parcelable.Creator<SupervisionEnterpriseBean> CREATOR = new Parcelable.Creator<SupervisionEnterpriseBean>() {
        @Override
        public SupervisionEnterpriseBean createFromParcel(Parcel source) {
            return new SupervisionEnterpriseBean(source);
        }

        @Override
        public SupervisionEnterpriseBean[] newArray(int size) {
            return new SupervisionEnterpriseBean[size];
        }
    };
}

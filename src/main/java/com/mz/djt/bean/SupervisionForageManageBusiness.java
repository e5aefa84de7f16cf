/*
 * Carries one supervision record about an enterprise (inspector, contacts, location, signature,
 * photos, licence and status) between Android components as a Parcelable. writeToParcel flattens
 * the 24 fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two sequences must always change together. Most fields have both
 * a getter and a setter, but some have only one; inside this class the getter-only ones receive
 * values only from the Parcel constructor.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SupervisionForageManageBusiness implements Parcelable {

    private String userName;
    private String enterpriseName;
    private long updatedAt;
    /**
     * Has a getter but no setter, so inside this class only the Parcel constructor assigns it; a
     * bean from the no-arg constructor keeps 0.
     */
    private int status;
    /**
     * The list form of the check photos is parcelled separately from checkPhotoStr, and this class
     * does not keep the two in step.
     */
    private List<String> checkPhoto;
    private String correctSuggestion;
    private String localAddress;
    /**
     * Coordinates are kept as strings and parcelled with writeString, so no number parsing happens
     * here and a null coordinate survives the round trip.
     */
    private String localLongitude;
    private String localLatitude;
    private String signUrl;
    private String number;
    private String departmentName;
    private String departmentPhone;
    private String persion;
    private String phone;
    private String businessType;
    private String businessLicense;
    private String checkPhotoStr;
    /**
     * The four ids are longs written with writeLong; they read 0, not null, when never set.
     */
    private long id;
    private long enterpriseId;
    private long userId;
    private long persionId;
    private String businesslicenseUrlStr;
    private String registeredAddress;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getCheckPhoto() {
        return checkPhoto;
    }

    public void setCheckPhoto(List<String> checkPhoto) {
        this.checkPhoto = checkPhoto;
    }

    public String getCorrectSuggestion() {
        return correctSuggestion;
    }

    public void setCorrectSuggestion(String correctSuggestion) {
        this.correctSuggestion = correctSuggestion;
    }

    public String getLocalAddress() {
        return localAddress;
    }

    public void setLocalAddress(String localAddress) {
        this.localAddress = localAddress;
    }

    public void setLocalLongitude(String localLongitude) {
        this.localLongitude = localLongitude;
    }

    public void setLocalLatitude(String localLatitude) {
        this.localLatitude = localLatitude;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public String getNumber() {
        return number;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDepartmentPhone() {
        return departmentPhone;
    }

    public void setDepartmentPhone(String departmentPhone) {
        this.departmentPhone = departmentPhone;
    }

    public String getPersion() {
        return persion;
    }

    public void setPersion(String persion) {
        this.persion = persion;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getCheckPhotoStr() {
        return checkPhotoStr;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setPersionId(long persionId) {
        this.persionId = persionId;
    }

    public void setBusinesslicenseUrlStr(String businesslicenseUrlStr) {
        this.businesslicenseUrlStr = businesslicenseUrlStr;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    /**
     * Leaves every reference field null and every number 0; writeToParcel accepts that state
     * because writeString and writeStringList both encode null.
     */
    public SupervisionForageManageBusiness() {
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. Each read takes the next value of the matching type, so
        // adding, removing or reordering one write without the same change in the Parcel
        // constructor shifts every later field.
        dest.writeString(this.userName);
        dest.writeString(this.enterpriseName);
        dest.writeLong(this.updatedAt);
        dest.writeInt(this.status);
        // A null list is written as a null marker, and createStringArrayList on the read side
        // turns it back into null rather than an empty list.
        dest.writeStringList(this.checkPhoto);
        dest.writeString(this.correctSuggestion);
        dest.writeString(this.localAddress);
        dest.writeString(this.localLongitude);
        dest.writeString(this.localLatitude);
        dest.writeString(this.signUrl);
        dest.writeString(this.number);
        dest.writeString(this.departmentName);
        dest.writeString(this.departmentPhone);
        dest.writeString(this.persion);
        dest.writeString(this.phone);
        dest.writeString(this.businessType);
        dest.writeString(this.businessLicense);
        dest.writeString(this.checkPhotoStr);
        dest.writeLong(this.id);
        dest.writeLong(this.enterpriseId);
        dest.writeLong(this.userId);
        dest.writeLong(this.persionId);
        dest.writeString(this.businesslicenseUrlStr);
        dest.writeString(this.registeredAddress);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected SupervisionForageManageBusiness(Parcel in) {
        this.userName = in.readString();
        this.enterpriseName = in.readString();
        this.updatedAt = in.readLong();
        this.status = in.readInt();
        // Builds a new ArrayList, so the restored bean never shares the list object that was
        // written.
        this.checkPhoto = in.createStringArrayList();
        this.correctSuggestion = in.readString();
        this.localAddress = in.readString();
        this.localLongitude = in.readString();
        this.localLatitude = in.readString();
        this.signUrl = in.readString();
        this.number = in.readString();
        this.departmentName = in.readString();
        this.departmentPhone = in.readString();
        this.persion = in.readString();
        this.phone = in.readString();
        this.businessType = in.readString();
        this.businessLicense = in.readString();
        this.checkPhotoStr = in.readString();
        this.id = in.readLong();
        this.enterpriseId = in.readLong();
        this.userId = in.readLong();
        this.persionId = in.readLong();
        this.businesslicenseUrlStr = in.readString();
        this.registeredAddress = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so renaming it or making it
     * non-static breaks Intent and Bundle extras of this type.
     */
    public static final Parcelable.Creator<SupervisionForageManageBusiness> CREATOR = new Parcelable.Creator<SupervisionForageManageBusiness>() {
        @Override
        public SupervisionForageManageBusiness createFromParcel(Parcel source) {
            return new SupervisionForageManageBusiness(source);
        }

        @Override
        public SupervisionForageManageBusiness[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework fills itself.
            return new SupervisionForageManageBusiness[size];
        }
    };
}

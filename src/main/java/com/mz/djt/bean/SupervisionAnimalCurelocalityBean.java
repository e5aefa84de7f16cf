/*
 * Bundles one inspection record: ids and names of the user, curelocality, persion and department,
 * phones, scope and licence data, an address with text coordinates, signature and photo links, a
 * status, a delete flag and two time values. It moves between Android components as a Parcelable.
 * The fields are plain storage behind getters and setters, with no checks or conversions.
 * writeToParcel and the Parcel constructor walk all twenty-nine fields in one shared order, so
 * every read lines up with its write, and a new field must be added at the same point in both.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/***畜禽养殖场-表格内容实体类*/
public class SupervisionAnimalCurelocalityBean implements Parcelable {

    /**
     * id : 0
     * number : string
     * status : 0
     * userId : 0
     * userName : string
     * curelocalityId : 0
     * curelocalityName : string
     * locality : string
     * persionId : 0
     * persion : string
     * departmentId : 0
     * departmentName : string
     * departmentPhone : string
     * phone : string
     * curelocalityScope : string
     * licenseKey : string
     * localAddress : string
     * localLongitude : string
     * localLatitude : string
     * signUrl : string
     * certificationDate : 0
     * issuingOrgan : string
     * correctSuggestion : string
     * deleteFlag : 0
     * createdAt : 0
     * updatedAt : 0
     * licenseKeyUrlStr : string
     * checkPhoto : ["string"]
     */

    private long id;
    private String number;
    private int status;
    private long userId;
    private String userName;
    private long curelocalityId;
    private String curelocalityName;
    private String locality;
    private long persionId;
    private String persion;
    private long departmentId;
    private String departmentName;
    private String departmentPhone;
    private String phone;
    private String curelocalityScope;
    private String licenseKey;
    private String localAddress;
    /**
     * Longitude and latitude are held as strings, so this class does no number parsing or range
     * check on them.
     */
    private String localLongitude;
    private String localLatitude;
    private String signUrl;
    private long certificationDate;
    private String issuingOrgan;
    private String correctSuggestion;
    /**
     * A boxed Integer, unlike the other numeric fields, so it can be null. That is why the parcel
     * code uses writeValue and readValue for it and not writeInt and readInt.
     */
    private Integer deleteFlag;
    private long createdAt;
    private long updatedAt;
    private String licenseKeyUrlStr;
    /**
     * A list of photo strings. The checkPhotoStr field below is separate, and nothing here keeps
     * the two in step.
     */
    private List<String> checkPhoto;
    /**
     * Not part of the sample listed above. It is written to the parcel last and read back last.
     */
    private String checkPhotoStr;

    public String getCheckPhotoStr() {
        return checkPhotoStr;
    }

    public void setCheckPhotoStr(String checkPhotoStr) {
        this.checkPhotoStr = checkPhotoStr;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getCurelocalityId() {
        return curelocalityId;
    }

    public void setCurelocalityId(long curelocalityId) {
        this.curelocalityId = curelocalityId;
    }

    public String getCurelocalityName() {
        return curelocalityName;
    }

    public void setCurelocalityName(String curelocalityName) {
        this.curelocalityName = curelocalityName;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public long getPersionId() {
        return persionId;
    }

    public void setPersionId(long persionId) {
        this.persionId = persionId;
    }

    public String getPersion() {
        return persion;
    }

    public void setPersion(String persion) {
        this.persion = persion;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentPhone() {
        return departmentPhone;
    }

    public void setDepartmentPhone(String departmentPhone) {
        this.departmentPhone = departmentPhone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCurelocalityScope() {
        return curelocalityScope;
    }

    public void setCurelocalityScope(String curelocalityScope) {
        this.curelocalityScope = curelocalityScope;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public String getLocalAddress() {
        return localAddress;
    }

    public void setLocalAddress(String localAddress) {
        this.localAddress = localAddress;
    }

    public String getLocalLongitude() {
        return localLongitude;
    }

    public void setLocalLongitude(String localLongitude) {
        this.localLongitude = localLongitude;
    }

    public String getLocalLatitude() {
        return localLatitude;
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

    public long getCertificationDate() {
        return certificationDate;
    }

    public void setCertificationDate(long certificationDate) {
        this.certificationDate = certificationDate;
    }

    public String getIssuingOrgan() {
        return issuingOrgan;
    }

    public void setIssuingOrgan(String issuingOrgan) {
        this.issuingOrgan = issuingOrgan;
    }

    public String getCorrectSuggestion() {
        return correctSuggestion;
    }

    public void setCorrectSuggestion(String correctSuggestion) {
        this.correctSuggestion = correctSuggestion;
    }

    /**
     * May return null, so a caller that unboxes the result into an int must check for null first.
     */
    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getLicenseKeyUrlStr() {
        return licenseKeyUrlStr;
    }

    public void setLicenseKeyUrlStr(String licenseKeyUrlStr) {
        this.licenseKeyUrlStr = licenseKeyUrlStr;
    }

    /**
     * Returns the stored list itself and not a copy, so changes made through it change this bean.
     */
    public List<String> getCheckPhoto() {
        return checkPhoto;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setCheckPhoto(List<String> checkPhoto) {
        this.checkPhoto = checkPhoto;
    }

    /**
     * Needed explicitly because the Parcel constructor removes Java's implicit one. It leaves
     * every string and list null and every long 0.
     */
    public SupervisionAnimalCurelocalityBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.number);
        dest.writeInt(this.status);
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        dest.writeLong(this.curelocalityId);
        dest.writeString(this.curelocalityName);
        dest.writeString(this.locality);
        dest.writeLong(this.persionId);
        dest.writeString(this.persion);
        dest.writeLong(this.departmentId);
        dest.writeString(this.departmentName);
        dest.writeString(this.departmentPhone);
        dest.writeString(this.phone);
        dest.writeString(this.curelocalityScope);
        dest.writeString(this.licenseKey);
        dest.writeString(this.localAddress);
        dest.writeString(this.localLongitude);
        dest.writeString(this.localLatitude);
        dest.writeString(this.signUrl);
        dest.writeLong(this.certificationDate);
        dest.writeString(this.issuingOrgan);
        dest.writeString(this.correctSuggestion);
        // writeValue writes a type tag before the value, so a null deleteFlag is stored as null
        // instead of failing when it is unboxed.
        dest.writeValue(this.deleteFlag);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
        dest.writeString(this.licenseKeyUrlStr);
        // A null list is written as length -1, which createStringArrayList reads back as null.
        dest.writeStringList(this.checkPhoto);
        // Written after the photo list. The constructor reads it last, so it must stay in this
        // position.
        dest.writeString(this.checkPhotoStr);
    }

    protected SupervisionAnimalCurelocalityBean(Parcel in) {
        this.id = in.readLong();
        this.number = in.readString();
        this.status = in.readInt();
        this.userId = in.readLong();
        this.userName = in.readString();
        this.curelocalityId = in.readLong();
        this.curelocalityName = in.readString();
        this.locality = in.readString();
        this.persionId = in.readLong();
        this.persion = in.readString();
        this.departmentId = in.readLong();
        this.departmentName = in.readString();
        this.departmentPhone = in.readString();
        this.phone = in.readString();
        this.curelocalityScope = in.readString();
        this.licenseKey = in.readString();
        this.localAddress = in.readString();
        this.localLongitude = in.readString();
        this.localLatitude = in.readString();
        this.signUrl = in.readString();
        this.certificationDate = in.readLong();
        this.issuingOrgan = in.readString();
        this.correctSuggestion = in.readString();
        // readValue returns either the Integer that writeValue stored or null, so this cast holds
        // for both cases.
        this.deleteFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createdAt = in.readLong();
        this.updatedAt = in.readLong();
        this.licenseKeyUrlStr = in.readString();
        // Builds a new ArrayList from the written strings, or returns null when a null list was
        // written.
        this.checkPhoto = in.createStringArrayList();
        this.checkPhotoStr = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<SupervisionAnimalCurelocalityBean> CREATOR = new Parcelable.Creator<SupervisionAnimalCurelocalityBean>() {
        @Override
        public SupervisionAnimalCurelocalityBean createFromParcel(Parcel source) {
            return new SupervisionAnimalCurelocalityBean(source);
        }

        @Override
        public SupervisionAnimalCurelocalityBean[] newArray(int size) {
            return new SupervisionAnimalCurelocalityBean[size];
        }
    };
}

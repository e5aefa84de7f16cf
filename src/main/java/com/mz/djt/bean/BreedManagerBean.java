/*
 * Extends RetailsFarmListItemBean with its own location, scale, animal type and coordinate fields
 * and makes the whole object Parcelable. The parent's part goes into the parcel first through
 * super calls, and this class's fields follow in a fixed order. CREATOR rebuilds instances through
 * the protected Parcel constructor. Every field has a getter, but setters exist only for address
 * and the region names and ids.
 */
package com.mz.djt.bean;

import android.os.Parcel;

public class BreedManagerBean extends RetailsFarmListItemBean {

    private int animalTwoType;
    private long userId;
    private int stockScale;
    private long townId;
    private String province;
    private String city;
    private String county;
    private String town;
    private int animalOneType;
    private String animalTwoName;
    private long countyId;
    private String address;
    private String animalOneName;
    private long provinceId;
    private long cityId;
    private int scale;
    /**
     * Coordinates are strings and pass through the parcel unconverted.
     */
    private String latitude;
    private String longitude;

    // The farm pickers hand the chosen farm back in an Intent as a Parcelable (FarmListActivity); a
    // retail farm (RetailFarmBean, SelectRetailFarmActivity) is one too.
    public BreedManagerBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly in order and type, because a Parcel carries no field
     * names. For example, swapping the townId readLong with the province readString would misread
     * every later value. super(in) comes first because the parent's data comes first in the
     * parcel.
     */
    protected BreedManagerBean(Parcel in) {
        super(in);
        animalTwoType = in.readInt();
        userId = in.readLong();
        stockScale = in.readInt();
        townId = in.readLong();
        // readString returns null for a null written with writeString, so null strings survive the
        // round trip.
        province = in.readString();
        city = in.readString();
        county = in.readString();
        town = in.readString();
        animalOneType = in.readInt();
        animalTwoName = in.readString();
        countyId = in.readLong();
        address = in.readString();
        animalOneName = in.readString();
        provinceId = in.readLong();
        cityId = in.readLong();
        scale = in.readInt();
        latitude = in.readString();
        longitude = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the constructor at the same position, after
        // the parent's data.
        super.writeToParcel(dest, flags);
        dest.writeInt(animalTwoType);
        dest.writeLong(userId);
        dest.writeInt(stockScale);
        dest.writeLong(townId);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(county);
        dest.writeString(town);
        dest.writeInt(animalOneType);
        dest.writeString(animalTwoName);
        dest.writeLong(countyId);
        dest.writeString(address);
        dest.writeString(animalOneName);
        dest.writeLong(provinceId);
        dest.writeLong(cityId);
        dest.writeInt(scale);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }

    /**
     * Android finds this public static CREATOR by reflection when unparceling. Declaring it here
     * means an object read as BreedManagerBean is rebuilt as this subclass, with all its fields.
     */
    public static final Creator<BreedManagerBean> CREATOR = new Creator<BreedManagerBean>() {
        @Override
        public BreedManagerBean createFromParcel(Parcel in) {
            return new BreedManagerBean(in);
        }

        @Override
        public BreedManagerBean[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new BreedManagerBean[size];
        }
    };

    public int getAnimalTwoType() {
        return animalTwoType;
    }

    public long getUserId() {
        return userId;
    }

    public int getStockScale() {
        return stockScale;
    }

    public long getTownId() {
        return townId;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getTown() {
        return town;
    }

    public int getAnimalOneType() {
        return animalOneType;
    }

    public String getAnimalTwoName() {
        return animalTwoName;
    }

    public long getCountyId() {
        return countyId;
    }

    public String getAddress() {
        return address;
    }

    public String getAnimalOneName() {
        return animalOneName;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public long getCityId() {
        return cityId;
    }

    public int getScale() {
        return scale;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCountyId(long countyId) {
        this.countyId = countyId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setTownId(long townId) {
        this.townId = townId;
    }
}

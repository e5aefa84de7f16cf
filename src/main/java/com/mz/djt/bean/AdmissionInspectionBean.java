/*
 * Holds one admission inspection record as plain fields and is Serializable, so it can be passed
 * whole, together with its ear mark list and nested ExtraJsonMap counts. Some fields have only a
 * getter and can be filled only by deserialization or reflection. Others have only a setter, so
 * their values travel with the object but are not read back through this class. Primitive fields
 * read 0 when never set, while animalType stays null.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's shape. Adding,
 * removing or retyping a field makes earlier serialized instances fail with InvalidClassException.
 */
public class AdmissionInspectionBean implements Serializable {

    private int id;
    private String number;
    private String certNumber;
    private String certImg;
    /**
     * Boxed, so a missing type is null rather than 0. Unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer animalType;
    private String animalTypeName;
    /**
     * A primitive, so an absent second type reads as 0 and cannot be told apart from a real 0.
     */
    private int animalSecondType;
    private String animalSecondTypeName;
    private int unit;
    private int remainder;
    /**
     * Serializing the bean also serializes this list. That works only if the list's runtime class
     * is serializable, as ArrayList is; otherwise NotSerializableException is thrown.
     */
    private List<String> earMarkNumberList;
    private String owner;
    private int certLocal;
    private int status;
    /**
     * Region ids are long, while id and farmsId are int, so only the long fields can hold values
     * above Integer.MAX_VALUE.
     */
    private long startProvinceId;
    private long startCountyId;
    private int quantity;
    /**
     * Stored as given, with no unit conversion in this class.
     */
    private long entranceDate;
    private long factoryButcherId;
    private String factoryButcherName;
    private int clinicalExamination;
    private int hasAnimalIdentify;
    private int qualifiedQuantity;
    private int unqualifiedQuantity;
    private String startAddress;
    private String startProvinceName;
    /**
     * The nested type also implements Serializable, because a non-null extraJsonMap is written
     * along with the bean.
     */
    private ExtraJsonMap extraJsonMap;
    private String startCityName;
    private String startCountyName;
    private long vetUserId;
    private String vetUserName;
    private String cityName;
    private String countyName;
    private int farmsId;
    private String farmsName;
    private long provinceId;
    private String provinceName;
    private long cityId;
    private long countyId;
    private long townId;
    private String townName;
    private long startCityId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Has no setter; number, status, farmsId and farmsName get values only through deserialization
     * or reflection.
     */
    public String getNumber() {
        return number;
    }

    public String getCertNumber() {
        return certNumber;
    }

    public void setCertNumber(String certNumber) {
        this.certNumber = certNumber;
    }

    public String getCertImg() {
        return certImg;
    }

    public void setCertImg(String certImg) {
        this.certImg = certImg;
    }

    public Integer getAnimalType() {
        return animalType;
    }

    public void setAnimalType(Integer animalType) {
        this.animalType = animalType;
    }

    public String getAnimalTypeName() {
        return animalTypeName;
    }

    public void setAnimalTypeName(String animalTypeName) {
        this.animalTypeName = animalTypeName;
    }

    public int getAnimalSecondType() {
        return animalSecondType;
    }

    public void setAnimalSecondType(int animalSecondType) {
        this.animalSecondType = animalSecondType;
    }

    public String getAnimalSecondTypeName() {
        return animalSecondTypeName;
    }

    public void setAnimalSecondTypeName(String animalSecondTypeName) {
        this.animalSecondTypeName = animalSecondTypeName;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getRemainder() {
        return remainder;
    }

    public void setRemainder(int remainder) {
        this.remainder = remainder;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this bean.
     */
    public List<String> getEarMarkNumberList() {
        return earMarkNumberList;
    }

    public void setEarMarkNumberList(List<String> earMarkNumberList) {
        this.earMarkNumberList = earMarkNumberList;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getCertLocal() {
        return certLocal;
    }

    public void setCertLocal(int certLocal) {
        this.certLocal = certLocal;
    }

    public int getStatus() {
        return status;
    }

    public long getStartProvinceId() {
        return startProvinceId;
    }

    public void setStartProvinceId(long startProvinceId) {
        this.startProvinceId = startProvinceId;
    }

    public long getStartCountyId() {
        return startCountyId;
    }

    public void setStartCountyId(long startCountyId) {
        this.startCountyId = startCountyId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public long getEntranceDate() {
        return entranceDate;
    }

    public void setEntranceDate(long entranceDate) {
        this.entranceDate = entranceDate;
    }

    public long getFactoryButcherId() {
        return factoryButcherId;
    }

    public void setFactoryButcherId(long factoryButcherId) {
        this.factoryButcherId = factoryButcherId;
    }

    public String getFactoryButcherName() {
        return factoryButcherName;
    }

    public void setFactoryButcherName(String factoryButcherName) {
        this.factoryButcherName = factoryButcherName;
    }

    public int getClinicalExamination() {
        return clinicalExamination;
    }

    public void setClinicalExamination(int clinicalExamination) {
        this.clinicalExamination = clinicalExamination;
    }

    public int getHasAnimalIdentify() {
        return hasAnimalIdentify;
    }

    public void setHasAnimalIdentify(int hasAnimalIdentify) {
        this.hasAnimalIdentify = hasAnimalIdentify;
    }

    public int getQualifiedQuantity() {
        return qualifiedQuantity;
    }

    public void setQualifiedQuantity(int qualifiedQuantity) {
        this.qualifiedQuantity = qualifiedQuantity;
    }

    public int getUnqualifiedQuantity() {
        return unqualifiedQuantity;
    }

    public void setUnqualifiedQuantity(int unqualifiedQuantity) {
        this.unqualifiedQuantity = unqualifiedQuantity;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartProvinceName() {
        return startProvinceName;
    }

    public void setStartProvinceName(String startProvinceName) {
        this.startProvinceName = startProvinceName;
    }

    public ExtraJsonMap getExtraJsonMap() {
        return extraJsonMap;
    }

    public void setExtraJsonMap(ExtraJsonMap extraJsonMap) {
        this.extraJsonMap = extraJsonMap;
    }

    public String getStartCityName() {
        return startCityName;
    }

    public void setStartCityName(String startCityName) {
        this.startCityName = startCityName;
    }

    public String getStartCountyName() {
        return startCountyName;
    }

    public void setStartCountyName(String startCountyName) {
        this.startCountyName = startCountyName;
    }

    /**
     * From here on several fields have setters but no getter. Their values stay in the object and
     * go out with it when serialized.
     */
    public void setVetUserId(long vetUserId) {
        this.vetUserId = vetUserId;
    }

    public void setVetUserName(String vetUserName) {
        this.vetUserName = vetUserName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public int getFarmsId() {
        return farmsId;
    }

    public String getFarmsName() {
        return farmsName;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setCountyId(long countyId) {
        this.countyId = countyId;
    }

    public void setTownId(long townId) {
        this.townId = townId;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public void setStartCityId(long startCityId) {
        this.startCityId = startCityId;
    }

    /**
     * Four int counts, each 0 when not set. As a static nested class it holds no reference to the
     * outer bean, so it serializes on its own.
     */
    public static class ExtraJsonMap implements Serializable {
        private int clenQty;
        private int clenpQty;
        private int ractpQty;
        private int salbpQty;

        public int getClenQty() {
            return clenQty;
        }

        public void setClenQty(int clenQty) {
            this.clenQty = clenQty;
        }

        public int getClenpQty() {
            return clenpQty;
        }

        public void setClenpQty(int clenpQty) {
            this.clenpQty = clenpQty;
        }

        public int getRactpQty() {
            return ractpQty;
        }

        public void setRactpQty(int ractpQty) {
            this.ractpQty = ractpQty;
        }

        public int getSalbpQty() {
            return salbpQty;
        }

        public void setSalbpQty(int salbpQty) {
            this.salbpQty = salbpQty;
        }
    }
}

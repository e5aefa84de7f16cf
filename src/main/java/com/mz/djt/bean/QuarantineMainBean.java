/*
 * Holds one quarantine application record as a mutable bean: each private field has a getter that
 * returns it and a setter that assigns it. No method validates, converts or relates one field to
 * another, so callers may set fields in any order. The three list fields keep whatever List object
 * the setter received. The nested RetailSourceBean describes one retail source and can be built by
 * copying six values from a BreedReportSourceBean. Both classes implement Serializable, so an
 * instance can be written by Java serialization only when every object it references is
 * serializable as well.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's shape. Adding,
 * removing or retyping a field changes that number, and streams written before the change then
 * fail to read back with InvalidClassException.
 */
public class QuarantineMainBean implements Serializable {

    /**
     * Like the other primitive ids and counts here, this starts at 0 and stays 0 until a setter
     * runs, so 0 cannot be told apart from a value that was never assigned.
     */
    private long id;
    /**
     * 养殖场名称
     */
    private String farmsName;
    /**
     * 养殖场地址
     */
    private String farmsAddress;
    /**
     * 货主名称
     */
    private String owner;
    /**
     * 货主电话
     */
    private String ownerMobile;
    /**
     * 货主身份证
     */
    private String idcard;

    /**
     * 检疫申报点ID
     */
    private long declarePointId;
    /**
     * Display name paired with declarePointId; the two are set by separate calls and the class
     * never checks that they match.
     */
    private String declarePointName;
    /**
     * 检疫证出证点ID
     */
    private long certificatePointId;
    /**
     * Paired with certificatePointId in the same way as the declare point pair above, with no
     * check that they agree.
     */
    private String certificatePointName;

    /**
     * An int code rather than a boolean, like certLocal, status, isRetail, unit, usages and the
     * address and transport type fields. This class defines no constants for their values and no
     * range check, so any int is accepted.
     */
    private int isTestReport;
    /**
     * The three type names sit apart from the int codes animalType, animalSecondType and
     * animalThirdType further down. Nothing keeps a name in step with its code, so change both
     * together.
     */
    private String animalTypeName;
    private String animalSecondTypeName;
    private String animalThirdTypeName;
    /**
     * certNumber and number are separate strings; neither is formatted or checked for uniqueness
     * here.
     */
    private String certNumber;
    private int certLocal;
    private int status;
    private String number;
    /**
     * farmsId, farmsUserName, farmsUserMobile and farmsUserId go with farmsName and farmsAddress
     * above, but each is set on its own and nothing looks one up from another by id.
     */
    private long farmsId;
    private String farmsUserName;
    private String farmsUserMobile;
    private long farmsUserId;
    /**
     * Held as a raw long, as are deliverAt, receiveAt and signDate. This class fixes no time unit
     * or zone, so readers must interpret it the same way the writer did.
     */
    private long applyDate;
    /**
     * The setter stores the caller's List itself and the getter returns that same object, so edits
     * made through either reference change this bean. Serializing the bean also writes this list,
     * which then needs a serializable List implementation and serializable StableAndQuantityBean
     * elements.
     */
    private List<StableAndQuantityBean> fromStablesList;
    /**
     * Kept independently of retailList: setting this flag neither fills nor clears the list, and
     * the list can be set whatever value this holds.
     */
    private int isRetail;
    /**
     * Elements use the nested RetailSourceBean, which is Serializable, so the list can be written
     * along with this bean.
     */
    private List<RetailSourceBean> retailList;
    private long factoryButcherId;
    private String factoryButcherName;
    private int animalType;
    private int animalSecondType;
    private int animalThirdType;
    /**
     * Requested and certified counts are stored separately; nothing here keeps certQuantity at or
     * below applyQuantity or rejects negative values.
     */
    private int applyQuantity;
    private int certQuantity;
    private int unit;
    private int usages;
    /**
     * One string per entry. The list is null until set, duplicates are kept, and nothing checks
     * its size against applyQuantity or certQuantity.
     */
    private List<String> earMarkNumber;
    /**
     * 动物来源(代码)
     */
    private int animalSource;
    /**
     * Both licence strings are stored as given, whatever animalSource holds; the class does not
     * require them for any source code.
     */
    private String wildAnimalBreedLicence;
    private String wildAnimalCaptureLicence;
    /**
     * The start place is held as id/name pairs for province, city, county and town, plus
     * startAddressType. Each pair is set by two separate calls, and there is no free-text start
     * address field.
     */
    private long startProvinceId;
    private String startProvinceName;
    private long startCityId;
    private String startCityName;
    private long startCountyId;
    private String startCountyName;
    private long startTownId;
    private String startTownName;
    private int startAddressType;
    /**
     * Mirrors the start place at each level and adds the free-text endAddress; as with the start
     * block, ids and names are never checked against each other.
     */
    private long endProvinceId;
    private String endProvinceName;
    private long endCityId;
    private String endCityName;
    private long endCountyId;
    private String endCountyName;
    private long endTownId;
    private String endTownName;
    private String endAddress;
    private int endAddressType;
    /**
     * No ordering between deliverAt and receiveAt is enforced; either may be 0 when unset.
     */
    private long deliverAt;
    private long receiveAt;
    private String carrierMan;
    private String carrierPhone;
    private long signDate;
    /**
     * 打印状态
     */
    private int printStatus;
    /**
     * 备注
     */
    private String remark;
    /**
     * 检疫证图片
     */
    private String certImg;

    /**
     * transportation is an int code, while transportNumber, disinfection, disinfectionNumber and
     * departPhone are free strings; none is validated or linked to the code.
     */
    private int transportation;
    private String transportNumber;
    private String disinfection;
    private String disinfectionNumber;
    private String departPhone;
    /**
     * Int count with no range check; 0 is both the default and a storable value.
     */
    private int carryDays;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsTestReport() {
        return isTestReport;
    }

    public void setIsTestReport(int isTestReport) {
        this.isTestReport = isTestReport;
    }

    public String getAnimalTypeName() {
        return animalTypeName;
    }

    public void setAnimalTypeName(String animalTypeName) {
        this.animalTypeName = animalTypeName;
    }

    public String getAnimalSecondTypeName() {
        return animalSecondTypeName;
    }

    public void setAnimalSecondTypeName(String animalSecondTypeName) {
        this.animalSecondTypeName = animalSecondTypeName;
    }

    public String getAnimalThirdTypeName() {
        return animalThirdTypeName;
    }

    public void setAnimalThirdTypeName(String animalThirdTypeName) {
        this.animalThirdTypeName = animalThirdTypeName;
    }

    public String getCertNumber() {
        return certNumber;
    }

    public void setCertNumber(String certNumber) {
        this.certNumber = certNumber;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getFarmsId() {
        return farmsId;
    }

    public void setFarmsId(long farmsId) {
        this.farmsId = farmsId;
    }

    public String getFarmsName() {
        return farmsName;
    }

    public void setFarmsName(String farmsName) {
        this.farmsName = farmsName;
    }

    public String getFarmsAddress() {
        return farmsAddress;
    }

    public void setFarmsAddress(String farmsAddress) {
        this.farmsAddress = farmsAddress;
    }

    public long getFarmsUserId() {
        return farmsUserId;
    }

    public void setFarmsUserId(long farmsUserId) {
        this.farmsUserId = farmsUserId;
    }

    public String getFarmsUserName() {
        return farmsUserName;
    }

    public void setFarmsUserName(String farmsUserName) {
        this.farmsUserName = farmsUserName;
    }

    public String getFarmsUserMobile() {
        return farmsUserMobile;
    }

    public void setFarmsUserMobile(String farmsUserMobile) {
        this.farmsUserMobile = farmsUserMobile;
    }

    public long getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(long applyDate) {
        this.applyDate = applyDate;
    }

    public List<StableAndQuantityBean> getFromStablesList() {
        return fromStablesList;
    }

    /**
     * Assigns the argument itself rather than a copy; null is accepted and makes
     * getFromStablesList return null afterwards.
     */
    public void setFromStablesList(List<StableAndQuantityBean> fromStablesList) {
        this.fromStablesList = fromStablesList;
    }

    public int getIsRetail() {
        return isRetail;
    }

    public void setIsRetail(int isRetail) {
        this.isRetail = isRetail;
    }

    public List<RetailSourceBean> getRetailList() {
        return retailList;
    }

    /**
     * Same live-reference handling as the stables list: the caller's list is kept, not copied.
     */
    public void setRetailList(List<RetailSourceBean> retailList) {
        this.retailList = retailList;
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

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public long getDeclarePointId() {
        return declarePointId;
    }

    public void setDeclarePointId(long declarePointId) {
        this.declarePointId = declarePointId;
    }

    public String getDeclarePointName() {
        return declarePointName;
    }

    public void setDeclarePointName(String declarePointName) {
        this.declarePointName = declarePointName;
    }

    public long getCertificatePointId() {
        return certificatePointId;
    }

    public void setCertificatePointId(long certificatePointId) {
        this.certificatePointId = certificatePointId;
    }

    public String getCertificatePointName() {
        return certificatePointName;
    }

    public void setCertificatePointName(String certificatePointName) {
        this.certificatePointName = certificatePointName;
    }

    public int getAnimalType() {
        return animalType;
    }

    public void setAnimalType(int animalType) {
        this.animalType = animalType;
    }

    public int getAnimalSecondType() {
        return animalSecondType;
    }

    public void setAnimalSecondType(int animalSecondType) {
        this.animalSecondType = animalSecondType;
    }

    public int getAnimalThirdType() {
        return animalThirdType;
    }

    public void setAnimalThirdType(int animalThirdType) {
        this.animalThirdType = animalThirdType;
    }

    public int getApplyQuantity() {
        return applyQuantity;
    }

    public void setApplyQuantity(int applyQuantity) {
        this.applyQuantity = applyQuantity;
    }

    public int getCertQuantity() {
        return certQuantity;
    }

    public void setCertQuantity(int certQuantity) {
        this.certQuantity = certQuantity;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getUsages() {
        return usages;
    }

    public void setUsages(int usages) {
        this.usages = usages;
    }

    public List<String> getEarMarkNumber() {
        return earMarkNumber;
    }

    /**
     * Keeps the caller's list object, so clearing that list later also empties what
     * getEarMarkNumber returns.
     */
    public void setEarMarkNumber(List<String> earMarkNumber) {
        this.earMarkNumber = earMarkNumber;
    }

    public int getAnimalSource() {
        return animalSource;
    }

    public void setAnimalSource(int animalSource) {
        this.animalSource = animalSource;
    }

    public String getWildAnimalBreedLicence() {
        return wildAnimalBreedLicence;
    }

    public void setWildAnimalBreedLicence(String wildAnimalBreedLicence) {
        this.wildAnimalBreedLicence = wildAnimalBreedLicence;
    }

    public String getWildAnimalCaptureLicence() {
        return wildAnimalCaptureLicence;
    }

    public void setWildAnimalCaptureLicence(String wildAnimalCaptureLicence) {
        this.wildAnimalCaptureLicence = wildAnimalCaptureLicence;
    }

    public long getStartProvinceId() {
        return startProvinceId;
    }

    public void setStartProvinceId(long startProvinceId) {
        this.startProvinceId = startProvinceId;
    }

    public String getStartProvinceName() {
        return startProvinceName;
    }

    public void setStartProvinceName(String startProvinceName) {
        this.startProvinceName = startProvinceName;
    }

    public long getStartCityId() {
        return startCityId;
    }

    public void setStartCityId(long startCityId) {
        this.startCityId = startCityId;
    }

    public String getStartCityName() {
        return startCityName;
    }

    public void setStartCityName(String startCityName) {
        this.startCityName = startCityName;
    }

    public long getStartCountyId() {
        return startCountyId;
    }

    public void setStartCountyId(long startCountyId) {
        this.startCountyId = startCountyId;
    }

    public String getStartCountyName() {
        return startCountyName;
    }

    public void setStartCountyName(String startCountyName) {
        this.startCountyName = startCountyName;
    }

    public long getStartTownId() {
        return startTownId;
    }

    public void setStartTownId(long startTownId) {
        this.startTownId = startTownId;
    }

    public String getStartTownName() {
        return startTownName;
    }

    public void setStartTownName(String startTownName) {
        this.startTownName = startTownName;
    }

    public int getStartAddressType() {
        return startAddressType;
    }

    public void setStartAddressType(int startAddressType) {
        this.startAddressType = startAddressType;
    }

    public long getEndProvinceId() {
        return endProvinceId;
    }

    public void setEndProvinceId(long endProvinceId) {
        this.endProvinceId = endProvinceId;
    }

    public String getEndProvinceName() {
        return endProvinceName;
    }

    public void setEndProvinceName(String endProvinceName) {
        this.endProvinceName = endProvinceName;
    }

    public long getEndCityId() {
        return endCityId;
    }

    public void setEndCityId(long endCityId) {
        this.endCityId = endCityId;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public void setEndCityName(String endCityName) {
        this.endCityName = endCityName;
    }

    public long getEndCountyId() {
        return endCountyId;
    }

    public void setEndCountyId(long endCountyId) {
        this.endCountyId = endCountyId;
    }

    public String getEndCountyName() {
        return endCountyName;
    }

    public void setEndCountyName(String endCountyName) {
        this.endCountyName = endCountyName;
    }

    public long getEndTownId() {
        return endTownId;
    }

    public void setEndTownId(long endTownId) {
        this.endTownId = endTownId;
    }

    public String getEndTownName() {
        return endTownName;
    }

    public void setEndTownName(String endTownName) {
        this.endTownName = endTownName;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public int getEndAddressType() {
        return endAddressType;
    }

    public void setEndAddressType(int endAddressType) {
        this.endAddressType = endAddressType;
    }

    public long getDeliverAt() {
        return deliverAt;
    }

    public void setDeliverAt(long deliverAt) {
        this.deliverAt = deliverAt;
    }

    public long getReceiveAt() {
        return receiveAt;
    }

    public void setReceiveAt(long receiveAt) {
        this.receiveAt = receiveAt;
    }

    public String getCarrierMan() {
        return carrierMan;
    }

    public void setCarrierMan(String carrierMan) {
        this.carrierMan = carrierMan;
    }

    public String getCarrierPhone() {
        return carrierPhone;
    }

    public void setCarrierPhone(String carrierPhone) {
        this.carrierPhone = carrierPhone;
    }

    public int getTransportation() {
        return transportation;
    }

    public void setTransportation(int transportation) {
        this.transportation = transportation;
    }

    public String getTransportNumber() {
        return transportNumber;
    }

    public void setTransportNumber(String transportNumber) {
        this.transportNumber = transportNumber;
    }

    public String getDisinfection() {
        return disinfection;
    }

    public void setDisinfection(String disinfection) {
        this.disinfection = disinfection;
    }

    public String getDisinfectionNumber() {
        return disinfectionNumber;
    }

    public void setDisinfectionNumber(String disinfectionNumber) {
        this.disinfectionNumber = disinfectionNumber;
    }

    public String getDepartPhone() {
        return departPhone;
    }

    public void setDepartPhone(String departPhone) {
        this.departPhone = departPhone;
    }

    public int getCarryDays() {
        return carryDays;
    }

    public void setCarryDays(int carryDays) {
        this.carryDays = carryDays;
    }

    public long getSignDate() {
        return signDate;
    }

    public void setSignDate(long signDate) {
        this.signDate = signDate;
    }

    public int getPrintStatus() {
        return printStatus;
    }

    public void setPrintStatus(int printStatus) {
        this.printStatus = printStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCertImg() {
        return certImg;
    }

    public void setCertImg(String certImg) {
        this.certImg = certImg;
    }

    /**
     * Describes one retail source entry by name, count, and street and village name/code pairs. It
     * is static, so it holds no reference to an outer QuarantineMainBean and can be created on its
     * own. Like the outer class, it implements Serializable without a serialVersionUID.
     */
    public static class RetailSourceBean implements Serializable {
        private String name;
        /**
         * Plain int count, with no check that it is positive or that the entries add up to any
         * outer quantity.
         */
        private int quantity;
        private String streetName;
        /**
         * Street and village each keep a name and a code string set by separate calls; they are
         * never cross-checked.
         */
        private String streetCode;
        private String villageName;
        private String villageCode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getStreetName() {
            return streetName;
        }

        public void setStreetName(String streetName) {
            this.streetName = streetName;
        }

        public String getStreetCode() {
            return streetCode;
        }

        public void setStreetCode(String streetCode) {
            this.streetCode = streetCode;
        }

        public String getVillageName() {
            return villageName;
        }

        public void setVillageName(String villageName) {
            this.villageName = villageName;
        }

        public String getVillageCode() {
            return villageCode;
        }

        public void setVillageCode(String villageCode) {
            this.villageCode = villageCode;
        }

        /**
         * Builds a new RetailSourceBean by reading the six matching getters of sourceBean once
         * each and passing the values to its own setters. For example, a source whose getQuantity
         * returns 12 gives a bean whose getQuantity also returns 12. A null sourceBean throws
         * NullPointerException at the first getter call. Later setter calls on the returned bean
         * change only that bean's fields, not sourceBean.
         */
        public static RetailSourceBean cloneWithSourceBean(BreedReportSourceBean sourceBean) {
            RetailSourceBean bean = new RetailSourceBean();
            bean.setName(sourceBean.getName());
            bean.setQuantity(sourceBean.getQuantity());
            bean.setStreetCode(sourceBean.getStreetCode());
            bean.setStreetName(sourceBean.getStreetName());
            bean.setVillageCode(sourceBean.getVillageCode());
            bean.setVillageName(sourceBean.getVillageName());
            return bean;
        }
    }


}

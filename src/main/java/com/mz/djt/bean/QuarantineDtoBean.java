/*
 * Carries one animal quarantine declaration as a serializable record, from the applicant's
 * declaration through transport details, acceptance, site survey, archive and epidemic-zone
 * checks, clinical and laboratory results, the quarantine verdict, treatment of rejected animals
 * and the vet sign-offs. It holds no logic: each getter returns its field unchanged and each
 * setter stores its argument with no validation. Every rule about which stage fills which field,
 * and about consistent quantities, therefore lives in the calling code. Primitive fields read 0
 * and object fields read null until set, and the list fields hold the caller's own list rather
 * than a private one.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no custom hooks, so Java serialization writes every field.
 * Serialization only succeeds if the elements in fromStablesList and retailList at that moment are
 * serializable too; a non-serializable element makes writeObject throw NotSerializableException.
 */
public class QuarantineDtoBean implements Serializable {

    /**
     * The primary key is a long, while several user and record ids below are int. A value copied
     * from a long id into an int one needs an explicit cast, and that cast keeps only the low 32
     * bits.
     */
    private long id; //动物检疫申报单id
    private String certNumber; //申报单证号
    /**
     * Held as an int flag rather than a boolean, so a bean that was never given a value reads 0.
     * The class itself gives no meaning to 0 or to any other value.
     */
    private int certLocal; //是否外地证
    /**
     * A bare int with no enum or range check, and setStatus accepts any value. The allowed states
     * and the legal moves between them are enforced, if at all, by the code that calls it.
     */
    private int status; //申报状态


    private String number; //出证编号
    private long farmsId; //养殖场id
    private String farmsName; //养殖场名
    private String farmsAddress; //养殖场地址
    private long farmsUserId; //养殖场负责人id
    private String farmsUserName; //养殖场负责人姓名
    private String farmsUserMobile; //养殖场负责人电话
    /**
     * Most dates here are longs (this one, deliverAt, receiveAt, signDate, createdAt, acceptDate,
     * vetDate, gradeVetDate), but printDate is a String. The class converts between neither form,
     * so callers format or parse themselves, and an unset long date reads 0.
     */
    private long applyDate; //申请日期
    /**
     * Null until setFromStablesList is called. The getter hands out the very list that was passed
     * in, so adding to that list after setting it changes what this bean holds.
     */
    private List<StableAndQuantityBean> fromStablesList;
    /**
     * Stored as an int next to retailList, and the class never checks retailList against this
     * flag. A bean can hold any value here together with a null, empty or filled retailList.
     */
    private int isRetail;//是否有养殖户 可选值：是、否
    private List<BreedReportSourceBean> retailList;
    private long factoryButcherId; //屠宰企业id
    private String factoryButcherName; //屠宰企业名
    private String owner; //货主
    private String ownerMobile; //货主电话
    private String idcard; //货主身份证
    private long declarePointId; //受理点id
    private String declarePointName; //受理点名
    private long certificatePointId; //出证点id
    private String certificatePointName; //出证点名
    private int animalType; //动物一级分类
    private int animalSecondType; //动物二级分类
    private int animalThirdType; //动物三级分类
    private int applyQuantity; //申请数量
    private int certQuantity; //证明数量
    /**
     * applyQuantity and certQuantity only mean something together with this unit code, and nothing
     * here converts between units.
     */
    private int unit; //检疫申报数量丶单位
    private int usages; //用途
    /**
     * Stored and returned by reference like the other lists. A null list and an empty list are
     * distinct states, and the class does not merge them.
     */
    private List<String> earMarkNumber; //耳标编号
    private int animalSource; //动物来源
    private String wildAnimalBreedLicence; //野生动物繁殖许可（驯养繁殖）证或特许猎捕证编号
    private String wildAnimalCaptureLicence; //野生动物繁殖许可（驯养繁殖）证或特许猎捕证编号

    //起始地
    private int startProvinceId;
    private String startProvinceName;
    private int startCityId;
    private String startCityName;
    private int startCountyId;
    private String startCountyName;
    private int startTownId;
    private String startTownName;
    /**
     * The origin is split into province, city, county and town, each as an int id plus a display
     * name. Setting an id never updates its name, so both must be set together to stay in step.
     */
    private int startAddressType;

    //终点
    private int endProvinceId;
    private String endProvinceName;
    /**
     * This is the only location id held as a String; every other province, city, county and town
     * id in both blocks is an int. Comparing it with startCityId needs a conversion such as
     * Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    private String endCityId;
    private String endCityName;
    private int endCountyId;
    private String endCountyName;
    private int endTownId;
    private String endTownName;
    /**
     * Only the destination has a free-text address field. The origin block has no counterpart, so
     * any origin text has to be composed from its parts.
     */
    private String endAddress;
    private int endAddressType;

    //承运人信息
    private long deliverAt; //起运时间
    /**
     * Stored independently of deliverAt, and nothing ensures that receiveAt is not the earlier of
     * the two. Callers computing a transit span should check the sign; for example, deliverAt 1000
     * and receiveAt 4600 give 3600 in the stored unit.
     */
    private long receiveAt; //运达时间
    private String carrierMan; //承运人名字
    private String carrierPhone; //承运人电话
    private int transportation; //运输方式
    private String transportNumber; //车牌号或装载容器
    private String disinfection; //消毒药物
    private String disinfectionNumber; //消毒药数量
    private String departPhone; //报离人联系电话
    /**
     * A plain day count that this class never links to deliverAt. Any expiry has to be derived by
     * the caller, for example by adding carryDays 3 as three days to the departure time.
     */
    private int carryDays; //有效日期

    private String remark; //补充说明
    /**
     * Unlike signDate and the other timestamps, the print date is text, so its format is whatever
     * the caller stored.
     */
    private String printDate; //出证日期
    private long signDate; //签发日期
    private long createdAt; //接收时间

    private int printStatus; //打印状态
    /**
     * An int id, unlike the long primary key. A bean whose setReportId was never called reads 0
     * here.
     */
    private int reportId; //推送国网成功时返回的记录id
    private String certImg; //证件照片
    private int acceptUserId; //受理人用户id
    private String acceptUserName; //受理人名
    private String acceptUserMobile; //受理人电话
    private String acceptOpinion; //受理意见
    private long acceptDate; //受理日期

    //现场勘查
    private String surveyLongitude; //现场勘查联系人经度
    /**
     * Both coordinates are Strings rather than numbers, so they are kept exactly as given and any
     * numeric use needs parsing by the caller.
     */
    private String surveyLatitude; //现场勘查联系人维度
    private String surveyAddress; //现场勘查联系人地址
    /**
     * Holds one String per photo. The list is null until set and is shared with the caller, as
     * with the other list fields.
     */
    private List<String> siteSurveyPhotoList; //现场勘查照片
    private String surveyRemark; //现场勘查说明
    //档案审核
    private int isEffective; //档案是否有效
    private int isBreedingArchive; //是否有养殖档案
    /**
     * An int flag like the others in the archive block. It is set on its own, and the class gives
     * none of its values a meaning.
     */
    private int hasAnimalIdentify;
    //疫区、受威胁区查询
    private int isEpidemic; //是否在疫区范围
    /**
     * isEpidemic and isInEpidemic are separate ints that are set independently. The class does not
     * keep them consistent or mutually exclusive.
     */
    private int isInEpidemic; //是否在受威胁区范围
    //临床检查
    private int examination; //1合格、2不合格
    //实验室检查
    private int laboratoryTest; //1合格、2不合格
    /**
     * Stored with no range check, so values outside the codes listed beside it are accepted as
     * they are.
     */
    private int detectionLevel; //0其他1一级2二级3三级
    private String detectionNumber; //检测单号
    /**
     * A fresh bean reads 0 here, and 0 is one of the listed codes. This class alone therefore
     * cannot tell an unset result from a stored 0.
     */
    private int testResult; //0否1阳性2阴性
    //检疫判定
    private int qualifiedQuantity; //合格数量
    /**
     * Kept apart from qualifiedQuantity, with no check that the two add up to applyQuantity or
     * certQuantity. For example, qualified 8 and unqualified 3 can sit beside applyQuantity 10
     * without any error.
     */
    private int unqualifiedQuantity; //不合格数量
    //一般处理
    private int generalTreatmentQuantity; //一般处理数量
    /**
     * The two treatment quantities have no tie here to unqualifiedQuantity. Callers that need
     * every rejected animal accounted for must check generalTreatmentQuantity plus
     * harmlessTreatmentQuantity themselves.
     */
    private int generalTreatment; //1不新建无害化处理单丶2新建无害化处理单
    //无害化处理
    private int harmlessTreatmentQuantity; //无害化处理数量
    private int harmlessTreatment; //1不新建无害化处理单丶2新建无害化处理单
    /**
     * harmlessId and harmlessNumber are set independently of harmlessTreatment. This class does
     * not require them to be present for any value of that flag.
     */
    private int harmlessId; //无害化处理单主键id
    private String harmlessNumber; //无害化处理单号
    //兽医审核
    private int vetUserId; //兽医用户id
    /**
     * The vet block follows the same shape as the acceptance and grade-vet blocks: an int user id,
     * a name, a mobile, a remark and a long date, each set on its own.
     */
    private String vetUserName; //兽医名
    private String vetUserMobile; //兽医电话
    private String vetRemark; //兽医备注
    private long vetDate; //兽医日期
    //检疫等级
    private int gradeVetUserId; //等级兽医用户id
    private String gradeVetUserName; //等级兽医名
    private String gradeVetUserMobile; //等级兽医电话
    private String gradeVetRemark; //等级兽医备注
    private long gradeVetDate; //等级兽医日期
    /**
     * The print-vet block has only an id and a name, with no mobile, remark or date of its own.
     * The print date lives separately in printDate, as a String.
     */
    private int printVetUserId; //打印兽医用户id
    private String printVetUserName; //打印兽医名

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    /**
     * Returns the stored reference, not a copy, and null if the list was never set, so callers
     * iterating it should guard against null.
     */
    public List<StableAndQuantityBean> getFromStablesList() {
        return fromStablesList;
    }

    /**
     * Keeps the given list itself, so later changes made by the caller show through this bean. A
     * null argument clears the field.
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

    /**
     * Shares the stored list in the same way as getFromStablesList, and returns null until
     * setRetailList is called.
     */
    public List<BreedReportSourceBean> getRetailList() {
        return retailList;
    }

    public void setRetailList(List<BreedReportSourceBean> retailList) {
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

    /**
     * Returns the live list, so adding an ear mark through the returned list alters this bean
     * directly.
     */
    public List<String> getEarMarkNumber() {
        return earMarkNumber;
    }

    /**
     * Replaces the reference outright rather than merging. Any ear marks held before are dropped
     * from the bean, though the old list object itself is untouched.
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

    public int getStartProvinceId() {
        return startProvinceId;
    }

    public void setStartProvinceId(int startProvinceId) {
        this.startProvinceId = startProvinceId;
    }

    public String getStartProvinceName() {
        return startProvinceName;
    }

    public void setStartProvinceName(String startProvinceName) {
        this.startProvinceName = startProvinceName;
    }

    public int getStartCityId() {
        return startCityId;
    }

    public void setStartCityId(int startCityId) {
        this.startCityId = startCityId;
    }

    public String getStartCityName() {
        return startCityName;
    }

    public void setStartCityName(String startCityName) {
        this.startCityName = startCityName;
    }

    public int getStartCountyId() {
        return startCountyId;
    }

    public void setStartCountyId(int startCountyId) {
        this.startCountyId = startCountyId;
    }

    public String getStartCountyName() {
        return startCountyName;
    }

    public void setStartCountyName(String startCountyName) {
        this.startCountyName = startCountyName;
    }

    public int getStartTownId() {
        return startTownId;
    }

    public void setStartTownId(int startTownId) {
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

    public int getEndProvinceId() {
        return endProvinceId;
    }

    public void setEndProvinceId(int endProvinceId) {
        this.endProvinceId = endProvinceId;
    }

    public String getEndProvinceName() {
        return endProvinceName;
    }

    public void setEndProvinceName(String endProvinceName) {
        this.endProvinceName = endProvinceName;
    }

    /**
     * Returns a String, unlike getStartCityId, which returns an int.
     */
    public String getEndCityId() {
        return endCityId;
    }

    /**
     * Accepts any String, including null and non-numeric text, because no parsing happens here.
     */
    public void setEndCityId(String endCityId) {
        this.endCityId = endCityId;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public void setEndCityName(String endCityName) {
        this.endCityName = endCityName;
    }

    public int getEndCountyId() {
        return endCountyId;
    }

    public void setEndCountyId(int endCountyId) {
        this.endCountyId = endCountyId;
    }

    public String getEndCountyName() {
        return endCountyName;
    }

    public void setEndCountyName(String endCountyName) {
        this.endCountyName = endCountyName;
    }

    public int getEndTownId() {
        return endTownId;
    }

    public void setEndTownId(int endTownId) {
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

    /**
     * Returns 0 until setSignDate is called, and that cannot be told apart from a stored 0.
     */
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
     * Returns 0 for a bean whose setReportId was never called.
     */
    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public int getAcceptUserId() {
        return acceptUserId;
    }

    /**
     * Takes an int, so a long user id from elsewhere must be narrowed with a cast before it fits.
     */
    public void setAcceptUserId(int acceptUserId) {
        this.acceptUserId = acceptUserId;
    }

    public String getAcceptUserName() {
        return acceptUserName;
    }

    public void setAcceptUserName(String acceptUserName) {
        this.acceptUserName = acceptUserName;
    }

    public String getAcceptUserMobile() {
        return acceptUserMobile;
    }

    public void setAcceptUserMobile(String acceptUserMobile) {
        this.acceptUserMobile = acceptUserMobile;
    }

    public String getAcceptOpinion() {
        return acceptOpinion;
    }

    public void setAcceptOpinion(String acceptOpinion) {
        this.acceptOpinion = acceptOpinion;
    }

    public long getAcceptDate() {
        return acceptDate;
    }

    public void setAcceptDate(long acceptDate) {
        this.acceptDate = acceptDate;
    }

    public String getSurveyLongitude() {
        return surveyLongitude;
    }

    public void setSurveyLongitude(String surveyLongitude) {
        this.surveyLongitude = surveyLongitude;
    }

    public String getSurveyLatitude() {
        return surveyLatitude;
    }

    public void setSurveyLatitude(String surveyLatitude) {
        this.surveyLatitude = surveyLatitude;
    }

    public String getSurveyAddress() {
        return surveyAddress;
    }

    public void setSurveyAddress(String surveyAddress) {
        this.surveyAddress = surveyAddress;
    }

    public String getSurveyRemark() {
        return surveyRemark;
    }

    public void setSurveyRemark(String surveyRemark) {
        this.surveyRemark = surveyRemark;
    }

    public int getIsEffective() {
        return isEffective;
    }

    public void setIsEffective(int isEffective) {
        this.isEffective = isEffective;
    }

    public int getIsBreedingArchive() {
        return isBreedingArchive;
    }

    public void setIsBreedingArchive(int isBreedingArchive) {
        this.isBreedingArchive = isBreedingArchive;
    }

    public int getHasAnimalIdentify() {
        return hasAnimalIdentify;
    }

    public void setHasAnimalIdentify(int hasAnimalIdentify) {
        this.hasAnimalIdentify = hasAnimalIdentify;
    }

    public int getIsEpidemic() {
        return isEpidemic;
    }

    public void setIsEpidemic(int isEpidemic) {
        this.isEpidemic = isEpidemic;
    }

    public int getIsInEpidemic() {
        return isInEpidemic;
    }

    public void setIsInEpidemic(int isInEpidemic) {
        this.isInEpidemic = isInEpidemic;
    }

    /**
     * Returns 0 until set, and 0 is neither of the two values listed in the field's own comment.
     */
    public int getExamination() {
        return examination;
    }

    public void setExamination(int examination) {
        this.examination = examination;
    }

    public int getLaboratoryTest() {
        return laboratoryTest;
    }

    public void setLaboratoryTest(int laboratoryTest) {
        this.laboratoryTest = laboratoryTest;
    }

    public int getDetectionLevel() {
        return detectionLevel;
    }

    public void setDetectionLevel(int detectionLevel) {
        this.detectionLevel = detectionLevel;
    }

    public String getDetectionNumber() {
        return detectionNumber;
    }

    public void setDetectionNumber(String detectionNumber) {
        this.detectionNumber = detectionNumber;
    }

    public int getTestResult() {
        return testResult;
    }

    public void setTestResult(int testResult) {
        this.testResult = testResult;
    }

    /**
     * Returns the stored count without comparing it to applyQuantity or certQuantity.
     */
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

    public int getGeneralTreatmentQuantity() {
        return generalTreatmentQuantity;
    }

    public void setGeneralTreatmentQuantity(int generalTreatmentQuantity) {
        this.generalTreatmentQuantity = generalTreatmentQuantity;
    }

    public int getGeneralTreatment() {
        return generalTreatment;
    }

    public void setGeneralTreatment(int generalTreatment) {
        this.generalTreatment = generalTreatment;
    }

    public int getHarmlessTreatmentQuantity() {
        return harmlessTreatmentQuantity;
    }

    public void setHarmlessTreatmentQuantity(int harmlessTreatmentQuantity) {
        this.harmlessTreatmentQuantity = harmlessTreatmentQuantity;
    }

    public int getHarmlessTreatment() {
        return harmlessTreatment;
    }

    /**
     * Accepts any int; values other than the two listed beside the field are stored unchanged.
     */
    public void setHarmlessTreatment(int harmlessTreatment) {
        this.harmlessTreatment = harmlessTreatment;
    }

    public int getHarmlessId() {
        return harmlessId;
    }

    /**
     * Takes an int key, while getId returns a long.
     */
    public void setHarmlessId(int harmlessId) {
        this.harmlessId = harmlessId;
    }

    public String getHarmlessNumber() {
        return harmlessNumber;
    }

    public void setHarmlessNumber(String harmlessNumber) {
        this.harmlessNumber = harmlessNumber;
    }

    public int getVetUserId() {
        return vetUserId;
    }

    public void setVetUserId(int vetUserId) {
        this.vetUserId = vetUserId;
    }

    public String getVetUserName() {
        return vetUserName;
    }

    public void setVetUserName(String vetUserName) {
        this.vetUserName = vetUserName;
    }

    public String getVetUserMobile() {
        return vetUserMobile;
    }

    public void setVetUserMobile(String vetUserMobile) {
        this.vetUserMobile = vetUserMobile;
    }

    public String getVetRemark() {
        return vetRemark;
    }

    public void setVetRemark(String vetRemark) {
        this.vetRemark = vetRemark;
    }

    public long getVetDate() {
        return vetDate;
    }

    public void setVetDate(long vetDate) {
        this.vetDate = vetDate;
    }

    public int getGradeVetUserId() {
        return gradeVetUserId;
    }

    public void setGradeVetUserId(int gradeVetUserId) {
        this.gradeVetUserId = gradeVetUserId;
    }

    public String getGradeVetUserName() {
        return gradeVetUserName;
    }

    public void setGradeVetUserName(String gradeVetUserName) {
        this.gradeVetUserName = gradeVetUserName;
    }

    public String getGradeVetUserMobile() {
        return gradeVetUserMobile;
    }

    public void setGradeVetUserMobile(String gradeVetUserMobile) {
        this.gradeVetUserMobile = gradeVetUserMobile;
    }

    public String getGradeVetRemark() {
        return gradeVetRemark;
    }

    public void setGradeVetRemark(String gradeVetRemark) {
        this.gradeVetRemark = gradeVetRemark;
    }

    public long getGradeVetDate() {
        return gradeVetDate;
    }

    public void setGradeVetDate(long gradeVetDate) {
        this.gradeVetDate = gradeVetDate;
    }

    public int getPrintVetUserId() {
        return printVetUserId;
    }

    public void setPrintVetUserId(int printVetUserId) {
        this.printVetUserId = printVetUserId;
    }

    public String getPrintVetUserName() {
        return printVetUserName;
    }

    public void setPrintVetUserName(String printVetUserName) {
        this.printVetUserName = printVetUserName;
    }

    /**
     * Returns the text as it was set, or null; no date formatting is applied.
     */
    public String getPrintDate() {
        return printDate;
    }

    public void setPrintDate(String printDate) {
        this.printDate = printDate;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Returns the shared list, or null, as with the other list getters.
     */
    public List<String> getSiteSurveyPhotoList() {
        return siteSurveyPhotoList;
    }

    /**
     * Stores the caller's list itself, and passing null clears the photos.
     */
    public void setSiteSurveyPhotoList(List<String> siteSurveyPhotoList) {
        this.siteSurveyPhotoList = siteSurveyPhotoList;
    }
}

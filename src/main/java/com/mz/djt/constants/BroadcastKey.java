/*
 * Collects shared constants of three kinds. String keys pass values such as the login user and the
 * harmless flag. Int codes cover quick location, sampling and camera actions. String action names
 * are used for refresh broadcasts. Senders and receivers must use the same constant, since
 * matching is by exact value.
 */
package com.mz.djt.constants;

/**
 * @Description: 此处定义了全局广播的key
 */
public class BroadcastKey {
    public static final String LOGIN_USER="loginUser";
    //传递是否是无害化标识
    public static final String HARMLESS="harmless";

    public static final String EXCHANGE_STABLE="exchangeStable";

    public static final String RETAIL_MARK="retailMark";
    //快速定位key
    public static final int QUICK_LOCATION=1002;
    //抽样信息
    public static final int SAMPLE_INFO=1003;


    /**
     * The ZIDIAN codes continue the run after QUICK_LOCATION and SAMPLE_INFO, at 1004 and 1005.
     */
    public  static final int ZIDIAN_SAMPLE_STATE=1004;
    public  static final int ZIDIAN_TEST_PROJECT=1005;

    public  static final int CAMERA_XSHT=1006;

    public  static final int CAMERA_DRUG_OPER=1006;
    public  static final int CAMERA_BUSINE=1007;
    public  static final int CAMERA_SQS=1007;
    public  static final int CAMERA_PZWH=1009;

    public  static final int CAMERA_CNST=1008;

    //抽样key
    public  static final int CAMERA_SAMPLE=1001;
    /**
     * The codes in this group count down from 1000 to 996.
     */
    public  static final int CAMERA_cpzp=1000;
    public  static final int CAMERA_jxszp=999;
    public  static final int CAMERA_jkxkzzp=998;

    public  static final int CAMERA_sccjzp=997;
    public  static final int CAMERA_phzp=996;
    /**
     * At 1010, CAMERA_DAYP is the highest int code in this class.
     */
    public  static final int CAMERA_DAYP=1010;



    /*
     * ---------------------监听广播名称
     * */
    //防疫监听
    public static final String VaccineRecord="RefreshVaccineRecord";
    public static final String TreamentRecord="RefreshTreamentRecord";
    //抽样监听
    public static final String CollectRecord="RefreshCollectRecord";
    //无害化监听
    public static final String HandleRecord="RefreshHandleRecord";
    //生资监听
    public static final String ProductRecord="RefreshProductRecord";
    /**
     * MaterialRecord and ProductRecord are different strings, so a receiver registered for one
     * does not get broadcasts sent with the other.
     */
    public static final String MaterialRecord="RefreshMaterialRecord";
    //调入监听
    public static final String IntroductionRecord="RefreshIntroductionRecord";
    //饲料监听
    public static final String FeedRecord="RefreshFeedRecord";
    //消毒监听
    public static final String DisinfectRecord="RefreshDisinfectRecord";
    public static final String PollRecord="RefreshPollRecord";
    public static final String MedicineRecord="RefreshMedicineRecord";
    //投入品监听
    public static final String DrugsRecord="RefreshDrugsRecord";
    //免疫监听
    public static final String ImmuneRecord="RefreshImmuneRecord";
    //出栏监听
    public static final String CheckoutRecord="RefreshCheckoutRecord";
    //其他监听
    public static final String OtherRecord="RefreshOtherRecord";
    public static final String GOV_BREED_FILE_FILTER="govBreedFileFilter";




}

/*
 * Sends farm records that were saved locally while offline to the server once the device is back
 * on wifi or mobile data. The service registers a receiver for connectivity broadcasts and sets
 * itself as the static listener. Each connected notification makes commitOffLineData scan the
 * LitePal tables for rows flagged toCommitStatus == 1. It turns each such row into an OffLineBean
 * request with its photo paths rewritten to remote URLs, and it gathers the local files to upload.
 * Once every file of the current upload round has succeeded, or at once when there are no files,
 * commitData sends each request through OffLineModelImpl and deletes the local row on success. The
 * fields offLineBeans, uploadRound and uploadImgNum are shared between these steps and the
 * asynchronous callbacks, so a round's counters are set before its uploads start.
 */
package com.mz.djt.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitClient;
import com.mz.djt.bean.CheckoutBean;
import com.mz.djt.bean.DataVacc;
import com.mz.djt.bean.DisinfectRecordBean;
import com.mz.djt.bean.DrugRecordBean;
import com.mz.djt.bean.FeedRecordBean;
import com.mz.djt.bean.GoverBean;
import com.mz.djt.bean.HandleBean;
import com.mz.djt.bean.ImmuneRecordBean;
import com.mz.djt.bean.ImmuneRecordDetailCreateDto;
import com.mz.djt.bean.ImmuneRecordDetailQueryDto;
import com.mz.djt.bean.IntroductionRecordBean;
import com.mz.djt.bean.OffLineBean;
import com.mz.djt.bean.ProductionRecordBean;
import com.mz.djt.bean.PurchasingBean;
import com.mz.djt.bean.TreatmentRecordBean;
import com.mz.djt.model.AntiepidemicCenterModelImp;
import com.mz.djt.model.OffLineModel;
import com.mz.djt.model.OffLineModelImpl;
import com.mz.djt.utils.AliyunUploadFile;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.UploadInterface;
import com.mz.djt.utils.network.NetBroadcastReceiver;
import com.mz.djt.utils.network.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Implements NetChangeListener so that connection type changes arrive in onChangeListener.
 */
public class NetWorkService extends Service implements NetBroadcastReceiver.NetChangeListener {

    /**
     * Counts successful commits over this instance's life; it is compared with the current
     * offLineBeans size only to log when all have gone through.
     */
    private int count = 0;
    /**
     * Requests built by the latest commitOffLineData call; the list is replaced on each call and
     * read by commitData and its success callbacks.
     */
    private List<OffLineBean> offLineBeans;
    /**
     * Uploads finished in the current round; reset to 0 under the service lock when a round
     * starts, and compared with the round's file count in uploadFile.
     */
    private int uploadImgNum = 0;
    /**
     * Round counter: each commitOffLineData call that has files bumps it, and upload callbacks
     * carrying an older value are ignored, so late results from a previous round can't trigger a
     * commit for the new one.
     */
    private int uploadRound = 0;
    /**
     * Last connection type passed to onChangeListener, as one of NetUtil's constants; isNetConnect
     * reads it.
     */
    private int netType;
    private NetBroadcastReceiver netBroadcastReceiver;
    /**
     * Static handle to the running service as a change listener; set in onCreate and cleared in
     * onDestroy.
     */
    public static NetBroadcastReceiver.NetChangeListener listener;

    public NetWorkService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: binding throws, so it has to be run with startService, not
        // bindService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("netWork", "netType:");
        // Set first, so the static field already points here by the time the receiver is
        // registered.
        listener = this;

        IntentFilter intentFilter = new IntentFilter();
        // Listens for the system connectivity change broadcast by its action string.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        netBroadcastReceiver = new NetBroadcastReceiver();
        registerReceiver(netBroadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; leaving the receiver registered after
        // destruction would leak it.
        unregisterReceiver(netBroadcastReceiver);
        // Clears the static field only if it still points to this instance, so a newer service
        // instance that already replaced it stays hooked up.
        if (listener == this) {
            listener = null;
        }
    }

    // Wifi and mobile are connected networks, NETWORK_NONE means no network
    public boolean isNetConnect() {
        // Reads the type stored by onChangeListener; any value other than wifi or mobile, not just
        // NETWORK_NONE, yields false.
        if (netType == NetUtil.NETWORK_WIFI) {
            return true;
        } else if (netType == NetUtil.NETWORK_MOBILE) {
            return true;
        } else if (netType == NetUtil.NETWORK_NONE) {
            return false;
        }
        return false;
    }

    @Override
    public void onChangeListener(int type) {
        // Stored before the check because isNetConnect reads the field, not the argument.
        netType = type;
        Log.i("netType", "netType:" + netType);
        // Any type other than wifi or mobile is treated as disconnected and triggers no work.
        if (!isNetConnect()) {
            Log.i("netWork", "网络异常service");
        } else {
            Log.i("netWork", "网络正常service");
            // Every connected notification starts a full scan, so repeated wifi or mobile events
            // each rebuild the request list and may start a new upload round.
            commitOffLineData();
        }
    }

    private void commitOffLineData() {
        // A fresh list per call; commitData and any pending success callbacks from an earlier call
        // then see this new list.
        offLineBeans = new ArrayList<>();
        new AntiepidemicCenterModelImp();
        // Local paths of every file referenced by pending records of all types; its size is the
        // number of uploads this round must finish before committing, and a path listed twice is
        // uploaded and counted twice.
        List<String> photos = new ArrayList<>();
        // Loads every row of each type; the toCommitStatus == 1 checks below pick out the pending
        // ones.
        List<IntroductionRecordBean> introductionRecordBeans = DataSupport.findAll(IntroductionRecordBean.class);
        List<PurchasingBean> purchasingBeans = DataSupport.findAll(PurchasingBean.class);
        List<ProductionRecordBean> productionRecordBeans = DataSupport.findAll(ProductionRecordBean.class);
        List<FeedRecordBean> feedRecordBeans = DataSupport.findAll(FeedRecordBean.class);
        List<DrugRecordBean> drugRecordBeans = DataSupport.findAll(DrugRecordBean.class);
        List<GoverBean> goverBeans = DataSupport.findAll(GoverBean.class);
        List<DisinfectRecordBean> disinfectRecordBeans = DataSupport.findAll(DisinfectRecordBean.class);
        List<TreatmentRecordBean> treatmentRecordBeans = DataSupport.findAll(TreatmentRecordBean.class);
        List<CheckoutBean> checkoutBeans = DataSupport.findAll(CheckoutBean.class);
        List<HandleBean> handleBeans = DataSupport.findAll(HandleBean.class);
        List<ImmuneRecordBean> immuneRecordBeans = DataSupport.findAll(ImmuneRecordBean.class);
        List<ImmuneRecordDetailCreateDto> immuneRecordDetailCreateDtos = new ArrayList<>();
        for (ImmuneRecordBean immuneRecordBean : immuneRecordBeans) {
            // Only rows with toCommitStatus 1 are sent; rows with any other value are skipped and
            // stay stored.
            if (immuneRecordBean.getToCommitStatus() == 1) {
                ImmuneRecordDetailCreateDto immuneRecordDetailCreateDto = new ImmuneRecordDetailCreateDto();
                ImmuneRecordDetailCreateDto.FarmRecordsImmunization farmRecordsImmunization = new ImmuneRecordDetailCreateDto.FarmRecordsImmunization();
                farmRecordsImmunization.setEar_number_list(immuneRecordBean.getEar_number_list());
                // The master status is always sent as 1, whatever the stored row holds.
                farmRecordsImmunization.setStatus(1);
                farmRecordsImmunization.setId(immuneRecordBean.getId());
                farmRecordsImmunization.setNumber(immuneRecordBean.getNumber());
                farmRecordsImmunization.setFarm_id(immuneRecordBean.getFarm_id());
                farmRecordsImmunization.setFarm_name(immuneRecordBean.getFarm_name());
                farmRecordsImmunization.setUser_id(immuneRecordBean.getUser_id());
                farmRecordsImmunization.setUser_name(immuneRecordBean.getUser_name());
                farmRecordsImmunization.setBreed_second_type(immuneRecordBean.getBreed_second_type());
                farmRecordsImmunization.setBreed_unit(immuneRecordBean.getBreed_unit());
                farmRecordsImmunization.setStock(immuneRecordBean.getStock());
                farmRecordsImmunization.setAcreage(immuneRecordBean.getAcreage());
                // Serialising, removing baseObjId and parsing back gives a master object built
                // without whatever baseObjId value the JSON held.
                String immuneRecordBeanStr = GsonUtil.obj2Json(farmRecordsImmunization);
                immuneRecordBeanStr = GsonUtil.removeProperty(immuneRecordBeanStr, "baseObjId");
                ImmuneRecordDetailCreateDto.FarmRecordsImmunization farmRecordsImmunization1 =
                        GsonUtil.json2Obj(immuneRecordBeanStr, ImmuneRecordDetailCreateDto.FarmRecordsImmunization.class);

                immuneRecordDetailCreateDto.setMaster(farmRecordsImmunization1);

                // The vaccination detail is looked up by the immune record's own id, so both rows
                // must share that id; the same id deletes both after a successful commit.
                DataVacc dataVacc = DataSupport.find(DataVacc.class, immuneRecordBean.getId());
                ImmuneRecordDetailQueryDto.FarmRecordsImmunizationSub farmRecordsImmunizationSub = new ImmuneRecordDetailQueryDto.FarmRecordsImmunizationSub();
                farmRecordsImmunizationSub.setId(dataVacc.getId());
                farmRecordsImmunizationSub.setVaccine_id(dataVacc.getVaccine_id());
                farmRecordsImmunizationSub.setStable_id(dataVacc.getStable_id());
                farmRecordsImmunizationSub.setStable_number(dataVacc.getStable_number());
                farmRecordsImmunizationSub.setArea(dataVacc.getArea());
                farmRecordsImmunizationSub.setDate(dataVacc.getDate());
                farmRecordsImmunizationSub.setType(dataVacc.getType());
                farmRecordsImmunizationSub.setOther_type(dataVacc.getOther_type());
                farmRecordsImmunizationSub.setDays(dataVacc.getDays());
                farmRecordsImmunizationSub.setTimes(dataVacc.getTimes());
                farmRecordsImmunizationSub.setQuantity(dataVacc.getQuantity());
                farmRecordsImmunizationSub.setDrug_quantity(dataVacc.getDrug_quantity());
                farmRecordsImmunizationSub.setOperator_name(dataVacc.getOperator_name());
                farmRecordsImmunizationSub.setMethod(dataVacc.getMethod());
                farmRecordsImmunizationSub.setDrug_unit(dataVacc.getDrug_unit());

                // photos1 and photos2 get the remote URLs for the manufacturer and batch lists,
                // while the local paths go into the shared photos list for upload.
                List<String> photos1 = new ArrayList<>();
                if (dataVacc.getManufacturerList() != null) {
                    for (String photoPath : dataVacc.getManufacturerList()) {
                        photos.add(photoPath);
                        // Each remote URL is baseUrl, a slash, then the object key
                        // AliyunUploadFile derives from the local path, so a path whose key is K
                        // is sent as baseUrl/K.
                        photos1.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(photoPath));
                    }
                }
                farmRecordsImmunizationSub.setManufacturerList(photos1);

                List<String> photos2 = new ArrayList<>();
                if (dataVacc.getBatchList() != null) {
                    for (String photoPath : dataVacc.getBatchList()) {
                        photos.add(photoPath);
                        photos2.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(photoPath));
                    }
                }
                farmRecordsImmunizationSub.setBatchList(photos2);


                immuneRecordDetailCreateDto.setFirstSub(farmRecordsImmunizationSub);

                immuneRecordDetailCreateDtos.add(immuneRecordDetailCreateDto);

                // The request JSON is the whole create DTO, holding master and first sub, with
                // baseObjId removed.
                OffLineBean offLineBean = new OffLineBean(immuneRecordBean.getId(), "ImmuneRecordBean",
                        "immunizationRequest", GsonUtil.removeProperty(
                        GsonUtil.obj2Json(immuneRecordDetailCreateDto), "baseObjId"),
                        "app.farmrecords.farmrecordsimmunization.createOne");
                offLineBeans.add(offLineBean);
            }
        }

        for (HandleBean handleBean : handleBeans) {
            if (handleBean.getToCommitStatus() == 1) {
                List<String> photos1 = new ArrayList<>();
                List<String> photos2 = new ArrayList<>();
                if (handleBean.getPicList() != null) {
                    for (String photoPath : handleBean.getPicList()) {
                        photos.add(photoPath);
                        photos1.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(photoPath));
                    }
                }
                // Video paths are added to photos for uploading and rewritten to remote URLs.
                if (handleBean.getVideoList() != null) {
                    for (String photoPath : handleBean.getVideoList()) {
                        photos.add(photoPath);
                        photos2.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(photoPath));
                    }
                }
                // These setters only change the in-memory bean that is serialised next; nothing
                // here saves it, so the stored row keeps its local paths.
                handleBean.setVideoList(photos2);
                handleBean.setPicList(photos1);
                // Unlike the other types that strip it, videoList is kept here, so the rewritten
                // video URLs are sent.
                OffLineBean offLineBean = new OffLineBean(handleBean.getId(), "HandleBean",
                        "farmRecordsHarmlesses", GsonUtil.removeProperty(
                        GsonUtil.obj2Json(handleBean), "toCommitStatus", "baseObjId",
                        "city_id", "created_at", "delete_flag", "province_id", "region_id",
                        "street_id", "updated_at", "village_id"),
                        "app.farmrecords.farmrecordsHarmlessesNoCenter.createOne");
                offLineBeans.add(offLineBean);
            }
        }

        for (CheckoutBean checkoutBean : checkoutBeans) {
            if (checkoutBean.getToCommitStatus() == 1) {
                List<String> photos1 = new ArrayList<>();
                if (checkoutBean.getPicList() != null) {
                    for (String photoPath : checkoutBean.getPicList()) {
                        photos.add(photoPath);
                        photos1.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(photoPath));
                    }
                }
                checkoutBean.setPicList(photos1);
                // Strips the commit flag, baseObjId, the region id fields, the timestamps and
                // delete_flag, and for this type videoList too, before the JSON is queued.
                OffLineBean offLineBean = new OffLineBean(checkoutBean.getId(), "CheckoutBean",
                        "farmRecordsInspection", GsonUtil.removeProperty(
                        GsonUtil.obj2Json(checkoutBean), "toCommitStatus", "baseObjId",
                        "videoList", "city_id", "created_at", "delete_flag", "province_id",
                        "region_id", "street_id", "updated_at", "village_id"),
                        "app.farmrecords.farmrecordsinspection.createOne");
                offLineBeans.add(offLineBean);
            }
        }

        for (TreatmentRecordBean treatmentRecordBean : treatmentRecordBeans) {
            if (treatmentRecordBean.getToCommitStatus() == 1) {
                List<String> photos1 = new ArrayList<>();
                if (treatmentRecordBean.getPicList() != null) {
                    for (String photoPath : treatmentRecordBean.getPicList()) {
                        photos.add(photoPath);
                        photos1.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(photoPath));
                    }
                }
                treatmentRecordBean.setPicList(photos1);
                // Treatment records also drop cow_number, cow_record_id and times from the
                // payload.
                OffLineBean offLineBean = new OffLineBean(treatmentRecordBean.getId(), "TreatmentRecordBean",
                        "farmRecordsDiagnosis", GsonUtil.removeProperty(
                        GsonUtil.obj2Json(treatmentRecordBean), "toCommitStatus", "baseObjId",
                        "cow_number", "cow_record_id", "times", "videoList",
                        "city_id", "created_at", "delete_flag", "province_id",
                        "region_id", "street_id", "updated_at", "village_id"),
                        "app.farmrecords.farmrecordsdiagnosis.createOne");
                offLineBeans.add(offLineBean);
            }
        }

        for (DisinfectRecordBean disinfectRecordBean : disinfectRecordBeans) {
            if (disinfectRecordBean.getToCommitStatus() == 1) {
                List<String> photos1 = new ArrayList<>();
                if (disinfectRecordBean.getPicList() != null) {
                    for (String photoPath : disinfectRecordBean.getPicList()) {
                        photos.add(photoPath);
                        photos1.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(photoPath));
                    }
                }
                disinfectRecordBean.setPicList(photos1);
                OffLineBean offLineBean = new OffLineBean(disinfectRecordBean.getId(), "DisinfectRecordBean",
                        "farmRecordsDisinfect", GsonUtil.removeProperty(
                        GsonUtil.obj2Json(disinfectRecordBean), "toCommitStatus", "baseObjId",
                        "videoList", "city_id", "created_at", "delete_flag", "province_id",
                        "region_id", "street_id", "updated_at", "village_id"),
                        "app.farmrecords.farmrecordsdisinfect.createOne");
                offLineBeans.add(offLineBean);
            }
        }

        for (GoverBean goverBean : goverBeans) {
            if (goverBean.getToCommitStatus() == 1) {
                List<String> photos1 = new ArrayList<>();
                List<String> photos2 = new ArrayList<>();
                // Gover records have two file lists; each is rewritten into its own URL list, but
                // both feed the same upload round.
                if (goverBean.getPitfallList() != null) {
                    for (String photoPath : goverBean.getPitfallList()) {
                        photos.add(photoPath);
                        photos1.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(photoPath));
                    }
                }
                goverBean.setPitfallList(photos1);
                if (goverBean.getAbnormalList() != null) {
                    for (String photoPath : goverBean.getAbnormalList()) {
                        photos.add(photoPath);
                        photos2.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(photoPath));
                    }
                }
                goverBean.setAbnormalList(photos2);
                // offLineState is stripped as well for this type, as it is for the introduction,
                // purchasing and production records.
                OffLineBean offLineBean = new OffLineBean(goverBean.getId(), "GoverBean",
                        "farmRecordsPollution", GsonUtil.removeProperty(
                        GsonUtil.obj2Json(goverBean), "toCommitStatus", "offLineState",
                        "baseObjId", "city_id", "created_at", "delete_flag", "province_id",
                        "region_id", "street_id", "updated_at", "village_id"),
                        "app.farmrecords.farmrecordspollution.createOne");
                offLineBeans.add(offLineBean);
            }
        }

        for (DrugRecordBean drugRecordBean : drugRecordBeans) {
            if (drugRecordBean.getToCommitStatus() == 1) {
                List<String> photos1 = new ArrayList<>();
                if (drugRecordBean.getPicList() != null) {
                    for (String photoPath : drugRecordBean.getPicList()) {
                        photos.add(photoPath);
                        photos1.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(photoPath));
                    }
                }
                drugRecordBean.setPicList(photos1);
                OffLineBean offLineBean = new OffLineBean(drugRecordBean.getId(), "DrugRecordBean",
                        "farmRecordsDrugs", GsonUtil.removeProperty(
                        GsonUtil.obj2Json(drugRecordBean), "toCommitStatus", "baseObjId",
                        "city_id", "created_at", "delete_flag", "province_id",
                        "region_id", "street_id", "updated_at", "village_id",
                        "videoList"), "app.farmrecords.farmrecordsdrugs.createOne");
                offLineBeans.add(offLineBean);
            }
        }

        for (FeedRecordBean feedRecordBean : feedRecordBeans) {
            if (feedRecordBean.getToCommitStatus() == 1) {
                List<String> photos1 = new ArrayList<>();
                if (feedRecordBean.getPicList() != null) {
                    for (String photoPath : feedRecordBean.getPicList()) {
                        photos.add(photoPath);
                        photos1.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(photoPath));
                    }
                }
                feedRecordBean.setPicList(photos1);
                OffLineBean offLineBean = new OffLineBean(feedRecordBean.getId(), "FeedRecordBean",
                        "farmRecordsFeed", GsonUtil.removeProperty(
                        GsonUtil.obj2Json(feedRecordBean), "toCommitStatus", "baseObjId",
                        "city_id", "created_at", "delete_flag", "province_id",
                        "region_id", "street_id", "updated_at",
                        "village_id"), "app.farmrecors.farmrecordsfeed.createOne");
                offLineBeans.add(offLineBean);
            }
        }

        for (IntroductionRecordBean introductionRecordBean : introductionRecordBeans) {
            if (introductionRecordBean.getToCommitStatus() == 1) {
                List<String> photos1 = new ArrayList<>();
                if (introductionRecordBean.getPicList() != null) {
                    for (String photoPath : introductionRecordBean.getPicList()) {
                        photos.add(photoPath);
                        photos1.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(photoPath));
                    }
                }
                introductionRecordBean.setPicList(photos1);
                OffLineBean offLineBean = new OffLineBean(introductionRecordBean.getId(), "IntroductionRecordBean",
                        "farmRecordsIntroduce", GsonUtil.removeProperty(
                        GsonUtil.obj2Json(introductionRecordBean), "toCommitStatus", "offLineState",
                        "baseObjId", "city_id", "created_at", "delete_flag", "province_id",
                        "region_id", "street_id", "updated_at", "village_id",
                        "videoList"),
                        "app.farmrecords.farmrecordsintroduce.createOne");
                offLineBeans.add(offLineBean);
            }
        }

        // Purchasing records keep their files in the approval list rather than picList, and their
        // payload also drops effective_date.
        for (PurchasingBean purchasingBean : purchasingBeans) {
            if (purchasingBean.getToCommitStatus() == 1) {
                List<String> photos1 = new ArrayList<>();
                if (purchasingBean.getApproval() != null) {
                    for (String photoPath : purchasingBean.getApproval()) {
                        photos.add(photoPath);
                        photos1.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(photoPath));
                    }
                }
                purchasingBean.setApproval(photos1);
                OffLineBean offLineBean = new OffLineBean(purchasingBean.getId(), "PurchasingBean",
                        "farmRecordsPurchase", GsonUtil.removeProperty(
                        GsonUtil.obj2Json(purchasingBean), "toCommitStatus", "offLineState",
                        "baseObjId", "city_id", "created_at", "delete_flag", "province_id",
                        "region_id", "street_id", "updated_at", "village_id",
                        "effective_date"),
                        "app.farmrecords.farmrecordspurchase.createOne");
                offLineBeans.add(offLineBean);
            }
        }

        // Production records have no file lists, so they add nothing to photos.
        for (ProductionRecordBean productionRecordBean : productionRecordBeans) {
            if (productionRecordBean.getToCommitStatus() == 1) {
                OffLineBean offLineBean = new OffLineBean(productionRecordBean.getId(), "ProductionRecordBean",
                        "farmRecordsProduction", GsonUtil.removeProperty(
                        GsonUtil.obj2Json(productionRecordBean),
                        "offLineState", "toCommitStatus", "baseObjId",
                        "city_id", "created_at", "delete_flag", "province_id",
                        "region_id", "street_id", "updated_at", "village_id",
                        "videoList"),
                        "app.farmrecords.farmrecordsproduction.createOne");
                offLineBeans.add(offLineBean);
            }
        }

        // Requests are queued as immune, handle, checkout, treatment, disinfect, gover, drug,
        // feed, introduction, purchasing, production; commitData sends them in that order, but the
        // answers arrive asynchronously.
        Log.i("netWork", "size = " + offLineBeans.size());
        // With no pending rows nothing happens, not even an upload.
        if (offLineBeans.size() > 0) {
            if (photos.size() > 0) {
                // Data is committed once every file of this round has been uploaded
                synchronized (this) {
                    uploadImgNum = 0;
                    uploadRound++;
                }
                // Example: three paths give len 3, and the commit starts on the third success in
                // this round; one failed upload leaves the round short, so nothing is committed
                // until a later connected event starts another round.
                for (String photoPath : photos) {
                    uploadFile(photoPath, photos.size());
                }
            } else {
                // No files to upload, so the requests go out straight away.
                commitData();
            }
        }
    }

    /**
     * Called from the upload success callback in uploadFile once a round's files have all
     * succeeded.
     */
    public void toNext() {
        commitData();
    }

    private void commitData() {
        RetrofitClient.RetrofitClientBuilder retrofitClientBuilder =
                new RetrofitClient.RetrofitClientBuilder(this);
        // The client is configured and built before the model's first request; the built object is
        // not kept in this method.
        retrofitClientBuilder.setBaseUrl("http://server.example:8001").isDebug(false)
                .build();
        PreferencesUtil preferencesUtil = new PreferencesUtil(this);
        preferencesUtil.initSharePreferences();
        OffLineModel offLineModel = new OffLineModelImpl();
        // One asynchronous request per queued record; each callback captures its own offLineBean,
        // so it knows which row to remove.
        for (OffLineBean offLineBean : offLineBeans) {
            offLineModel.commitOffLineData(getApplicationContext(), offLineBean.getKeyStr(),
                    offLineBean.getClassStr(), offLineBean.getApiStr(),
                    new SuccessListener() {
                        @Override
                        public void onSuccess(String model) {
                            Log.i("offlineCommit", "offline date commit success");
                            // Compared with the size of the current offLineBeans list, which a
                            // later commitOffLineData call may have replaced; the check only logs.
                            count++;
                            if (count == offLineBeans.size()) {
                                Log.i("netWork", "所有数据已提交");
                            }
                            try {
                                // An immune record's DataVacc shares its id and is deleted
                                // together with it.
                                if (offLineBean.getClassName().equals("ImmuneRecordBean")) {
                                    DataSupport.delete(Class.forName("com.mz.djt.bean.DataVacc"),
                                            offLineBean.getId());
                                }
                                // The class is resolved by reflection as com.mz.djt.bean plus the
                                // stored name; if that name doesn't resolve, the exception is
                                // swallowed and the local row stays.
                                DataSupport.delete(Class.forName("com.mz.djt.bean." + offLineBean.getClassName()),
                                        offLineBean.getId());
                            } catch (ClassNotFoundException e) {
                            }
                        }
                    }, new FailureListener() {
                        @Override
                        public void onError(String error) {
                            // Only logged; the local row is kept, so the next connected event
                            // picks it up again while its toCommitStatus is still 1.
                            Log.i("offlineCommit", "offline date commit fail" + error);
                        }
                    });
        }
    }

    /**
     * len is the total file count of the round that made the call, compared with uploadImgNum as
     * successes come in.
     */
    public void uploadFile(String photoPath, final int len) {
        final int round;
        synchronized (this) {
            // Snapshot of the round at call time, compared in onSuccess to drop results belonging
            // to an older round.
            round = uploadRound;
        }
        AliyunUploadFile.uploadFile(photoPath, new UploadInterface() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String prefix) {
                synchronized (NetWorkService.this) {
                    // Stale callback: a newer round has reset uploadImgNum, so counting this
                    // success would throw off the new round's tally.
                    if (round != uploadRound) {
                        return;
                    }
                    uploadImgNum++;
                    // Equality fires the commit once, on exactly the len-th success; toNext runs
                    // while the lock is held, so another callback can't count in between.
                    if (len == uploadImgNum) {
                        toNext();
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
}

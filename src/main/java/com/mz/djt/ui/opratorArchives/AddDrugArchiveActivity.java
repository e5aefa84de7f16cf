/*
 * Screen for adding a drug archive record from a scanned code, or for showing an existing record
 * read-only when the intent carries "drugStoreRecordBean". In add mode, a code comes back either
 * from the camera scanner (request 125) or from a gallery image (request 126). Its first 24
 * characters go to getZsm, and the reply fills the form and the batch and date fields of the
 * shared drugStoreRecordBean. Photos return from CameraActivity under BroadcastKey.CAMERA_DAYP,
 * and the contract number returns from ShowChoiceHeTong under request 111. Commit runs checkData,
 * which validates and sets prices, then commitData, which copies the fields into the bean and
 * posts it.
 */
package com.mz.djt.ui.opratorArchives;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.DrugStoreRecordBean;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.bean.ZsmBean;
import com.mz.djt.constants.BroadcastKey;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.AreaSelectModelImp;
import com.mz.djt.model.DrugStoreRecordModel;
import com.mz.djt.model.DrugStoreRecordModelImpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.ScanMenuView;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加药品档案
 */
public class AddDrugArchiveActivity extends BaseActivity {
    @BindView(R.id.text_col_title)
    TextView textColTitle;
    @BindView(R.id.scean)
    ImageView scean;
    @BindView(R.id.yp_name)
    TextColLayout ypName;
    @BindView(R.id.ypty_name)
    TextColLayout yptyName;
    @BindView(R.id.sc_company)
    TextColLayout scCompany;
    @BindView(R.id.yp_type)
    TextColLayout ypType;
    @BindView(R.id.jx_name)
    TextColLayout jxName;
    @BindView(R.id.pzwh)
    TextColLayout pzwh;
    @BindView(R.id.cpgg)
    TextColLayout cpgg;
    @BindView(R.id.zxtmdw)
    TextColLayout zxtmdw;
    @BindView(R.id.zxbzdw)
    TextColLayout zxbzdw;
    @BindView(R.id.tmbzbl)
    TextColLayout tmbzbl;
    @BindView(R.id.tmjb)
    TextColLayout tmjb;
    @BindView(R.id.yp_photo)
    RecyclerView ypPhoto;
    @BindView(R.id.buy_price)
    TextColLayout buyPrice;
    @BindView(R.id.sell_price)
    TextColLayout sellPrice;
    @BindView(R.id.use_obj)
    TextColForSelectLayout useObj;
    @BindView(R.id.start_stock)
    TextColLayout startStock;
    @BindView(R.id.tv_addhandle_commit)
    TextView tvAddhandleCommit;
    @BindView(R.id.number)
    TextColLayout number;



    /**
     * Backing list of the photo grid: items of type 1 are photos carrying a URL, and type 2 is the
     * add-photo tile.
     */
    private List<PhotoItem> ypList = new ArrayList<>();

    /**
     * Record being shown or built. In add mode, the scan result, contract number and prices are
     * written into it before commitData copies in the visible fields.
     */
    private DrugStoreRecordBean drugStoreRecordBean;
    /**
     * Created in initVi, so it is null until initVi has run.
     */
    private ImageAdapter ypImageAdp;

    private Unbinder unbinder;

    /**
     * Model whose add call submits the finished record in commitData.
     */
    private DrugStoreRecordModel drugStoreRecordModel;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setChildTitle("添加药品档案");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());
        setRightButtonVisibility(View.VISIBLE);
        setRightButtonBackground(R.drawable.saoma);
        setRightButton(view -> new ScanMenuView(this).setPopupMenu(view));
        // Must run before setFalse and the addData calls below, because both use ypImageAdp, which
        // initVi creates.
        initVi();
        if (getIntent().hasExtra("drugStoreRecordBean")) {
            //查看
            setFalse();
            setChildTitle("药品档案详情");
            // Users whose stored approleCode equals the county or city drug-government role code
            // do not see the buying and selling prices.
            if (Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode")) == RoleEnum.GOV_DRUG_COUNTY.getRoleCode()
                    || Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode")) == RoleEnum.GOV_DRUG_CITY.getRoleCode()) {
                buyPrice.setVisibility(View.GONE);
                sellPrice.setVisibility(View.GONE);
            }
            drugStoreRecordBean = (DrugStoreRecordBean) getIntent().getSerializableExtra("drugStoreRecordBean");
            ypName.setValue(drugStoreRecordBean.getDrugsName());
            yptyName.setValue(drugStoreRecordBean.getDrugsCurrencyName());
            scCompany.setValue(drugStoreRecordBean.getProductionBusiness());
            ypType.setValue(drugStoreRecordBean.getDrugsType());
            jxName.setValue(drugStoreRecordBean.getDoseType());
            pzwh.setValue(drugStoreRecordBean.getApprovalNumber());
            cpgg.setValue(drugStoreRecordBean.getProductSpecification());
            zxtmdw.setValue(drugStoreRecordBean.getMinimumCodeUnit());
            zxbzdw.setValue(drugStoreRecordBean.getMinimumPackingUnit());
            tmbzbl.setValue(drugStoreRecordBean.getCodePackingRatio());
            tmjb.setValue(drugStoreRecordBean.getAffixedCodeLevel());
            useObj.setValue(drugStoreRecordBean.getKeepOnRecordNumber());
            useObj.setEnable(false);
            // The float prices are concatenated with an empty string, so a price of 12.5 shows as
            // "12.5".
            buyPrice.setValue(drugStoreRecordBean.getBuyingPrice() + "");
            sellPrice.setValue(drugStoreRecordBean.getPrice() + "");
            // The remark is shown in the startStock field, matching commitData, which writes
            // startStock back through setRemark.
            startStock.setValue(drugStoreRecordBean.getRemark());
            // Each stored URL becomes a type-1 photo item. No add tile is appended here, so the
            // view mode offers no way to add photos.
            if (drugStoreRecordBean.getDrugsImgList() != null && drugStoreRecordBean.getDrugsImgList().size() > 0) {
                for (String url : drugStoreRecordBean.getDrugsImgList()) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(url);
                    photoItem.setItemType(1);
                    ypImageAdp.addData(photoItem);
                }
            }
            tvAddhandleCommit.setVisibility(View.GONE);
        } else {
            //新增
            drugStoreRecordBean = new DrugStoreRecordBean();
            PhotoItem photoItem = new PhotoItem();
            photoItem.setItemType(2);
            ypImageAdp.addData(photoItem);
        }
    }

    /**
     * 设置不可触摸
     */
    private void setFalse() {
        ypName.setEnable(false);
        yptyName.setEnable(false);
        scCompany.setEnable(false);
        ypType.setEnable(false);
        jxName.setEnable(false);
        pzwh.setEnable(false);
        cpgg.setEnable(false);
        zxtmdw.setEnable(false);
        zxbzdw.setEnable(false);
        tmbzbl.setEnable(false);
        tmjb.setEnable(false);
        useObj.setEnable(false);
        buyPrice.setEnable(false);
        sellPrice.setEnable(false);
        startStock.setEnable(false);
        number.setEnable(false);
        // Clears and hides the title-bar scan button, so view mode cannot trigger a scan.
        setRightButton(null);
        // Removes the long-press delete that initImgAdapter installs, so shown photos cannot be
        // removed.
        ypImageAdp.setOnItemLongClickListener(null);
        setRightButtonVisibility(View.GONE);
    }

    private void initVi() {
        drugStoreRecordModel = new DrugStoreRecordModelImpl();
        ypImageAdp = new ImageAdapter(this, ypList);
        // Sets up the photo grid so the add tile launches the camera with CAMERA_DAYP, which
        // onActivityResult matches to insert the new photo.
        initImgAdapter(ypPhoto, ypImageAdp, BroadcastKey.CAMERA_DAYP);
        // The in-form scan icon opens the same scan menu as the title-bar button.
        scean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ScanMenuView(AddDrugArchiveActivity.this).setPopupMenu(v);

            }
        });
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_add_drug_archive;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for every request code before any branch runs.
        if (resultCode != RESULT_OK) {
            return;
        }
        //处理扫描结果（在界面上显示）
        if (requestCode == 126) { //相册扫码
            if (data != null) {
                Uri uri = data.getData();
                ContentResolver cr = this.getContentResolver();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr, uri);
                    CodeUtils.analyzeBitmap(getImagePath(uri), new CodeUtils.AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                            Log.i("getZsm", "result = " + result.split("，").length);
                            // Only results of 26 characters or more are accepted, and the trace
                            // code is characters 0 to 23. A 30-character scan, for example, sends
                            // its first 24 characters to parseZsmInfo.
                            if (result != null && result.length() > 25) {
                                String zsm = result.substring(0, 24);
                                parseZsmInfo(zsm);
                            } else {
                                showToast("请选择相符的二维码或条码");
                            }
                        }

                        @Override
                        public void onAnalyzeFailed() {
                            showToast("解析二维码失败");
                        }
                    });
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("解析二维码失败");
                }
            }
        }
        // The camera scanner reports success or failure through the RESULT_TYPE value in the
        // extras bundle, and the decoded text arrives under RESULT_STRING.
        if (requestCode == 125) { //拍摄
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString(CodeUtils.RESULT_STRING);
                    Log.i("getZsm", result);
                    // Uses the same 26-character minimum and 24-character cut as the gallery
                    // branch.
                    if (result != null && result.length() > 25) {
                        String zsm = result.substring(0, 24);
                        parseZsmInfo(zsm);
                    } else {
                        showToast("请选择相符的二维码或条码");
                    }
                } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                    showToast("解析二维码失败");
                }
            }
        }
        // The chosen contract number is stored on the bean as well as shown. checkData tests the
        // bean value, not the field, to decide whether a contract was chosen.
        if (requestCode == 111) {
            Log.i("drugArchive", "number = " + data.getStringExtra("number"));
            drugStoreRecordBean.setKeepOnRecordNumber(data.getStringExtra("number"));
            useObj.setValue(data.getStringExtra("number"));
        }
        // A new photo is inserted at size minus one, which is just before the trailing add tile.
        // For example, the items photo and tile, at size 2, become photo, new photo, tile.
        if (requestCode == BroadcastKey.CAMERA_DAYP) {
            if (data.getBooleanExtra("isSuccess", false)) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(data.getStringExtra("result"));
                photoItem.setItemType(1);
                ypImageAdp.addData(ypImageAdp.getData().size() - 1, photoItem);
            }
        }

    }

    /**
     * 解析字符串，填充条目界面
     *
     * @param zsm 字符串
     */
    private void parseZsmInfo(String zsm) {
        // Looks the trace code up through getZsm and maps the reply's "data" node to ZsmBean. A
        // null product name cpname is treated as an unknown drug, and the form is left unchanged.
        new AreaSelectModelImp().getZsm(zsm, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                Log.i("getZsm", "result = " + result);
                ZsmBean zsmBean = GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(result, "data").toString(), ZsmBean.class);
                if (zsmBean.getCpname() == null) {
                    showToast("无法查询此药品信息");
                    return;
                }
                // The shelf life sxrq is given as a count of years ("N年") or months ("N月") and is
                // turned into an absolute expiry date from the production date scrq, split on "-".
                // For a "2年" shelf life, the production year gains 2, and the month and day
                // strings are kept.
                if (zsmBean.getSxrq().contains("年")) {
                    int year = Integer.valueOf(zsmBean.getSxrq().split("年")[0]);
                    String[] scrq = zsmBean.getScrq().split("-");
                    zsmBean.setSxrq((Integer.valueOf(scrq[0]) + year) + "-" + scrq[1] + "-" + scrq[2]);
                } else {
                    if (zsmBean.getSxrq().contains("月")) {
                        int month = Integer.valueOf(zsmBean.getSxrq().split("月")[0]);
                        String[] scrq = zsmBean.getScrq().split("-");
                        int year = Integer.valueOf(scrq[0]);
                        int month1 = Integer.valueOf(scrq[1]);
                        // Months are split into whole years and leftover months. For an "18月"
                        // shelf life with production month 9: year1 = 1 and month2 = 6 + 9 = 15,
                        // which exceeds 12, so the year gains 2 and the month becomes 3.
                        int year1 = month / 12;
                        int month2 = month % 12 + month1;
                        if (month2 > 12) {
                            year = year + year1 + 1;
                            month2 = month2 - 12;
                        } else {
                            year = year + year1;
                        }
                        // The month here is written as an int without zero padding, unlike the
                        // year branch, which reuses the original month string. A sxrq with neither
                        // unit is left as it is.
                        zsmBean.setSxrq(year + "-" + month2 + "-" + scrq[2]);
                    }
                }
                // The field updates are posted with runOnUiThread, so the views change on the main
                // thread whatever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ypName.setValue(zsmBean.getCpname());
                        pzwh.setValue(zsmBean.getPzwh());
                        scCompany.setValue(zsmBean.getQyname());
                        // Batch number, production date and expiry date are kept only on the bean
                        // as timestamps. No field shows them.
                        drugStoreRecordBean.setProductBatchNumber(zsmBean.getPh());
                        drugStoreRecordBean.setProductDate(DateUtil.getTimeStamp(zsmBean.getScrq()));
                        drugStoreRecordBean.setInvalidDate(DateUtil.getTimeStamp(zsmBean.getSxrq()));
                        // The dose type is filled in and locked only when the lookup returns a
                        // non-blank value. Otherwise the user can still enter it.
                        if (zsmBean.getJxname() != null && !zsmBean.getJxname().equals("") && !zsmBean.getJxname().equals(" ")) {
                            jxName.setValue(zsmBean.getJxname());
                            jxName.setEnable(false);
                        }
                        ypType.setValue(zsmBean.getYplxname());
                        // The specification is overwritten only when the lookup returns a
                        // non-blank value, so a value the user typed stays otherwise.
                        if (zsmBean.getSpecification() != null && !zsmBean.getSpecification().equals("") && !zsmBean.getSpecification().equals(" ")) {
                            cpgg.setValue(zsmBean.getSpecification());
                        }
                        zxtmdw.setValue(zsmBean.getMintagunit());
                        zxbzdw.setValue(zsmBean.getMinpackunit());
                        tmbzbl.setValue(zsmBean.getTagratio());
                        tmjb.setValue(zsmBean.getTmjb());
                    }
                });
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                showToast("erroe:" + error);
            }
        });
    }

    @OnClick({R.id.tv_addhandle_commit, R.id.use_obj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.use_obj:
                // Request code 111 ties this picker to the contract branch in onActivityResult.
                Intent intent = new Intent(this, ShowChoiceHeTong.class);
                startActivityForResult(intent, 111);
                break;
            case R.id.tv_addhandle_commit:
                if (checkData()) {
                    commitData();
                }
                break;
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops. The checks require a
     * scanned drug name, a chosen contract and at least one photo. Empty prices are stored as 0,
     * so a missing buying price submits 0.0.
     */
    private boolean checkData() {
        if(TextUtils.isEmpty(ypName.getValue())) {
            showToast("请先扫码获取药品信息");
            return false;
        }
        if(drugStoreRecordBean.getKeepOnRecordNumber()==null){
            showToast("请先选择授权合同");
            return false;
        }

        if(getImages(ypImageAdp).size()==0){
            showToast("请先拍摄药品");
            return false;
        }

        if(!TextUtils.isEmpty(buyPrice.getValue())){
            drugStoreRecordBean.setBuyingPrice(Float.valueOf(buyPrice.getValue()));
        }else {
            drugStoreRecordBean.setBuyingPrice(Float.valueOf("0"));
        }
        if(!TextUtils.isEmpty(sellPrice.getValue())){
            drugStoreRecordBean.setPrice(Float.valueOf(sellPrice.getValue()));
        }else {
            drugStoreRecordBean.setPrice(Float.valueOf("0"));
        }

        return true;
    }

    private void commitData() {
        // Copies every form field into the bean. Values set earlier, such as batch, dates,
        // contract and prices, are left as they are.
        drugStoreRecordBean.setDrugsName(ypName.getValue());
        drugStoreRecordBean.setDrugsCurrencyName(yptyName.getValue());
        drugStoreRecordBean.setProductionBusiness(scCompany.getValue());
        drugStoreRecordBean.setDrugsType(ypType.getValue());
        drugStoreRecordBean.setDoseType(jxName.getValue());
        drugStoreRecordBean.setApprovalNumber(pzwh.getValue());
        drugStoreRecordBean.setProductSpecification(cpgg.getValue());
        drugStoreRecordBean.setMinimumCodeUnit(zxtmdw.getValue());
        drugStoreRecordBean.setMinimumPackingUnit(zxbzdw.getValue());
        drugStoreRecordBean.setCodePackingRatio(tmbzbl.getValue());
        drugStoreRecordBean.setAffixedCodeLevel(tmjb.getValue());
        drugStoreRecordBean.setRemark(startStock.getValue());
        // Stores only the type-1 photo URLs, so the add tile is never sent.
        drugStoreRecordBean.setDrugsImgList(getImages(ypImageAdp));
        showWaitProgress("");
        // The bean is serialized to JSON and its "id" property is removed before the add request.
        // The progress dialog is hidden on both the success and the failure path.
        drugStoreRecordModel.add(GsonUtil.removeProperty(GsonUtil.obj2Json(drugStoreRecordBean), "id"), new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                hideWaitProgress();
                Log.i("drugArchive","result = "+result);
                showToast("添加成功");
                // Reports RESULT_OK to the launching screen only after the server accepts the
                // record.
                setResult(RESULT_OK);
                finishActivity();
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
                showToast(error);
            }
        });
    }

    private void initImgAdapter(RecyclerView recyclerView, final ImageAdapter imageAdapter, final int REQUEST_CODE) {
        // Four-column grid, used both for viewing photos and for the add tile.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap action depends on the item type: a photo opens the viewer, and the add
                // tile starts CameraActivity with the request code this method was given.
                switch (adapter.getItemViewType(position)) {
                    case 1: {
                        //photo
                        List<PhotoItem> photoItemList = adapter.getData();
                        List<String> stringList = new ArrayList<>();
                        for (PhotoItem photoItem : photoItemList) {
                            if (photoItem.getItemType() == 1) {
                                stringList.add(photoItem.getUrl());
                            }
                        }
                        // The viewer receives only the photo URLs together with the adapter
                        // position. This position matches the photo's index because the add tile,
                        // when present, is always last.
                        new PhotosShowDialog(AddDrugArchiveActivity.this, stringList, position).show();
                        break;
                    }
                    case 2: {
                        //addPhoto
                        Intent intent = new Intent(AddDrugArchiveActivity.this, CameraActivity.class);
                        startActivityForResult(intent, REQUEST_CODE);
                        break;
                    }
                }
            }
        });
        // Long press is ignored when the intent has "RecordBean_Look". Otherwise only photos can
        // be deleted, after the Snackbar is confirmed. Returning true consumes the press even on
        // the add tile.
        imageAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (getIntent().hasExtra("RecordBean_Look")) {
                return false;
            }
            if (adapter.getItemViewType(position) == 1) {
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", v -> {
                    adapter.remove(position);
                }).show();
            }
            return true;
        });
    }

    /**
     * Collects the type-1 URLs in grid order. checkData uses the count, and commitData uses the
     * list as the record's image list.
     */
    private List<String> getImages(ImageAdapter imageAdapter) {
        List<String> imageList = new ArrayList<>();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            PhotoItem photoItem = imageAdapter.getData().get(i);
            if (photoItem.getItemType() == 1) {
                imageList.add(photoItem.getUrl());
            }
        }
        return imageList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


}

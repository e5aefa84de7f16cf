/*
 * Drives a form for one supervision-inspection record of a veterinary-drug business, either new or
 * passed in through the "drugOperDuChaBean" extra. initView binds the views and builds the
 * adapters and models in init, then fills the form from the extra or from the login info, and
 * loads the check items from the server. Results from the location picker, the camera, the
 * signature screen and the business chooser arrive in onActivityResult and are written into
 * mBeanSub. On save or submit, the photo URLs, the suggestion text and mMapList are gathered into
 * mBean and sent as JSON with a status string.
 */
package com.mz.djt.ui.task.dcfk.other;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.bean.SupervisionAnimalDrugManageBusiness;
import com.mz.djt.bean.SupervisionAnimalDrugManageBusinessDto;
import com.mz.djt.bean.SupervisionCheckContentBean;
import com.mz.djt.constants.BroadcastKey;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.DrugOperModel;
import com.mz.djt.model.DrugOperModelImpl;
import com.mz.djt.model.SuperviseRecordModel;
import com.mz.djt.model.SuperviseRecordModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.login.LoginInfoBean;
import com.mz.djt.ui.task.cdjy.choose.LocationMapActivity;
import com.mz.djt.ui.task.dcfk.SignatureActivity;
import com.mz.djt.ui.task.dcfk.SupervisionCheckContentAdapter;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 兽药经营企业监督检查记录
 */

public class SupervisionDrugOperatorActivity extends BaseActivity {

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_supervision_drug_operator;
    }

    @BindView(R.id.number)
    TextColLayout number;
    @BindView(R.id.status)
    TextColLayout status;
    @BindView(R.id.user_name)
    TextColLayout userName;
    @BindView(R.id.date)
    TextColLayout date;
    @BindView(R.id.location)
    TextColForSelectLayout location;
    @BindView(R.id.business_name)
    TextColForSelectLayout businessName;
    @BindView(R.id.business_owner)
    TextColLayout businessOwner;
    @BindView(R.id.business_mobile)
    TextColLayout businessMobile;
    @BindView(R.id.business_range)
    TextColLayout businessRange;
    @BindView(R.id.business_sale)
    TextColLayout businessSale;
    @BindView(R.id.business_address)
    TextColLayout businessAddress;
    @BindView(R.id.check_item)
    RecyclerView checkItem;
    @BindView(R.id.suggestion)
    TextInputEditText suggestion;
    @BindView(R.id.photos)
    RecyclerView photos;
    @BindView(R.id.iv_supervision_signature)//签名照片
    ImageView ivSupervisionSignature;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.save)
    Button save;

    @BindView(R.id.business_photo)
    TextColLayout businessPhoto;
    @BindView(R.id.business_photos)
    RecyclerView businessPhotos;

    /**
     * Set by the bind call in initView and released in onDestroy, so the bound view fields are
     * cleared when the activity dies.
     */
    private Unbinder mUnbinder;


    /**
     * Last URL returned by a signature or chooser result; it is also copied into mBeanSub, which
     * is what gets sent.
     */
    private String signatureUrl;
    /**
     * The record being edited: cast from the intent extra, or created fresh in initView. Every
     * result handler and both send paths write into it.
     */
    private SupervisionAnimalDrugManageBusiness mBeanSub;
    /**
     * Request wrapper created in init. It carries mBeanSub and mMapList when serialized for the
     * create and update calls.
     */
    private SupervisionAnimalDrugManageBusinessDto mBean;

    private SupervisionCheckContentAdapter mAdapter;
    private ImageAdapter mPhotosAdapter;
    private ImageAdapter mBusineAdapter;
    /**
     * Backing lists for the two photo grids. Each holds type-1 photo items followed by a single
     * type-2 "add" tile.
     */
    private List<PhotoItem> drugOperList = new ArrayList<>();
    private List<PhotoItem> busineList = new ArrayList<>();
    private DrugOperModel drugOperModel;
    private SuperviseRecordModel mModel;
    /**
     * Check items parsed from the server. It stays null until getCheckContent succeeds, and it is
     * sent as-is in both send paths.
     */
    private List<SupervisionCheckContentBean> mMapList;
    private List<SupervisionCheckContentAdapter.ContentWithList> lists;


    @Override
    public void initView() {

        // Must run before anything touches the annotated view fields.
        mUnbinder = ButterKnife.bind(this);
        setChildTitle("执法检查记录");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());
        // Runs before either branch because both use mPhotosAdapter and mBusineAdapter, and the
        // new-record branch also sets mBean.
        init();
        // Tapping the business name opens the store chooser in choose mode under request code 128.
        businessName.setOnClickListener((View v)->{
            Intent intent = new Intent(SupervisionDrugOperatorActivity.this,DrugOperStoreActivity.class);
            intent.putExtra("forChoose",true);
            startActivityForResult(intent,128);
        });

        // With the extra, the form shows an existing record; without it, a blank record is started
        // for the logged-in user.
        if(getIntent().hasExtra("drugOperDuChaBean")){
            initData();
            getCheckContent();
        }else {
            mBeanSub = new SupervisionAnimalDrugManageBusiness();//数据库对应的实体bean
            getCheckContent();
            // A single type-2 placeholder object is added to both grids. Camera results are
            // inserted just before it, so it stays last.
            PhotoItem w = new PhotoItem();
            w.setItemType(2);
            mPhotosAdapter.addData(w);
            mBusineAdapter.addData(w);
            LoginInfoBean loginInfoBean = ImApplication.getLoginInfo();
            // Without login info the screen closes. By then getCheckContent has already been
            // started and the placeholders have been added.
            if (loginInfoBean == null){
                showToast("用户信息获取失败");
                finishActivity();
                return;
            }
            mBeanSub.setUserId(loginInfoBean.getUserId());
            mBeanSub.setUserName(loginInfoBean.getRealName());
            // Creation time in epoch milliseconds, shown formatted as a date just below.
            mBeanSub.setCreatedAt(new Date().getTime());
            userName.setValue(loginInfoBean.getRealName());
            status.setValue("新建");
            date.setValue(DateUtil.getYYYY_MM_DD(mBeanSub.getCreatedAt()));
            mBean.setSadmb(mBeanSub);
        }
    }
    private void initData() {
        mBeanSub = (SupervisionAnimalDrugManageBusiness) getIntent().getSerializableExtra("drugOperDuChaBean");
        number.setValue(mBeanSub.getNumber());
        // A status other than 0 or 1 leaves the status field unset. Status 0 and 1 match the "0"
        // and "1" strings that save and submit send.
        if (mBeanSub.getStatus() == 0) {
            status.setValue("暂存");
        } else if (mBeanSub.getStatus() == 1) {
            status.setValue("提交");
        }
        userName.setValue(mBeanSub.getUserName());
        date.setValue(DateUtil.getYYYY_MM_DD(mBeanSub.getCreatedAt()));
        location.setValue(mBeanSub.getLocalAddress());
        businessName.setValue(mBeanSub.getEnterpriseName());
        businessOwner.setValue(mBeanSub.getPersion());
        businessRange.setValue(mBeanSub.getStoreScope());
        // The sales figure is shown through String.valueOf, so a numeric value displays as its
        // plain decimal text.
        businessSale.setValue(String.valueOf(mBeanSub.getAnnualSales()));
        businessAddress.setValue(mBeanSub.getOperatingAddress());
        suggestion.setText(mBeanSub.getCorrectSuggestion());
        //获取签字照片
        Picasso.with(SupervisionDrugOperatorActivity.this).load(mBeanSub.getSignUrl()).fit().into(ivSupervisionSignature);
        // Stored licence URLs become type-1 items in the business grid, in their stored order.
        if (mBeanSub.getLicenseKeyUrl() != null && mBeanSub.getLicenseKeyUrl().size() > 0){
            for (String url : mBeanSub.getLicenseKeyUrl()){
                PhotoItem photoItem = new PhotoItem();
                photoItem.setItemType(1);
                photoItem.setUrl(url);
                mBusineAdapter.addData(photoItem);
            }

        }
        if (mBeanSub.getCheckPhoto() != null && mBeanSub.getCheckPhoto().size() > 0){
            for (String url : mBeanSub.getCheckPhoto()){
                PhotoItem photoItem = new PhotoItem();
                photoItem.setItemType(1);
                photoItem.setUrl(url);
                mPhotosAdapter.addData(photoItem);
            }
        }
        // The add tile is appended only after the loaded photos, which keeps it last so that later
        // inserts at size-1 land before it.
        PhotoItem w = new PhotoItem();
        w.setItemType(2);
        mPhotosAdapter.addData(w);
        mBusineAdapter.addData(w);
    }

    /**
     * Request code CAMERA_DRUG_OPER routes camera results to the check photos grid and CAMERA_BUSINE
     * to the licence photos grid.
     */
    private void init() {
        // Created here, before initView reaches either branch, because the new-record branch calls
        // setSadmb on it.
        mBean = new SupervisionAnimalDrugManageBusinessDto();//请求服务器的实体类
        drugOperModel = new DrugOperModelImpl();
        mModel = new SuperviseRecordModelImp();
        checkItem.setHasFixedSize(true);
        checkItem.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SupervisionCheckContentAdapter(this, true);
        checkItem.setAdapter(mAdapter);

        // Each adapter wraps its own field list, so getImages reads back the same items the grid
        // shows.
        mPhotosAdapter = new ImageAdapter(this, drugOperList);
        mBusineAdapter = new ImageAdapter(this, busineList);
        // Each grid gets its own request code, so onActivityResult can tell which grid a captured
        // photo belongs to.
        initImgAdapter(photos, mPhotosAdapter, BroadcastKey.CAMERA_DRUG_OPER);
        initImgAdapter(businessPhotos, mBusineAdapter, BroadcastKey.CAMERA_BUSINE);
    }
    private void getCheckContent() {
        showWaitProgress("数据加载...");
        mModel.getCheckContent(new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                hideWaitProgress();
                // The JSON array in the result is parsed into check items. This replaces any
                // earlier list.
                mMapList = GsonUtil.parseJsonArrayList(GsonUtil.getJsonArray(result), SupervisionCheckContentBean.class);
                if (mMapList != null && mMapList.size() > 0) {
                    // Every item is reset to is_ok 1 with empty content. This also happens when an
                    // existing record is opened.
                    for (SupervisionCheckContentBean bean : mMapList) {
                        bean.setIs_ok(1);
                        bean.setContent("");
                    }
                }
                // The adapter always gets the grouped list; on an empty result it receives groups
                // with no items.
                List<SupervisionCheckContentAdapter.ContentWithList> list = parseCheckContentValues();
                mAdapter.setNewData(list);
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
                showToast("获取数据失败，error：" + error);
            }
        });
    }
    private void getDataById(int id) {
        showWaitProgress("数据加载...");
        mModel.FindSupervision(id, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                hideWaitProgress();

            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
                showToast("获取数据失败，error：" + error);
            }
        });
    }
    /**
     * Groups the check items by type, one group per code from MapConstants.getCheckCoddes() and in
     * that code order. For example, codes {1,2} and items of type 1, 2, 2, 3 give [1: one item]
     * and [2: two items]; the type-3 item appears in no group.
     */
    private List<SupervisionCheckContentAdapter.ContentWithList> parseCheckContentValues() {
        List<SupervisionCheckContentAdapter.ContentWithList> mList = new ArrayList<>();
        // With no data an empty list is returned, so the check list shows nothing.
        if (mMapList == null) {
            return mList;
        }
        for (int code : MapConstants.getCheckCoddes()) {
            SupervisionCheckContentAdapter.ContentWithList contentWithList = new SupervisionCheckContentAdapter.ContentWithList();
            contentWithList.setCode(code);
            List<SupervisionCheckContentBean> list = new ArrayList<>();
            for (SupervisionCheckContentBean contentBean : mMapList) {

                if (contentBean.getType() == code)
                    list.add(contentBean);
            }

            contentWithList.setContentBeans(list);
            mList.add(contentWithList);
        }
        return mList;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the unbinder exists only once initView has run.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @OnClick({R.id.location, R.id.business_name, R.id.iv_supervision_signature, R.id.submit, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_supervision_signature:
                Intent intent1 = new Intent(SupervisionDrugOperatorActivity.this, SignatureActivity.class);
                startActivityForResult(intent1, 127);
                break;
            case R.id.location:
                startActivityForResult(LocationMapActivity.class, null, 666);
                break;
            case R.id.submit:
                // A nonzero id means the record already exists on the server, so submit updates it
                // instead of creating a new one.
                if (mBeanSub.getId() != 0L) {
                    updateData("1");
                } else {
                    commitData("1");
                }
                break;
            // Save always goes through the create call, with status "0".
            case R.id.save:
                commitData("0");
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returns before touching data, so a cancelled picker or camera changes nothing.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 666) {
            if (data.hasExtra("address")){
                location.setValue(data.getStringExtra("address"));
                mBeanSub.setLocalAddress(data.getStringExtra("address"));
            }

            // The coordinates are stored as strings; for example, a longitude of 112.5 becomes
            // "112.5".
            if (data.hasExtra("longitude"))
                mBeanSub.setLocalLongitude("" + data.getDoubleExtra("longitude", 0.0));
            if (data.hasExtra("latitude"))
                mBeanSub.setLocalLatitude("" + data.getDoubleExtra("latitude", 0.0));
        } else if (requestCode == BroadcastKey.CAMERA_DRUG_OPER) {
            if (data.getBooleanExtra("isSuccess", false)) {
                PhotoItem w = new PhotoItem();
                w.setUrl(data.getStringExtra("result"));
                w.setItemType(1);
                // Inserts at size-1, just before the add tile. For example, [photo, add] has size
                // 2, so the new photo goes to index 1, giving [photo, new, add].
                mPhotosAdapter.addData(mPhotosAdapter.getData().size() - 1, w);
            }
        }else if(requestCode == BroadcastKey.CAMERA_BUSINE){
            if (data.getBooleanExtra("isSuccess", false)) {
                PhotoItem w = new PhotoItem();
                w.setUrl(data.getStringExtra("result"));
                w.setItemType(1);
                mBusineAdapter.addData(mBusineAdapter.getData().size() - 1, w);
            }
        } else if (requestCode == 127) {
            //签字
            if (data != null) {
                // The returned URL is kept on the bean for sending and is also loaded into the
                // signature image.
                signatureUrl = data.getStringExtra("result");
                mBeanSub.setSignUrl(signatureUrl);
                //加载图片
                Picasso.with(SupervisionDrugOperatorActivity.this).load(signatureUrl).fit().into(ivSupervisionSignature);
            }
        } else if (requestCode == 128) {
            if (data != null) {
                // The chooser result is handled the same way as a signature: its "result" extra
                // becomes the sign URL and is loaded into the signature image.
                signatureUrl = data.getStringExtra("result");
                mBeanSub.setSignUrl(signatureUrl);
                //加载图片
                Picasso.with(SupervisionDrugOperatorActivity.this).load(signatureUrl).fit().into(ivSupervisionSignature);
            }
        }
    }

    /**
     * 检查填报信息是否完整
     */
    private boolean checkCommitValue(){
        // Checks run in this order, and only the first missing field is reported.
        if (TextUtils.isEmpty(mBeanSub.getEnterpriseName())){
            showToast("请选择企业名称");
            return false;
        }
        if (TextUtils.isEmpty(mBeanSub.getLocalAddress())){
            showToast("请定位当前位置");
            return false;
        }

        return true;
    }

    /**
     * Refreshes the bean from the two grids and the suggestion box, then sends mBean to the update
     * call with the given status.
     */
    private void updateData(String status) {
        mBeanSub.setLicenseKeyUrl(getImages(mBusineAdapter));
        mBeanSub.setCheckPhoto(getImages(mPhotosAdapter));
        mBeanSub.setCorrectSuggestion(suggestion.getText().toString());
        mBean.setMapList(mMapList);
        mBean.setSadmb(mBeanSub);
        // Both callbacks only log, so the screen stays open and no message is shown whatever the
        // outcome.
        drugOperModel.updateDrug(GsonUtil.obj2Json(mBean), status, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                Log.i("drugOper", "result = " + result);
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                Log.i("drugOper", "error = " + error);
            }
        });
    }

    /**
     * Gathers the same data as updateData, then posts mBean to the create call. The type string
     * becomes the record status: "0" for save, "1" for submit.
     */
    private void commitData(String type) {

        // The add tile is left out here through getImages, so only real photo URLs are stored.
        mBeanSub.setLicenseKeyUrl(getImages(mBusineAdapter));
        mBeanSub.setCheckPhoto(getImages(mPhotosAdapter));
        mBeanSub.setCorrectSuggestion(suggestion.getText().toString());
        SupervisionCheckContentBean contentBean = new SupervisionCheckContentBean();
        contentBean.setArea_code("420600000000");
        contentBean.setArea_name("襄阳市");
        contentBean.setCode("1");
        contentBean.setContent("aaaa");
        contentBean.setDelete_flag(1);
        contentBean.setId(0);
        contentBean.setIs_ok(1);
        contentBean.setName("经营场所、 仓库面积分别达30平方米以上");
        contentBean.setType(2);
        List<SupervisionCheckContentBean> contentList = new ArrayList<>();
        contentList.add(contentBean);
        mBean.setMapList(mMapList);
        mBean.setSadmb(mBeanSub);
        // The request body is mBean as JSON, carrying mBeanSub and mMapList.
        drugOperModel.createDrugDucha(GsonUtil.obj2Json(mBean), type, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                Log.i("drugOper", "result = " + result);
                // The caller is told the result is OK before the screen closes. A failure leaves
                // the form open with a toast.
                setResult(RESULT_OK);
                finishActivity();

            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                Log.i("drugOper", "error = " + error);
                showToast("提交失败，请稍后重试");
            }
        });
    }
    /**
     * Sets up a photo grid four columns wide. Taps on the add tile start the camera under
     * requestCode; taps on a photo open a viewer; long presses can delete photos.
     */
    private void initImgAdapter(RecyclerView view, ImageAdapter adapter, final int requestCode) {
        view.setLayoutManager(new GridLayoutManager(this, 4));
        view.setHasFixedSize(true);
        view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The view type comes from the item type: 2 is the add tile, 1 is a photo.
                int type = adapter.getItemViewType(position);
                if (type == 2) {
                    Intent intent = new Intent(SupervisionDrugOperatorActivity.this, CameraActivity.class);
                    startActivityForResult(intent, requestCode);
                } else if (type == 1) {
                    // Only photo URLs are collected. Because the add tile is last, a photo's
                    // adapter position equals its index in urls, so the viewer opens on the tapped
                    // photo.
                    List<?> data = adapter.getData();
                    List<String> urls = new ArrayList<>();
                    for (Object item : data) {
                        PhotoItem photoItem = (PhotoItem) item;
                        if (photoItem.getItemType() == 1) urls.add(photoItem.getUrl());
                    }

                    new PhotosShowDialog(SupervisionDrugOperatorActivity.this, urls, position).show();

                }
            }
        });
        adapter.setOnItemLongClickListener((ad, v, p) -> {
            // With the "RecordBean_Look" extra present, long presses are not consumed and nothing
            // can be deleted.
            if (getIntent().hasExtra("RecordBean_Look")) {
                return false;
            }
            int type = ad.getItemViewType(p);


            // Only photos can be deleted. A long press on the add tile is consumed with no effect.
            if (type == 1) {
                Snackbar.make(v, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", v1 -> {
                    // Removes the position captured at long-press time, once the user confirms in
                    // the Snackbar.
                    ad.remove(p);
                }).show();
            }
            return true;
        });
    }
    /**
     * Returns the URLs of type-1 items in grid order and skips the add tile, so an empty grid
     * gives an empty list.
     */
    private List<String> getImages(ImageAdapter adapter) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            PhotoItem item = adapter.getData().get(i);
            if (item.getItemType() == 1) {
                list.add(item.getUrl());
            }
        }
        return list;
    }
}

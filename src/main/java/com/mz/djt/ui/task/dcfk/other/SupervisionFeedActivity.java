/*
 * Shows and edits one feed-store inspection record held in a SupervisionForageManageBusinessDto,
 * whose sfmb part (the business field) carries the form fields. On start it either asks the
 * presenter for a stored record by forageId or builds a new one from the login info and requests
 * the check-item list. The presenter answers through getDetailsSuccess or getCheckContentSuccess,
 * and both end in setValueToComponent, which renders the form. Picker screens (map, enterprise,
 * products, signature, camera) return through onActivityResult and write straight into business or
 * dto. Save and submit first copy the check items, photo URLs and suggestion text from the views
 * back into dto, then hand dto to the presenter, while canEdit, set from the record status, gates
 * most editing.
 */
package com.mz.djt.ui.task.dcfk.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.bean.SupervisionCheckContentBean;
import com.mz.djt.bean.SupervisionForageManageBusiness;
import com.mz.djt.bean.SupervisionForageManageBusinessDto;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.contract.SupervisionFeedContract;
import com.mz.djt.model.SupervisionEnterpriseBean;
import com.mz.djt.model.SupervisionFeedModel;
import com.mz.djt.presenter.SupervisionFeedPresenter;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.login.LoginInfoBean;
import com.mz.djt.ui.task.cdjy.choose.LocationMapActivity;
import com.mz.djt.ui.task.dcfk.SignatureActivity;
import com.mz.djt.ui.task.dcfk.SupervisionCheckContentAdapter;
import com.mz.djt.ui.task.dcfk.other.choose.ProductInputActivity;
import com.mz.djt.ui.task.dcfk.other.choose.SelectFactoryActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;
import com.mz.module_common.components.BaseActivityTemp;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 饲料店执法检查记录
 */

public class SupervisionFeedActivity extends BaseActivityTemp<SupervisionFeedPresenter> implements SupervisionFeedContract.View {

    @BindView(R.id.number)
    TextColLayout number;
    @BindView(R.id.status)
    TextColLayout status;
    @BindView(R.id.user_name)
    TextColLayout userName;
    @BindView(R.id.depart)
    TextColLayout depart;
    @BindView(R.id.depart_mobile)
    TextColLayout departMobile;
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
    @BindView(R.id.business_address)
    TextColLayout businessAddress;
    @BindView(R.id.business_range)
    TextColLayout businessRange;
    @BindView(R.id.business_photo)
    TextColLayout businessPhoto;
    @BindView(R.id.product_details)
    TextColForSelectLayout productDetails;
    @BindView(R.id.check_item)
    RecyclerView checkItem;
    @BindView(R.id.suggestion)
    TextInputEditText suggestion;
    @BindView(R.id.iv_supervision_signature)
    ImageView ivSupervisionSignature;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Backing list handed to mPhotosAdapter; items of type 1 are photos held by URL and items of
     * type 2 are the add button that opens the camera.
     */
    private List<PhotoItem> drugOperList = new ArrayList<>();
    private ImageAdapter mPhotosAdapter;
    private String signatureUrl;
    /**
     * Same object as dto's sfmb part, so every setter called on business changes what save and
     * submit hand to the presenter.
     */
    private SupervisionForageManageBusiness business;
    /**
     * Flat check-item list as received from the presenter; parseCheckContentValues groups it by
     * type code for mAdapter.
     */
    private List<SupervisionCheckContentBean> mMapList;
    private SupervisionCheckContentAdapter mAdapter;
    /**
     * Starts false; only initValues or a loaded record with status 0 sets it true, and it drives
     * field enabling, button visibility, the add-photo item and photo deletion.
     */
    private boolean canEdit; //是否可编辑
    private SupervisionForageManageBusinessDto dto;
    @BindView(R.id.photos)
    RecyclerView photos;

    @Override
    protected void initActionbar() {
        setTitle("饲料店执法检查记录");
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // The photo grid is wired before branching because both the new-record path and the
        // loaded-record path fill mPhotosAdapter; 1006 is the request code the camera result comes
        // back under.
        checkItem.setHasFixedSize(true);
        checkItem.setLayoutManager(new LinearLayoutManager(this));
        mPhotosAdapter=new ImageAdapter(this,drugOperList);
        initImgAdapter(photos,mPhotosAdapter,1006);

        Intent intent = getIntent();
        // With a forageId extra the stored record is loaded and its status decides editability;
        // without it a blank editable record is built.
        if(intent.hasExtra("forageId")){
            long forageId = intent.getLongExtra("forageId", 0);
            mPresenter.getDetails(forageId); //获取已提交的信息
        }else{
            initValues(); //初始化信息并请求网络
        }
    }

    /**
     * Starts a new record: marks the form editable, creates the check adapter in edit mode and
     * fills business with the current user before requesting the check items, so rendering waits
     * for getCheckContentSuccess.
     */
    private void initValues() {
        canEdit = true;
        mAdapter = new SupervisionCheckContentAdapter(this,true); //初始化检查内容adapter
        checkItem.setAdapter(mAdapter);
        //添加末尾“＋”按钮
        PhotoItem item=new PhotoItem();
        item.setItemType(2);
        // This first add item does not last, because setValueToComponent later resets the grid and
        // appends its own add item in edit mode.
        mPhotosAdapter.addData(item);

        dto = new SupervisionForageManageBusinessDto();
        business = new SupervisionForageManageBusiness();
        LoginInfoBean loginInfo = ImApplication.getLoginInfo();
        // Without login info the screen shows a message and closes; dto and business already
        // exist, but no check-content request is made.
        if(loginInfo == null){
            showMessage("用户信息获取失败");
            killMyself();
            return;
        }
        // The department phone is taken from the login mobile, but only when government user info
        // has been loaded.
        if (ImApplication.govUserInfoBean != null) {
            business.setDepartmentPhone(loginInfo.getMobile());
        }
        business.setUserId(loginInfo.getUserId());
        business.setUserName(loginInfo.getRealName());
        // The record date is the current time in milliseconds; setValueToComponent formats it as a
        // day for display.
        business.setUpdatedAt(new Date().getTime());
        dto.setSfmb(business);
        mPresenter.getCheckContent();
    }

    @Override
    public void getCheckContentSuccess(List<SupervisionCheckContentBean> beans) {
        // Every received item is reset to qualified (is_ok 1) with empty content, so a new record
        // starts with all checks passed; a null or empty list still reaches dto and renders an
        // empty check list.
        mMapList = beans;
        if(mMapList != null && mMapList.size() > 0){
            for (SupervisionCheckContentBean bean : mMapList) {
                bean.setIs_ok(1); //默认选中合格
                bean.setContent("");
            }
        }
        // The adapter groups built next hold these same bean objects, so dto and the check list
        // refer to one set of items.
        dto.setMapList(mMapList);
        setValueToComponent();
        List<SupervisionCheckContentAdapter.ContentWithList> list = parseCheckContentValues();
        mAdapter.setNewData(list);
    }

    /**
     * Groups mMapList into one ContentWithList per type code, in the order
     * MapConstants.getCheckCoddes gives. Codes with no items are skipped, and items whose type is
     * not among the codes are left out. Example: codes [1, 2, 3] with item types [2, 1, 2] give a
     * group for code 1 holding the second item and a group for code 2 holding the first and third
     * items, with no group for 3.
     */
    private List<SupervisionCheckContentAdapter.ContentWithList> parseCheckContentValues() {
        List<SupervisionCheckContentAdapter.ContentWithList> list = new ArrayList<>();
        // Before the check items arrive mMapList is null, and the adapter then gets an empty list.
        if (mMapList == null) {
            return list;
        }
        List<Integer> checkCoddes = MapConstants.getCheckCoddes();
        List<Integer> types = new ArrayList<>();
        for (SupervisionCheckContentBean bean : mMapList) {
            types.add(bean.getType());
        }
        for (int i : checkCoddes) {
            if (!types.contains(i)) {
                continue;
            }
            SupervisionCheckContentAdapter.ContentWithList model = new SupervisionCheckContentAdapter.ContentWithList();
            model.setCode(i);
            List<SupervisionCheckContentBean> beans = new ArrayList<>();
            for (SupervisionCheckContentBean bean : mMapList) {
                if (bean.getType() == i) {
                    beans.add(bean);
                }
            }
            model.setContentBeans(beans);
            list.add(model);
        }
        return list;
    }

    /**
     * The enterprise, signature and location pickers and both buttons do nothing on a read-only
     * record; product details still opens, and its enable extra tells that screen whether edits
     * are allowed.
     */
    @OnClick({R.id.business_name, R.id.iv_supervision_signature, R.id.location, R.id.product_details, R.id.save, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.business_name:
                if (!canEdit) {
                    return;
                }
                Intent intent1 = new Intent(this, SelectFactoryActivity.class);
                // TYPE_FEED selects the feed-store enterprise type. The result comes back under
                // request code SELECT_ENTERPRISE.
                intent1.putExtra("enterType", SupervisionConstants.TYPE_FEED); //饲料店
                startActivityForResult(intent1, SupervisionConstants.SELECT_ENTERPRISE);
                break;
            case R.id.iv_supervision_signature:
                if (!canEdit) {
                    return;
                }
                Intent intent = new Intent(this, SignatureActivity.class);
                // 127 is the signature request code matched in onActivityResult.
                startActivityForResult(intent, 127);
                break;
            case R.id.location:
                if (!canEdit) {
                    return;
                }
                Intent intent2 = new Intent(this, LocationMapActivity.class);
                startActivityForResult(intent2, SupervisionConstants.LOCATION);
                break;
            case R.id.product_details:
                Intent intent3 = new Intent(this, ProductInputActivity.class);
                intent3.putExtra("enable", canEdit);
                // The current product list goes along so the input screen starts from what dto
                // already holds.
                intent3.putParcelableArrayListExtra("selectedEnterprise", (ArrayList<? extends Parcelable>) dto.getBusinessProducList());
                startActivityForResult(intent3, SupervisionConstants.INPUT_PRODUCTS);
                break;
            case R.id.save:
                if (!canEdit) {
                    return;
                }
                // Rebuilds dto's check list by flattening the adapter groups back into one list,
                // group by group, so the edits shown on screen are what gets saved.
                List<SupervisionCheckContentAdapter.ContentWithList> data = mAdapter.getData();
                List<SupervisionCheckContentBean> list = new ArrayList<>();
                for (SupervisionCheckContentAdapter.ContentWithList model : data) {
                    list.addAll(model.getContentBeans());
                }
                dto.setMapList(list); //设置标准项内容

                // Only type 1 items are photos; the trailing add item is skipped, so its empty
                // entry never reaches the record.
                List<PhotoItem> photosData = mPhotosAdapter.getData();
                List<String> strings = new ArrayList<>();
                for (PhotoItem photosDatum : photosData) {
                    if(photosDatum.getItemType()==1){
                        strings.add(photosDatum.getUrl());
                    }
                }
                business.setCheckPhoto(strings); //设置照片
                String suggestionText = suggestion.getText().toString();
                business.setCorrectSuggestion(suggestionText); //设置更正说明
                if (canEdit) {
                    mPresenter.save(dto); //保存
                }
                break;
            case R.id.submit:
                if (!canEdit) {
                    return;
                }
                // Same collection steps as save, so dto carries the latest view state before it is
                // submitted; only the presenter call differs.
                List<SupervisionCheckContentAdapter.ContentWithList> data1 = mAdapter.getData();
                List<SupervisionCheckContentBean> list1 = new ArrayList<>();
                for (SupervisionCheckContentAdapter.ContentWithList model : data1) {
                    list1.addAll(model.getContentBeans());
                }
                dto.setMapList(list1); //设置标准项内容

                List<PhotoItem> photosData1 = mPhotosAdapter.getData();
                List<String> strings1 = new ArrayList<>();
                for (PhotoItem photosDatum : photosData1) {
                    if(photosDatum.getItemType()==1){
                        strings1.add(photosDatum.getUrl());
                    }
                }
                business.setCheckPhoto(strings1); //设置照片
                String suggestionText1 = suggestion.getText().toString();
                business.setCorrectSuggestion(suggestionText1); //设置更正说明
                if (canEdit) {
                    mPresenter.submit(dto); //提交
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == SupervisionConstants.LOCATION) {
            //地图回调
            if (data.hasExtra("address")) {
                location.setValue(data.getStringExtra("address"));
                business.setLocalAddress(data.getStringExtra("address"));
            }
            if (data.hasExtra("longitude")) {
                // Coordinates are stored as text, so a longitude of 116.4 becomes "116.4".
                business.setLocalLongitude(data.getDoubleExtra("longitude", 0.0) + "");
            }
            if (data.hasExtra("latitude")) {
                business.setLocalLatitude(data.getDoubleExtra("latitude", 0.0) + "");
            }
        } else if (requestCode == 1006) {
            //照相回调
            boolean isSuccess = data.getBooleanExtra("isSuccess", false);
            if (isSuccess) {
                String stringExtra = data.getStringExtra("result");
                PhotoItem item = new PhotoItem();
                item.setUrl(stringExtra);
                item.setItemType(1);
                // Inserting at size - 1 keeps the add item last: [p1, +] becomes [p1, p2, +]. The
                // camera is reached only through the add item, so that item is present here.
                mPhotosAdapter.addData(mPhotosAdapter.getData().size()-1,item);
            }
        } else if (requestCode == 127 && data != null) {
            //签名回调
            signatureUrl = data.getStringExtra("result");
            // The signature URL is shown in the preview and also stored on business so that save
            // and submit include it.
            Picasso.with(this).load(signatureUrl).fit().into(ivSupervisionSignature);
            business.setSignUrl(signatureUrl);
        } else if (SupervisionConstants.INPUT_PRODUCTS == requestCode) {
            //产品信息回调
            if (data.hasExtra("supervisionProducts")) {
                List items = data.getParcelableArrayListExtra("supervisionProducts");
                dto.setBusinessProducList(items);
                // The field shows the product count, so three returned products display as "3".
                productDetails.setValue("" + items.size());
            }
        } else if (SupervisionConstants.SELECT_ENTERPRISE == requestCode) {
            //企业选择
            if(data.hasExtra("selectedEnterprise")){
                SupervisionEnterpriseBean enterprise = data.getParcelableExtra("selectedEnterprise");
                if(enterprise != null){
                    business.setEnterpriseId(enterprise.getEnterpriseId());
                    business.setEnterpriseName(enterprise.getEnterpriseName());
                    business.setPersionId(enterprise.getPersionId());
                    business.setPersion(enterprise.getPersion());
                    business.setPhone(enterprise.getPhone());
                    business.setBusinessLicense(enterprise.getBusinessLicence()); //营业执照
                    business.setBusinesslicenseUrlStr(enterprise.getBusinessLicenceUrl());
                    business.setRegisteredAddress(enterprise.getRegisteredAddress());
                    business.setBusinessType(enterprise.getStoreScope());//店铺范围

                    // Re-renders the whole form so the enterprise fields appear. The check list is
                    // rebuilt from mMapList; the current photos and suggestion text are kept.
                    String currentSuggestion = suggestion.getText().toString();
                    List<PhotoItem> currentPhotos = new ArrayList<>(mPhotosAdapter.getData());
                    setValueToComponent();
                    suggestion.setText(currentSuggestion);
                    mPhotosAdapter.setNewData(currentPhotos);
                }
            }
        }
    }

    /**
     * Adopts the loaded dto as the working record. Status 0 (pending) makes it editable and status
     * 1 (in effect) read-only; any other status leaves canEdit as it was. A new check adapter is
     * created so its edit mode matches canEdit, and setValueToComponent then fills it and the rest
     * of the form.
     */
    @Override
    public void getDetailsSuccess(SupervisionForageManageBusinessDto dto) {
        this.dto = dto;
        business = dto.getSfmb();
        mMapList = dto.getMapList();
        //根据记录状态，设置是否可以编辑
        if (business.getStatus() == 0) {
            canEdit = true;
        } else if (business.getStatus() == 1) {
            canEdit = false;
        }

        mAdapter = new SupervisionCheckContentAdapter(this,canEdit); //设置检查项内容adapter
        checkItem.setAdapter(mAdapter);
        mAdapter.setNewData(new ArrayList<>());

        setValueToComponent();
    }

    /**
     * Copies business and dto into every view and applies canEdit. It needs business, dto and
     * mAdapter to be set, so it runs only after initValues or getDetailsSuccess. It rebuilds the
     * photo grid from scratch, so a caller that must keep unsaved photos restores them afterwards.
     */
    private void setValueToComponent() {
        number.setValue(business.getNumber());
        if (business.getStatus() == 0) {
            status.setValue("待提交");
        } else if (business.getStatus() == 1) {
            status.setValue("已生效");
        }
        setTextColValue(userName, business.getUserName(), canEdit);
        depart.setValue(business.getDepartmentName());
        departMobile.setValue(business.getDepartmentPhone());
        date.setValue(DateUtil.getYYYY_MM_DD(business.getUpdatedAt()));
        setTextSelectColValue(location, business.getLocalAddress(), canEdit);

        setTextSelectColValue(businessName, business.getEnterpriseName(), canEdit);
        businessOwner.setValue(business.getPersion());
        businessMobile.setValue(business.getPhone());
        businessRange.setValue(business.getBusinessType());
        businessPhoto.setValue(business.getBusinessLicense());

        //标准项初始化

        mAdapter.setNewData(parseCheckContentValues());
        suggestion.setText(MyTextUtil.checkText(business.getCorrectSuggestion()));
        // The suggestion text can't be changed on a read-only record.
        suggestion.setEnabled(canEdit);
        List<PhotoItem> newData=new ArrayList<>();
        //照片初始化
        if(!TextUtils.isEmpty(business.getCheckPhotoStr())){
            List<String> strings = GsonUtil.json2Obj(business.getCheckPhotoStr(), List.class);
            business.setCheckPhoto(strings);
        }
        if(business.getCheckPhoto()!=null){
            for (String s : business.getCheckPhoto()) {
                PhotoItem item = new PhotoItem();
                item.setUrl(s);
                item.setItemType(1);
                newData.add(item);
            }
        }
        mPhotosAdapter.setNewData(newData);
        // RGB_565 uses two bytes per pixel, and the signature is scaled to an 80 dp square before
        // it is shown.
        Picasso.with(this).load(business.getSignUrl()).config(Bitmap.Config.RGB_565).resize(DensityUtil.dp2px(80), DensityUtil.dp2px(80)).into(ivSupervisionSignature); //签名
        // Only an editable record shows the save and submit buttons and gets the trailing add
        // item, which is the only way to reach the camera.
        if (canEdit) {
            submit.setVisibility(View.VISIBLE);
            save.setVisibility(View.VISIBLE);
            PhotoItem item=new PhotoItem();
            item.setItemType(2);
            mPhotosAdapter.addData(item);
        } else {
            submit.setVisibility(View.GONE);
            save.setVisibility(View.GONE);
        }
        List items = dto.getBusinessProducList();
        // A null product list displays as "0".
        productDetails.setValue(items==null?"0":("" + items.size()));
    }

    /**
     * Sets the value and the enabled state together so each field follows canEdit.
     */
    private void setTextColValue(TextColLayout textCol, String data, boolean status) {
        textCol.setValue(data);
        textCol.setEnable(status);
    }

    private void setTextSelectColValue(TextColForSelectLayout textSelect, String data, boolean status) {
        textSelect.setValue(data);
        textSelect.setEnable(status);
    }

    @Override
    protected SupervisionFeedPresenter createPresenter() {
        return new SupervisionFeedPresenter(new SupervisionFeedModel(), this);
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int initView() {
        return R.layout.activity_supervision_feed;
    }

    /**
     * The id goes onto business, which sits inside dto, so the next save or submit from this
     * screen carries it.
     */
    @Override
    public void updateSuccess(long id) {
        business.setId(id);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Lays out the photos four per row and handles taps by item type: a type 1 item opens a viewer
     * over all photo URLs, and a type 2 item starts the camera under requestCode. A long press on
     * a photo asks for confirmation before removing it, and does nothing on a read-only record.
     */
    private void initImgAdapter(RecyclerView recyclerView, ImageAdapter photosAdapter, int requestCode) {
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(photosAdapter);
        photosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int itemType = adapter.getItemViewType(position);
                List<String> urls = new ArrayList<>();
                switch (itemType) {
                    case 1:
                        //点击查看大图
                        List data = adapter.getData();
                        for (Object d : data) {
                            PhotoItem item= ((PhotoItem)d);
                            if(item.getItemType()==1){
                                urls.add(item.getUrl());
                            }
                        }
                        // The tapped position matches the index in urls because the add item
                        // always sits after all photos.
                        PhotosShowDialog dialog=new PhotosShowDialog(SupervisionFeedActivity.this,urls,position);
                        dialog.show();
                        break;
                    case 2:
                        //跳转照相界面
                        Intent intent = new Intent(SupervisionFeedActivity.this, CameraActivity.class);
                        startActivityForResult(intent,requestCode);
                        break;
                }
            }
        });
        // Returning true consumes the long press even on the add item, which gets no prompt.
        photosAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if(!canEdit){
                return false;
            }
            int itemViewType = adapter.getItemViewType(position);
            if(itemViewType==1){
                // The removal uses the position captured at the moment of the long press.
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG)
                        .setAction("确定", v-> adapter.remove(position)).show();
            }
            return true;
        });
    }
}

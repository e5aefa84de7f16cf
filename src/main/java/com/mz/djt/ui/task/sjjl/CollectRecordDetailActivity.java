/*
 * Shows a single record of collected animals or animal products in one of three modes, picked in
 * initView from the intent extras and from whether a collection manager is logged in: a read-only
 * view, an edit of a staged record, or a new record with defaults. In each mode a CollectionBean
 * is filled in first, and the screen's fields are then drawn from it. The pickers write their
 * results back into the bean through onActivityResult, keyed by request code. createCollect then
 * checks the bean and sends it as JSON, either staging it or submitting it. The photo and video
 * grids hold items of type 1 (a media URL) and type 2 (the trailing add button). Only type 1 items
 * are sent.
 */
package com.mz.djt.ui.task.sjjl;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.CollectManagerBean;
import com.mz.djt.bean.CollectionBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.RetailFarmBean;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.CollectionModel;
import com.mz.djt.model.CollectionModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.VideoActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.cdjy.choose.EarTagsSelectActivity;
import com.mz.djt.ui.task.cdjy.choose.EarTagsShowActivity;
import com.mz.djt.ui.task.shda.SelectRetailFarmActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.VideoAdapter;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.TvUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Every selectable row and both action buttons share this class's onClick. Picker screens return
 * their results to onActivityResult by request code: 111 product line, 222 second-level type, 777
 * third-level type, 333 source farm, 444 ear tags, 666 death reason, 1000 photo, 999 video.
 */
public class CollectRecordDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextColLayout tl_collectionName;
    private TextColLayout tl_collectionNumber;
    private TextColForSelectLayout tsl_collectionBreedSecondType;
    private TextColForSelectLayout tsl_collectionBreedThirdType;
    private TextColForSelectLayout tsl_collectionDate;
    private TextColForSelectLayout tsl_collectionDeathReason;
    private TextColForSelectLayout tsl_collectionEarNumber;
    private TextColLayout tl_collectionOperator;
    private TextColForSelectLayout tsl_collectionProductType;
    private TextColLayout tl_collectionQuantity;
    private TextColLayout tl_collectionRemark;
    private TextColForSelectLayout tsl_collectionSource;
    private TextColLayout tl_collectionUnit;
    private RecyclerView rv_collectionPhotoList;
    private RecyclerView rv_collectionVideoList;
    private TextView tv_collectionCommit;
    private TextView tv_collectionStorage;

    private ImageAdapter photoAdapter;
    private VideoAdapter videoAdapter;

    /**
     * These lists are passed to the image and video adapters. setText inserts fetched URLs into
     * them before handing them back through setNewData.
     */
    private List<PhotoItem> collectionPhotoList = new ArrayList<>();
    private List<PhotoItem> collectionVideoList = new ArrayList<>();

    /**
     * This is the record being shown or edited. getDetailsById replaces it with the server copy,
     * so later edits and the text watchers act on that new object.
     */
    private CollectionBean collectionBean;
    private CollectionModel collectionModel;
    /**
     * The picker option lists. deathReasonList and collectTypeList are loaded only in the two
     * editable admin modes. When a list is null or empty, clicking its picker does nothing.
     */
    private List<OptionItem> deathReasonList;
    private List<OptionItem> collectTypeList;
    private List<OptionItem> breedSecondList;
    private List<OptionItem> breedThirdList;
    /**
     * Holds the ear tag numbers for the record. The same list object is also set on the bean, so
     * the count shown and the data sent stay in step.
     */
    private List<String> earNumbersList;

    /**
     * Guards createCollect against repeated taps. It is set true only in the editable modes,
     * cleared while a request is in flight, and set true again on failure, on a failed check, or
     * after staging.
     */
    private boolean canClick;
    /**
     * Starts at 0 and takes the server receiptId after the first successful staging of a new
     * record. From then on, onClick picks updateOne rather than createOne.
     */
    private long id = 0;
    /**
     * Captured when the activity is created. It seeds the date picker with that day and is never
     * advanced.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Chooses the mode. A logged-in collection manager gets the view mode for "RecordBean_Look",
     * the staged-edit mode for "RecordBean_Look_Storage", and a new record otherwise. Without a
     * manager, only the view mode is set up. The views and the model must exist before any of the
     * init methods run, because they fill views and call the model.
     */
    @Override
    public void initView() {
        setChildTitle("收集记录");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view-> finishActivity());
        initViews();
        collectionModel = new CollectionModelImp();
        if (ImApplication.collectManagerBean != null) {//管理员操作
            if (getIntent().hasExtra("RecordBean_Look")) {
                initLookData();
            } else if (getIntent().hasExtra("RecordBean_Look_Storage")) {
                // The editable modes enable saving and load the death reason and collection type
                // options. The type list is read again in initAddData.
                canClick = true;
                deathReasonList = MapConstants.getHarmlessDeathList();
                collectTypeList = MapConstants.getCollectTypeList();
                initLookStorageData();
            } else {
                canClick = true;
                deathReasonList = MapConstants.getHarmlessDeathList();
                collectTypeList = MapConstants.getCollectTypeList();
                initAddData();
            }
        } else {
            // With no manager logged in, only the view extra is handled, and no bean is created
            // for the other cases.
            if (getIntent().hasExtra("RecordBean_Look")) {
                initLookData();
            }
        }
    }

    private void initViews() {
        tl_collectionName          = findViewById(R.id.tl_collectionName);
        tl_collectionNumber        = findViewById(R.id.tl_collectionNumber);
        tl_collectionOperator      = findViewById(R.id.tl_collectionOperator);
        tl_collectionQuantity      = findViewById(R.id.tl_collectionQuantity);
        tl_collectionRemark        = findViewById(R.id.tl_collectionRemark);
        tl_collectionUnit          = findViewById(R.id.tl_collectionUnit);
        tsl_collectionDate         = findViewById(R.id.tsl_collectionDate);
        tsl_collectionProductType  = findViewById(R.id.tsl_collectionProductType);//产品线
        tsl_collectionBreedSecondType = findViewById(R.id.tsl_collectionBreedSecondType);//产品二级类型
        tsl_collectionBreedThirdType  = findViewById(R.id.tsl_collectionBreedThirdType);//产品三级类型
        tsl_collectionDeathReason  = findViewById(R.id.tsl_collectionDeathReason);//无害化死亡原因
        tsl_collectionSource       = findViewById(R.id.tsl_collectionSource);//来源
        tsl_collectionEarNumber    = findViewById(R.id.tsl_collectionEarNumber);//耳标
        rv_collectionPhotoList     = findViewById(R.id.rv_collectionPhotoList);//图片
        rv_collectionVideoList     = findViewById(R.id.rv_collectionVideoList);//视频
        tv_collectionCommit       = findViewById(R.id.tv_collectionCommit);//提交
        tv_collectionStorage      = findViewById(R.id.tv_collectionStorage);//暂存

        tsl_collectionEarNumber.setOnClickListener(this);
        tsl_collectionSource.setOnClickListener(this);
        tsl_collectionDeathReason.setOnClickListener(this);
        tsl_collectionBreedThirdType.setOnClickListener(this);
        tsl_collectionBreedSecondType.setOnClickListener(this);
        tsl_collectionProductType.setOnClickListener(this);
        tsl_collectionDate.setOnClickListener(this);
        tv_collectionCommit.setOnClickListener(this);
        tv_collectionStorage.setOnClickListener(this);

        photoAdapter = new ImageAdapter(this, collectionPhotoList);
        videoAdapter = new VideoAdapter(this, collectionVideoList);
        // These request codes are also the ones onActivityResult switches on to route a captured
        // photo (1000) or video (999) into the right grid.
        initImgAdapter(rv_collectionPhotoList, photoAdapter, 1000);
        initVideoAdapter(rv_collectionVideoList, videoAdapter, 999);
    }

    /**
     * 图片适配器
     */
    private void initImgAdapter(RecyclerView recyclerView, ImageAdapter mAdapter, int requestCode) {
        // Lays out a four-column grid. Tapping a photo opens a viewer, and tapping the add button
        // opens the camera.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Type 1 items are stored photo URLs, and type 2 is the add button that the editable
            // modes append last.
            switch (baseQuickAdapter.getItemViewType(position)) {
                case 1: {
                    List<PhotoItem> photos = baseQuickAdapter.getData();
                    List<String> images = new ArrayList<>();
                    for (PhotoItem photo : photos) {
                        if (photo.getItemType() == 1) {
                            images.add(photo.getUrl());
                        }
                    }
                    // The add button is kept last and filtered out of the list, so the adapter
                    // position of a photo equals its index in the list. For example, with photos A
                    // and B and the add button, tapping B gives position 1, which is B.
                    new PhotosShowDialog(this, images, position).show();
                }
                break;
                case 2: {//添加按钮
                    startActivityForResult(new Intent(this, CameraActivity.class), requestCode);
                }
                break;
            }
        });
        mAdapter.setOnItemLongClickListener((baseQuickAdapter, view, position) -> {
            // In view mode, long press does nothing and returns false, so photos there cannot be
            // removed.
            if (getIntent().hasExtra("RecordBean_Look")) {
                return false;
            }
            switch (baseQuickAdapter.getItemViewType(position)) {
                // Only photo items can be deleted. A long press on the add button is consumed
                // without any action.
                case 1: {
                    // The item is removed only when the action is tapped.
                    Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", view1 -> baseQuickAdapter.remove(position)).show();
                }
                break;
            }
            return true;
        });
    }

    /**
     * 视频适配器
     */
    private void initVideoAdapter(RecyclerView recyclerView, VideoAdapter mAdapter, int requestCode) {
        // Same grid as the photos, but tapping a video hands its URL to whatever app handles
        // ACTION_VIEW, and the add button opens the video recorder. Videos have no long-press
        // delete.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (baseQuickAdapter.getItemViewType(i)) {
                    case 1: {
                        // Checks getItem for null before the URL is cast and parsed.
                        if (baseQuickAdapter.getItem(i) != null) {
                            Uri uri = Uri.parse(((PhotoItem)baseQuickAdapter.getItem(i)).getUrl());
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }
                    break;
                    case 2: {//添加按钮
                        Intent intent = new Intent(CollectRecordDetailActivity.this, VideoActivity.class);
                        startActivityForResult(intent, requestCode);
                    }
                    break;
                }
            }
        });
    }

    /**
     * 初始化添加数据
     */
    private void initAddData() {
        // Builds a fresh bean for the logged-in manager's collection point. Each default is
        // written both to its view and to the bean, because createCollect sends only the bean.
        collectionBean = new CollectionBean();
        CollectManagerBean bean = ImApplication.collectManagerBean;

        tl_collectionName.setValue(bean.getCollectName());
        collectionBean.setCollect_point_id(bean.getCollectId());
        collectionBean.setCollect_point_name(bean.getCollectName());

        // "请选择" is a placeholder and also a marker. createCollect refuses to submit while the
        // source name still equals it, and onActivityResult case 111 checks it too.
        tsl_collectionSource.setValue("请选择");
        collectionBean.setSource_name("请选择");

        tsl_collectionDate.setValue(DateUtil.getYYYY_MM_DD(System.currentTimeMillis(), "yyyy-MM-dd"));
        collectionBean.setDate(System.currentTimeMillis());

        // The default product line is the first entry of the collection type list. The list is
        // assumed to have at least one entry.
        collectionBean.setProduct_type(Integer.valueOf(collectTypeList.get(0).getType()));
        tsl_collectionProductType.setValue(collectTypeList.get(0).getName());

        // New records start as an animal product with second-level code 101. Its label,
        // third-level list and unit are all derived from that code below.
        collectionBean.setBreed_type(1);//动物产品
        breedSecondList = MapConstants.getProductSecondTypeList();//二级分类
        collectionBean.setBreed_second_type(101);///二级分类码
        tsl_collectionBreedSecondType.setValue(MapConstants.getAnimalSecondType(collectionBean.getBreed_second_type()));//勾选类型

        // The default third-level type is the first option in the group for code 101.
        breedThirdList = MapConstants.getProductTypeGroup(collectionBean.getBreed_second_type());//三级分类
        collectionBean.setBreed_third_type(Integer.valueOf(breedThirdList.get(0).getType()));//三级分类码
        tsl_collectionBreedThirdType.setValue(breedThirdList.get(0).getName());//勾选类型

        // The unit code comes from the second-level type. The quantity watcher and setText treat
        // unit code 7 as fractional.
        collectionBean.setUnit(MapConstants.getAnimalToUnit(collectionBean.getBreed_second_type()));//单位码
        tl_collectionUnit.setValue(MapConstants.getUnitValue(collectionBean.getUnit()));//单位

        tl_collectionQuantity.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the bean's quantity in step with the text. Text longer than six characters
                // is cut to its first six, for example "1234567" becomes "123456", and nothing is
                // stored on that pass. For unit 7 the value is parsed as a float. Any other unit
                // keeps only the whole part, so "2.9" is stored as 2. Empty text or a lone "."
                // stores 0.
                String quantitt = s.toString();
                // Skips the update when the text already matches the bean's value as
                // String.valueOf renders it.
                if (String.valueOf(collectionBean.getQuantity()).equals(quantitt))
                    return;
                if (quantitt.length() > 6) {
                    tl_collectionQuantity.setValue(quantitt.substring(0, 6));
                    return;
                }
                if (collectionBean.getUnit() == 7)
                    collectionBean.setQuantity((float) (!TextUtils.isEmpty(s.toString()) && !".".equals(s.toString()) ? Float.parseFloat(s.toString()) : 0));
                else
                    collectionBean.setQuantity(!TextUtils.isEmpty(s.toString()) && !".".equals(s.toString())?(int) Float.parseFloat(s.toString()):0);
            }
        });

        // Uses the first death reason when the list has any. Otherwise the label is left blank and
        // the code falls back to 1.
        tsl_collectionDeathReason.setValue(deathReasonList.size() > 0 ? deathReasonList.get(0).getName() : "");
        collectionBean.setDeath_reason(deathReasonList.size() > 0 ? Integer.valueOf(deathReasonList.get(0).getType()) : 1);

        // Starts with an empty ear tag list, shown as the count "0".
        earNumbersList = new ArrayList<>();
        collectionBean.setEar_number(earNumbersList);
        tsl_collectionEarNumber.setValue("" + earNumbersList.size());
        // One add-button item is appended to both grids. It must stay last, because
        // onActivityResult inserts new media at size - 1.
        PhotoItem photoItem = new PhotoItem();
        photoItem.setItemType(2);
        photoAdapter.addData(photoItem);
        videoAdapter.addData(photoItem);

        // Both the view and the bean default to the logged-in user's real name, or to empty when
        // no login info exists.
        tl_collectionOperator.setValue(ImApplication.loginInfoBean != null ? ImApplication.loginInfoBean.getRealName() : "");
        collectionBean.setOperator(ImApplication.loginInfoBean != null ? ImApplication.loginInfoBean.getRealName() : "");
        tl_collectionRemark.setValue("");
        collectionBean.setRemark("");
        watchOperatorAndRemark();
        // Status 0 keeps onClick active. A record with status 1 ignores all clicks.
        collectionBean.setStatus(0);
    }

    /**
     * Copies the operator and remark fields into the bean as they are edited. Empty text is
     * ignored, so clearing a field leaves its last non-empty value in the bean.
     */
    private void watchOperatorAndRemark() {
        tl_collectionOperator.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString()))
                    collectionBean.setOperator(s.toString());
            }
        });
        tl_collectionRemark.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString()))
                    collectionBean.setRemark(s.toString());
            }
        });
    }

    /**
     * 查看详情数据
     */
    private void initLookData() {
        // Disables every editable field up front. The ear tag row stays clickable so its tags can
        // be listed.
        tl_collectionRemark.setEnable(false);
        tl_collectionOperator.setEnable(false);
        tl_collectionQuantity.setEnable(false);
        tsl_collectionBreedThirdType.setEnable(false);//动物三级类型
        tsl_collectionBreedSecondType.setEnable(false);//动物二级类型
        tsl_collectionProductType.setEnable(false);
        tsl_collectionSource.setEnable(false);
        tsl_collectionDeathReason.setEnable(false);
        tsl_collectionDate.setEnable(false);
        // The bean passed in is used only for its type codes and id. getDetailsById later replaces
        // it with the server copy.
        collectionBean = (CollectionBean) getIntent().getSerializableExtra("RecordBean_Look");
        if (collectionBean != null) {
            int secondType = collectionBean.getBreed_second_type();
            if (collectionBean.getProduct_type() == 1) {
                // Hides the third-level type and unit rows for animal products whose second-level
                // code is 104 to 199 or above 203. For example, 150 hides them and 102 keeps them.
                if ((secondType > 103 && secondType < 200) || secondType > 203) {
                    tsl_collectionBreedThirdType.setVisibility(View.GONE);
                    tl_collectionUnit.setVisibility(View.GONE);
                }
            }
            // Both action buttons are hidden, so view mode can never stage or submit.
            tv_collectionCommit.setVisibility(View.GONE);
            tv_collectionStorage.setVisibility(View.GONE);
            getDetailsById(collectionBean.getId());
        }
    }

    /**
     * 查看暂存数据
     */
    private void initLookStorageData() {
        collectionBean = (CollectionBean) getIntent().getSerializableExtra("RecordBean_Look_Storage");
        if (collectionBean != null) {
            int secondType = collectionBean.getBreed_second_type();
            if (collectionBean.getProduct_type() == 1 && ((secondType > 103 && secondType < 200) || secondType > 203)) {
                tsl_collectionBreedThirdType.setVisibility(View.GONE);
                tl_collectionUnit.setVisibility(View.GONE);
            }else
                breedThirdList = collectionBean.getProduct_type() == 2 ? MapConstants.getProductionThirdList() : MapConstants.getProductTypeGroup(collectionBean.getBreed_second_type());
        }

        // This is the same quantity rule as in initAddData. It reads the collectionBean field on
        // each edit, so once getDetailsById has replaced the bean, the watcher updates the new
        // one.
        tl_collectionQuantity.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String quantitt = s.toString();
                if (String.valueOf(collectionBean.getQuantity()).equals(quantitt))
                    return;
                if (quantitt.length() > 6) {
                    tl_collectionQuantity.setValue(quantitt.substring(0, 6));
                    return;
                }
                if (collectionBean.getUnit() == 7)
                    collectionBean.setQuantity((float) (!TextUtils.isEmpty(s.toString()) && !".".equals(s.toString()) ? Float.parseFloat(s.toString()) : 0));
                else
                    collectionBean.setQuantity(!TextUtils.isEmpty(s.toString()) && !".".equals(s.toString())?(int) Float.parseFloat(s.toString()):0);
            }
        });
        watchOperatorAndRemark();
        // Loads the second-level options so that picker works while editing.
        breedSecondList = MapConstants.getProductSecondTypeList();//二级分类
        // Appends the add button so new photos and videos can be captured. Fetched media is
        // inserted ahead of it in setText.
        PhotoItem photoItem = new PhotoItem();
        photoItem.setItemType(2);
        photoAdapter.addData(photoItem);
        videoAdapter.addData(photoItem);

        // The fields are filled only after the server replies, through setText.
        getDetailsById(collectionBean.getId());
    }

    /**
     * 根据ID获取收集记录信息
     */
    private void getDetailsById(long id) {
        // Fetches the record by id. A non-null reply other than the text "null" is parsed into a
        // new bean and drawn on screen. An error shows the message and closes the screen.
        collectionModel.getCollectionDetailById(id, data -> {
            if (data != null && !data.equals("null")) {
                collectionBean = GsonUtil.json2Obj(data, CollectionBean.class);
                setText();
            }
        }, error -> {
            showToast(error);
            finish();
        });
    }

    private void setText() {
        // Keeps a non-null ear tag list for the ear tag picker even when the record has none.
        earNumbersList = collectionBean.getEar_number() != null ? collectionBean.getEar_number() : new ArrayList<>();

        tl_collectionName.setValue(TvUtil.getText(collectionBean.getCollect_point_name()));
        tl_collectionNumber.setValue(TvUtil.getText(collectionBean.getNumber()));
        tsl_collectionDate.setValue(DateUtil.getYYYY_MM_DD(collectionBean.getDate(), "yyyy-MM-dd"));
        tsl_collectionSource.setValue(TvUtil.getText(collectionBean.getSource_name()));

        // The codes in the bean become labels through MapConstants lookups. TvUtil.getText is
        // applied to most of the values before they are shown.
        tsl_collectionProductType.setValue(TvUtil.getText(MapConstants.getCollectTypeMap().get(collectionBean.getProduct_type())));
        tsl_collectionBreedSecondType.setValue(TvUtil.getText(MapConstants.getAnimalSecondType(collectionBean.getBreed_second_type())));//勾选类型
        tsl_collectionBreedThirdType.setValue(TvUtil.getText(collectionBean.getProduct_type() == 2 ? MapConstants.getCollectProductionMap().get(collectionBean.getBreed_third_type()) : MapConstants.getAnimalThreedType(collectionBean.getBreed_third_type())));//勾选类型

        // Only unit 7 shows decimals. For any other unit, a stored 3.0 is shown as "3".
        tl_collectionQuantity.setValue(TvUtil.getText(collectionBean.getUnit() == 7 ? String.valueOf(collectionBean.getQuantity()) : String.valueOf((int)(collectionBean.getQuantity()))));
        tl_collectionUnit.setValue(MapConstants.getUnitValue(collectionBean.getUnit()));
        tl_collectionOperator.setValue(TvUtil.getText(collectionBean.getOperator()));
        tl_collectionRemark.setValue(TvUtil.getText(collectionBean.getRemark()));
        tsl_collectionDeathReason.setValue(MapConstants.getHarmlessDeath(collectionBean.getDeath_reason()));
        // Shows how many ear tags the record has, or "0" when the list is null.
        tsl_collectionEarNumber.setValue(collectionBean.getEar_number() != null ? ""+collectionBean.getEar_number().size() : "0");

        // Each URL is inserted at an increasing index from 0, so fetched items keep their server
        // order and come before any add button already in the list.
        if (collectionBean.getPicList() != null && collectionBean.getPicList().size() > 0) {//图片视频无害化证明
            int index = 0;
            for (String url : collectionBean.getPicList()) {
                PhotoItem mPic = new PhotoItem();
                mPic.setUrl(url);
                mPic.setItemType(1);
                collectionPhotoList.add(index++, mPic);
            }
        }
        photoAdapter.setNewData(collectionPhotoList);
        if (collectionBean.getVideoList() != null && collectionBean.getVideoList().size() > 0) {
            int index = 0;
            for (String url : collectionBean.getVideoList()) {
                PhotoItem mPic = new PhotoItem();
                mPic.setUrl(url);
                mPic.setItemType(1);
                collectionVideoList.add(index++, mPic);
            }
        }
        videoAdapter.setNewData(collectionVideoList);
    }

    /**
     * Collects the URLs of photo items only, leaving out the add button. An empty result is what
     * blocks submission.
     */
    private List<String> getImages(ImageAdapter adapter) {
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            PhotoItem item = adapter.getData().get(i);
            if (item.getItemType() == 1) {
                imgs.add(item.getUrl());
            }
        }
        return imgs;
    }

    /**
     * Same filtering as getImages, for the video grid.
     */
    private List<String> getVideos(VideoAdapter adapter) {
        List<String> videos = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            PhotoItem item = adapter.getData().get(i);
            if (item.getItemType() == 1) {
                videos.add(item.getUrl());
            }
        }
        return videos;
    }

    /**
     * 创建或更新收集记录信息
     */
    private void createCollect(String commit, String methodName) {
        // Returns at once while a request is pending or in view mode, and blocks further taps
        // until this call ends. Every early return below turns canClick back on.
        if (!canClick) return;
        canClick = false;
        // "1" means submit, and only then are the source, a quantity above 0, at least one photo
        // and the operator required. The empty string means stage, which skips these checks.
        if (commit.equals("1")) {
            if (collectionBean.getSource_name().equals("请选择")) {
                showToast("请选择来源");
                canClick = true;
                return;
            }
            if (collectionBean.getQuantity() <= 0) {
                showToast("数量输入有误");
                canClick = true;
                return;
            }
            if (getImages(photoAdapter).size() == 0) {
                showToast("请上传无害化照片");
                canClick = true;
                return;
            }
            if (TextUtils.isEmpty(collectionBean.getOperator())) {
                showToast("请填写操作人");
                canClick = true;
                return;
            }
        } else {
            // Staging always clears the ear tag list in the bean and on screen before sending, so
            // staged records are saved without ear tags.
            earNumbersList = new ArrayList<>();
            collectionBean.setEar_number(earNumbersList);
            tsl_collectionEarNumber.setValue("0");
        }
        // The grids are read into the bean only now, so media added or removed since loading is
        // what gets sent.
        collectionBean.setPicList(getImages(photoAdapter));
        collectionBean.setVideoList(getVideos(videoAdapter));
        showWaitProgress("");
        // The whole bean is sent as JSON, together with the method name chosen by onClick.
        String json = GsonUtil.obj2Json(collectionBean);
        collectionModel.createOrUpdateCollectionDetail(commit, json, methodName, data -> {
            hideWaitProgress();
            // On success, the "RefreshCollectRecord" broadcast is sent in both modes.
            BroadcastManager.getInstance(this).sendBroadcast("RefreshCollectRecord");
            if (TextUtils.isEmpty(commit)) {
                // After the first staging of a new record, the returned receiptId is stored in id
                // and on the bean. The next staging or submit then goes through updateOne instead
                // of creating a duplicate.
                if (data != null && id == 0) {
                    if (GsonUtil.parseJsonGetNode(data, "receiptId") != null) {
                        id = Long.parseLong(GsonUtil.parseJsonGetNode(data, "receiptId").toString());
                        collectionBean.setId(id);
                    }
                }
                showToast("暂存成功");
                canClick = true;
            } else {
                showToast("提交成功");
                // A successful submit closes the screen. A staged record stays open for more
                // edits.
                finishActivity();
            }
        }, error -> {
            hideWaitProgress();
            // Both failure paths show the server message and re-enable the buttons.
            if (TextUtils.isEmpty(commit)) {
                showToast("暂存失败："+error);
                canClick = true;
            } else {
                showToast("提交失败："+error);
                canClick = true;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing. Every case below assumes data is present.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // A captured photo or video is inserted at size - 1, just ahead of the trailing add
            // button, and only when the capture reports isSuccess.
            case 1000://图片
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                    photoAdapter.addData(photoAdapter.getData().size() - 1, photoItem);
                }
                break;
            case 999://视频
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                    videoAdapter.addData(videoAdapter.getData().size() - 1, photoItem);
                }
                break;
            // Product line picked. If no source has been chosen yet, the second-level type is
            // reset to 101. The second-level code then decides whether the third-level type and
            // unit are recomputed and shown or hidden.
            case 111:
                if (collectionBean.getSource_name().equals("请选择")) {
                    collectionBean.setBreed_second_type(101);
                }
                OptionItem option = (OptionItem) data.getSerializableExtra("Q");
                collectionBean.setProduct_type(Integer.parseInt(option.getType()));
                tsl_collectionProductType.setValue(option.getName());

                int secondType = collectionBean.getBreed_second_type();//二级分类码
                if (collectionBean.getProduct_type() == 1) {
                    // Only second-level codes 101 to 103 and 201 to 203 have third-level groups.
                    // For example, 102 takes the first type in its group and its unit, while 150
                    // hides both rows.
                    if ((secondType > 100 && secondType < 104) || (secondType > 200 && secondType < 204)) {
                        breedThirdList = MapConstants.getProductTypeGroup(collectionBean.getBreed_second_type());
                        collectionBean.setBreed_third_type(Integer.parseInt(breedThirdList.get(0).getType()));//三级分类码
                        collectionBean.setUnit(MapConstants.getAnimalToUnit(collectionBean.getBreed_second_type()));//单位
                        tsl_collectionBreedThirdType.setValue(MapConstants.getAnimalThreedType(collectionBean.getBreed_third_type()));//三级分类
                        tsl_collectionBreedThirdType.setVisibility(View.VISIBLE);
                        tl_collectionUnit.setVisibility(View.VISIBLE);
                    } else {
                        tsl_collectionBreedThirdType.setVisibility(View.GONE);
                        tl_collectionUnit.setVisibility(View.GONE);
                    }
                } else if (collectionBean.getProduct_type() == 2) {
                    breedThirdList = MapConstants.getProductionThirdList();//动物制品
                    collectionBean.setBreed_third_type(Integer.parseInt(breedThirdList.get(0).getType()));//三级分类码
                    tsl_collectionBreedThirdType.setValue(MapConstants.getCollectProductionMap().get(collectionBean.getBreed_third_type()));//三级分类
                    collectionBean.setUnit(7);//单位
                    tsl_collectionBreedThirdType.setVisibility(View.VISIBLE);
                    tl_collectionUnit.setVisibility(View.VISIBLE);
                } else {
                    tsl_collectionBreedThirdType.setVisibility(View.GONE);
                    tl_collectionUnit.setVisibility(View.GONE);
                }
                // The second-level label and the unit label are redrawn in every branch, because
                // the code or unit may have changed above.
                tsl_collectionBreedSecondType.setValue(MapConstants.getAnimalSecondType(collectionBean.getBreed_second_type()));
                tl_collectionUnit.setValue(MapConstants.getUnitValue(collectionBean.getUnit()));
                break;
            case 222:
                option = (OptionItem) data.getSerializableExtra("Q");
                // Second-level type picked. The breed type is the code's first digit, so "203"
                // gives 2.
                collectionBean.setBreed_second_type(Integer.valueOf(option.getType()));
                tsl_collectionBreedSecondType.setValue(option.getName());
                // The same 101–103 and 201–203 rule then decides whether the third-level type and
                // unit are reset from the group.
                collectionBean.setBreed_type(Integer.valueOf(option.getType().substring(0, 1)));//动物产品
                secondType = Integer.parseInt(option.getType());
                if (collectionBean.getProduct_type() == 1) {
                    if ((secondType < 104 && secondType > 100) || (secondType < 204 && secondType > 200)) {
                        breedThirdList = MapConstants.getProductTypeGroup(collectionBean.getBreed_second_type());
                        collectionBean.setUnit(MapConstants.getAnimalToUnit(collectionBean.getBreed_second_type()));
                        collectionBean.setBreed_third_type(Integer.valueOf(breedThirdList.get(0).getType()));
                        tsl_collectionBreedThirdType.setValue(MapConstants.getAnimalThreedType(collectionBean.getBreed_third_type()));//三级分类
                        tl_collectionUnit.setValue(MapConstants.getUnitValue(collectionBean.getUnit()));
                        tsl_collectionBreedThirdType.setVisibility(View.VISIBLE);
                        tl_collectionUnit.setVisibility(View.VISIBLE);
                    } else {
                        tsl_collectionBreedThirdType.setVisibility(View.GONE);
                        tl_collectionUnit.setVisibility(View.GONE);
                    }
                } else if (collectionBean.getProduct_type() == 2) {
                    collectionBean.setBreed_third_type(Integer.valueOf(breedThirdList.get(0).getType()));
                    tsl_collectionBreedThirdType.setValue(MapConstants.getCollectProductionMap().get(collectionBean.getBreed_third_type()));//三级分类
                    tl_collectionUnit.setValue(MapConstants.getUnitValue(collectionBean.getUnit()));
                    tsl_collectionBreedThirdType.setVisibility(View.VISIBLE);
                    tl_collectionUnit.setVisibility(View.VISIBLE);
                } else {
                    tsl_collectionBreedThirdType.setVisibility(View.GONE);
                    tl_collectionUnit.setVisibility(View.GONE);
                }
                break;
            case 444:
                // The ear tag picker returns the full selection, which replaces the old list both
                // on the bean and in the count.
                earNumbersList.clear();
                earNumbersList = data.getStringArrayListExtra("selectedMarks");
                tsl_collectionEarNumber.setValue(""+earNumbersList.size());
                collectionBean.setEar_number(earNumbersList);
                break;
            case 333://来源
                // Stores the chosen farm's id and name. Choosing a farm clears the placeholder
                // that blocks submission.
                RetailFarmBean farmBean = data.getParcelableExtra("farm");//选择农户
                collectionBean.setSource_id(farmBean.getFarmsId());
                collectionBean.setSource_name(farmBean.getFarmsName());
                tsl_collectionSource.setValue(farmBean.getFarmsName());
                break;
            case 666:
                // Death reason and third-level picks store the option's type code and show its
                // name.
                OptionItem deathReason = (OptionItem) data.getSerializableExtra("Q");
                tsl_collectionDeathReason.setValue(deathReason.getName());
                collectionBean.setDeath_reason(Integer.valueOf(deathReason.getType()));
                break;
            case 777:
                OptionItem productThirdType = (OptionItem) data.getSerializableExtra("Q");//三级分类
                tsl_collectionBreedThirdType.setValue(productThirdType.getName());//勾选类型
                collectionBean.setBreed_third_type(Integer.valueOf(productThirdType.getType()));//三级分类码
                break;
        }
    }

    /**
     * Every click is ignored once the record's status is 1. Otherwise the clicked view decides
     * which picker opens, or whether the record is staged or submitted.
     */
    @Override
    public void onClick(View v) {
        //详情里面不能再修改
        if (collectionBean.getStatus() == 1) return;
        switch (v.getId()) {
            case R.id.tsl_collectionSource://农户
                startActivityForResult(new Intent(this, SelectRetailFarmActivity.class).putExtra("forChoose", true), 333);
                break;
            case R.id.tv_collectionStorage://暂存
                // A record with no server number and no staged id is created. Any other record is
                // updated. The same rule applies to submitting.
                if (TextUtils.isEmpty(collectionBean.getNumber()) && id == 0) {
                    createCollect("", "app.djtCollectReports.createOne");//新增
                } else {
                    createCollect("", "app.djtCollectReports.updateOne");//修改
                }
                break;
            case R.id.tv_collectionCommit://提交
                if (TextUtils.isEmpty(collectionBean.getNumber()) && id == 0) {
                    createCollect("1", "app.djtCollectReports.createOne");//新增
                } else {
                    createCollect("1", "app.djtCollectReports.updateOne");//修改
                }
                break;
            case R.id.tsl_collectionProductType://产品线
                // Each option picker opens only when its list has entries. The picked OptionItem
                // comes back under extra "Q".
                if (collectTypeList != null && collectTypeList.size() > 0) {
                    Intent intent = new Intent(this, AreaChooseActivity.class);
                    intent.putExtra("BreedArea", (Serializable) collectTypeList);
                    intent.putExtra("title", "收集类型");
                    startActivityForResult(intent, 111);
                }
                break;
            case R.id.tsl_collectionBreedSecondType://动物二级类型
                if (breedSecondList != null && breedSecondList.size() > 0) {
                    Intent intent = new Intent(this, AreaChooseActivity.class);
                    intent.putExtra("BreedArea", (Serializable) breedSecondList);
                    startActivityForResult(intent, 222);
                }
                break;
            case R.id.tsl_collectionBreedThirdType://动物三级类型
                if (breedThirdList == null || breedThirdList.isEmpty()) return;
                Intent intent = new Intent(this, AreaChooseActivity.class);
                intent.putExtra("BreedArea", (Serializable) breedThirdList);
                startActivityForResult(intent, 777);
                break;
            case R.id.tsl_collectionDate:
                // Opens on the day the activity was created, and setMaxDate stops later days from
                // being picked.
                int mYear = calendar.get(Calendar.YEAR);
                int mMonth = calendar.get(Calendar.MONTH);
                int mDay = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // The picker's month is zero-based, so the label adds 1. The deprecated
                        // Date constructor takes the year minus 1900 and gives local midnight of
                        // the chosen day, which is stored as epoch milliseconds.
                        tsl_collectionDate.setValue(i + "-" + (i1 + 1) + "-" + i2);
                        collectionBean.setDate(new Date(i - 1900, i1, i2, 0, 0, 0).getTime());
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
                break;
            case R.id.tsl_collectionDeathReason://死亡原因
                if (deathReasonList == null || deathReasonList.isEmpty()) return;
                intent = new Intent(this, AreaChooseActivity.class);
                intent.putExtra("BreedArea", (Serializable) deathReasonList);
                startActivityForResult(intent, 666);
                break;
            case R.id.tsl_collectionEarNumber://点击添加耳标
                // In view mode, the existing tags are only listed, under request code 1, which
                // onActivityResult does not handle. Nothing opens when there are no tags.
                if (getIntent().hasExtra("RecordBean_Look")) {
                    if (earNumbersList != null && earNumbersList.size() > 0) {
                        Intent intentMark = new Intent(CollectRecordDetailActivity.this, EarTagsShowActivity.class);
                        intentMark.putExtra("earMarks", (Serializable) earNumbersList);
                        startActivityForResult(intentMark, 1);
                    }
                } else {
                    // Editable modes open the ear tag picker with the current selection and the
                    // chosen source farm's id. The result comes back as case 444.
                    Intent intentMark = new Intent(CollectRecordDetailActivity.this, EarTagsSelectActivity.class);
                    intentMark.putExtra("selectedMarks", (Serializable) earNumbersList);
                    intentMark.putExtra("farmId", collectionBean.getSource_id());
                    startActivityForResult(intentMark, 444);
                }
                break;
        }
    }

    @Override
    public int getChildLayoutId() {
        // Supplies the content layout that holds all the views findViewById looks up in initViews.
        return R.layout.view_addcollection;
    }
}

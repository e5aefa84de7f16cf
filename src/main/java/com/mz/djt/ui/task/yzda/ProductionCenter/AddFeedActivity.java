/*
 * Records one feed-use entry for the current farm. The form is filled from defaults for a new
 * entry, from a passed record for read-only viewing, or from a staged record for further editing.
 * Dates, area, feed type and identifiers are held in activity fields, and createFeed gathers them
 * with the text inputs into a FeedRecordBean. In offline mode that bean is saved or updated in the
 * local store. Otherwise any local photo paths are uploaded first and toNext resumes the send, or
 * the JSON is sent at once through submit, where staging keeps the screen open and a full submit
 * closes it.
 */
package com.mz.djt.ui.task.yzda.ProductionCenter;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.FeedRecordBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.contract.UploadImg;
import com.mz.djt.model.ProductionCenterModel;
import com.mz.djt.model.ProductionCentreModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.AliyunUploadFile;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.TvUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Implements UploadImg so that toNext can resume a submission after photo uploads. canClick guards
 * against a double send: createFeed clears it, and every validation failure, failed reply and
 * successful staging sets it back.
 */
public class AddFeedActivity extends BaseActivity implements View.OnClickListener, UploadImg {
    private Calendar calendar = Calendar.getInstance();

    private ImageView iv2, iv4, iv3, iv5;
    private TextView tv_addfeed_commit, tv_addfeed_storage;
    private TextView tv_addfeed_farmname, tv_addfeed_num, tv_addfeed_date, tv_addfeed_slzl, tv_addfeed_yzqy, tv_addfeed_scdate;
    private TextColLayout mCreateTime;
    private EditText et_addfeed_lsh, et_addfeed_qtslzl, et_addfeed_sccj, et_addfeed_yl;
    private RecyclerView rv_addfeed_slzp;
    private ImageAdapter imageAdapter;
    private RelativeLayout rl_addfeed_rq, rl_addFeed_number, rl_addfeed_slzl, rl_addfeed_yzqy, rl_addfeed_qtslzl, rl_addfeed_scrq;

    /**
     * area and feedtype hold option type codes parsed from OptionItem types, and a feedtype of 99
     * means another feed whose name must be typed in. The decimal digits of Breed_second_type
     * choose the default feed type in initAddData.
     */
    private int area, feedtype, Breed_second_type;
    private long Farm_id;
    private String Farm_name, number;
    /**
     * Epoch milliseconds. startDate and stopDate are set to now for a new entry and copied from
     * the bean for a staged one; no control on this screen changes them, while the two date
     * pickers update recordDate and productDate.
     */
    private long recordDate, productDate, startDate, stopDate;
    private TextView tv_addfeed_start_date, tv_addfeed_stop_date;
    private RelativeLayout rl_addfeed_start_date, rl_addfeed_stop_date;
    /**
     * Option lists used both for the pickers and for the defaults of a new entry.
     */
    private List<OptionItem> yzqu = MapConstants.getBreedAreaList();
    private List<OptionItem> slzl = MapConstants.getFeedTypeList();

    /**
     * Items of type 1 are photos with a url; a type 2 item is the add-photo tile, which add and
     * staged modes keep as the last item.
     */
    private List<PhotoItem> ws = new ArrayList<>();//展示列表
    /**
     * Stays false in view mode because only the add and staged branches set it, so createFeed does
     * nothing there.
     */
    private boolean canClick;
    /**
     * Record id sent with the bean; 0 together with an empty number makes the buttons use the
     * create action.
     */
    private long id = 0;

    /**
     * Local row of a draft from the local store, deleted once the server has it; 0 means nothing
     * to delete.
     */
    private long removeId;
    /**
     * True for a draft restored from the local store (it has no number), which the server does
     * not hold yet.
     */
    private boolean isLocalDraft;
    /**
     * Choices createFeed makes before photo uploads start, kept for toNext to send once uploading
     * finishes.
     */
    private String pendingToStatus;
    private String pendingApiMethod;
    private FeedRecordBean pendingBean;

    private ProductionCenterModel productionCenterModel;

    @Override
    public void initView() {
        setChildTitle("饲料记录");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        productionCenterModel = new ProductionCentreModelImp();
        initViews();
        // The intent extra picks the mode; without breedManagerBean only a passed record can be
        // viewed.
        if (ImApplication.breedManagerBean!=null && ImApplication.breedManagerBean != null) {
            if (getIntent().hasExtra("RecordBean_Look")) {
                initLookData();
            } else if (getIntent().hasExtra("RecordBean_Look_Storage")) {
                canClick = true;
                initLookStorageData();
            } else {
                canClick = true;
                initAddData();
            }
        } else if (getIntent().hasExtra("RecordBean_Look")) {
            initLookData();
        }
    }


    @Override
    public int getChildLayoutId() {
        return R.layout.view_addfeed;
    }

    private void initViews() {
        iv2 = findViewById(R.id.iv2);
        iv4 = findViewById(R.id.iv4);
        iv3 = findViewById(R.id.iv3);
        iv5 = findViewById(R.id.iv5);
        tv_addfeed_commit = findViewById(R.id.tv_addfeed_commit);
        tv_addfeed_storage = findViewById(R.id.tv_addfeed_storage);
        tv_addfeed_farmname = findViewById(R.id.tv_addfeed_farmname);
        rl_addFeed_number = findViewById(R.id.rl_addFeed_number);
        tv_addfeed_num = findViewById(R.id.tv_addfeed_num);
        tv_addfeed_yzqy = findViewById(R.id.tv_addfeed_yzqy);
        tv_addfeed_date = findViewById(R.id.tv_addfeed_date);
        tv_addfeed_slzl = findViewById(R.id.tv_addfeed_slzl);
        rl_addfeed_qtslzl = findViewById(R.id.rl_addfeed_qtslzl);
        tv_addfeed_scdate = findViewById(R.id.tv_addfeed_scdate);
        mCreateTime = findViewById(R.id.tcl_create_time);
        et_addfeed_lsh = findViewById(R.id.et_addfeed_lsh);
        et_addfeed_qtslzl = findViewById(R.id.et_addfeed_qtslzl);
        et_addfeed_sccj = findViewById(R.id.et_addfeed_sccj);
        et_addfeed_yl = findViewById(R.id.et_addfeed_yl);
        rv_addfeed_slzp = findViewById(R.id.rv_addfeed_slzp);
        // The row for another feed's name stays hidden until feed type 99 is chosen or loaded.
        rl_addfeed_qtslzl.setVisibility(View.GONE);

        rl_addfeed_yzqy = findViewById(R.id.rl_addfeed_yzqy);
        rl_addfeed_rq = findViewById(R.id.rl_addfeed_rq);
        rl_addfeed_slzl = findViewById(R.id.rl_addfeed_slzl);
        rl_addfeed_scrq = findViewById(R.id.rl_addfeed_scrq);

        rl_addfeed_yzqy.setOnClickListener(this);
        rl_addfeed_rq.setOnClickListener(this);
        rl_addfeed_scrq.setOnClickListener(this);
        tv_addfeed_commit.setOnClickListener(this);
        tv_addfeed_storage.setOnClickListener(this);

        // Decimal number keyboard for the quantity, which is sent as a string.
        et_addfeed_yl.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        imageAdapter = new ImageAdapter(this, ws);
        // Four columns of photo thumbnails.
        rv_addfeed_slzp.setLayoutManager(new GridLayoutManager(this, 4));
        rv_addfeed_slzp.setHasFixedSize(true);
        rv_addfeed_slzp.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A photo opens a gallery of all photo urls at the tapped position; since the add
                // tile sits after every photo, the adapter position is also the index in photos.
                // The add tile opens the camera, and its result is handled in onActivityResult.
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        List<String> photos = new ArrayList<>();
                        List<PhotoItem> data = adapter.getData();
                        for (PhotoItem w : data) {
                            if (w.getItemType() == 1) {
                                photos.add(w.getUrl());
                            }
                        }
                        new PhotosShowDialog(AddFeedActivity.this, photos, position).show();
                        break;
                    case 2:
                        Intent intent = new Intent(AddFeedActivity.this, CameraActivity.class);
                        intent.putExtra("Intent", 0);
                        startActivityForResult(intent, CameraActivity.CAMERA);
                        break;
                }
            }
        });

        // In view mode false is returned so the long press is not consumed and nothing can be
        // deleted.
        imageAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (getIntent().hasExtra("RecordBean_Look")) {
                return false;
            }
            if (adapter.getItemViewType(position) == 1) {
                // The item is removed only when the Snackbar action is pressed, at the position
                // captured when the long press happened.
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", view1 -> adapter.remove(position)).show();
            }
            return true;
        });

        et_addfeed_yl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String contents = s.toString();
                // Strips one leading zero per edit. s.replace fires this watcher again, so "007"
                // becomes "07" and then "7". A lone "0" is kept because its length is 1, and so
                // is a zero followed by a decimal point.
                if (s.toString().length() > 1 && contents.startsWith("0") && !contents.startsWith("0.")) {
                    s.replace(0, 1, "");
                }
            }
        });
    }

    /**
     * Defaults for a new entry: farm from breedManagerBean, first area option, today for every
     * date, and an add-photo tile.
     */
    void initAddData() {
        tv_addfeed_farmname.setText(ImApplication.breedManagerBean.getFarmsName());
        tv_addfeed_yzqy.setText(yzqu.size() > 0 ? yzqu.get(0).getName() : "");
        Breed_second_type = ImApplication.breedManagerBean.getAnimalTwoType();
        for (OptionItem oItem : slzl) {
            // A first digit of 1 selects the feed option whose type equals the third digit, so
            // such a value needs at least three digits; for example 123 matches option type "3".
            // Any other first digit sets feed type 4 on the first pass. If nothing matches,
            // feedtype stays 0 and the label stays as it was.
            if (String.valueOf(Breed_second_type).substring(0, 1).equals("1")) {
                if (String.valueOf(Breed_second_type).substring(2, 3).equals(oItem.getType())) {
                    tv_addfeed_slzl.setText(oItem.getName());
                    feedtype = Integer.parseInt(oItem.getType());
                    break;
                }
            } else {
                tv_addfeed_slzl.setText("禽饲料");
                feedtype = 4;
                break;
            }
        }
        tv_addfeed_date.setText(DateUtil.getYYYY_MM_DD(System.currentTimeMillis(), "yyyy-MM-dd"));
        tv_addfeed_scdate.setText(DateUtil.getYYYY_MM_DD(System.currentTimeMillis(), "yyyy-MM-dd"));
        Farm_id = ImApplication.breedManagerBean.getFarmsId();
        Farm_name = ImApplication.breedManagerBean.getFarmsName();
        recordDate = System.currentTimeMillis();
        productDate = System.currentTimeMillis();
        startDate = System.currentTimeMillis();
        stopDate = System.currentTimeMillis();

        // Falls back to area 1 when the area list is empty.
        area = yzqu.size() > 0 ? Integer.parseInt(yzqu.get(0).getType()) : 1;

        // The add tile goes in last, so photos taken later are inserted before it.
        PhotoItem w = new PhotoItem();
        w.setItemType(2);
        imageAdapter.addData(w);
    }

    /**
     * Read-only view: inputs and pickers are disabled and both buttons are hidden. No add tile is
     * added, so the grid shows only the record's photos.
     */
    private void initLookData() {
        iv2.setVisibility(View.GONE);
        iv4.setVisibility(View.GONE);
        iv5.setVisibility(View.GONE);

        mCreateTime.setVisibility(View.VISIBLE);
        rl_addfeed_yzqy.setClickable(false);
        rl_addfeed_rq.setClickable(false);
        rl_addfeed_scrq.setClickable(false);

        et_addfeed_lsh.setEnabled(false);
        et_addfeed_qtslzl.setEnabled(false);
        et_addfeed_yl.setEnabled(false);
        et_addfeed_sccj.setEnabled(false);
        tv_addfeed_commit.setVisibility(View.GONE);
        tv_addfeed_storage.setVisibility(View.GONE);
        rv_addfeed_slzp.setNestedScrollingEnabled(false);
        et_addfeed_lsh.setHint("");

        // With no bean the form stays blank.
        FeedRecordBean bean = (FeedRecordBean) getIntent().getSerializableExtra("RecordBean_Look");
        if (bean != null) {
            setText(bean);
            if (bean.getPicList() != null && bean.getPicList().size() > 0) {
                List<PhotoItem> list = new ArrayList<>();
                for (String l : bean.getPicList()) {
                    PhotoItem w = new PhotoItem();
                    w.setUrl(l);
                    w.setItemType(1);
                    list.add(w);
                }
                imageAdapter.setNewData(list);
            }
        }
    }

    /**
     * Loads every state field from the staged bean, so createFeed sends the same id, number and
     * dates back; the add tile is appended even when the bean is missing.
     */
    private void initLookStorageData() {
        List<PhotoItem> list = new ArrayList<>();
        FeedRecordBean bean = (FeedRecordBean) getIntent().getSerializableExtra("RecordBean_Look_Storage");
        if (bean != null) {
            setText(bean);
            if (bean.getPicList() != null && bean.getPicList().size() > 0) {
                for (String l : bean.getPicList()) {
                    PhotoItem w = new PhotoItem();
                    w.setUrl(l);
                    w.setItemType(1);
                    list.add(w);
                }
            }
            Breed_second_type = bean.getBreed_second_type();
            Farm_id = bean.getFarm_id();
            Farm_name = bean.getFarm_name();
            recordDate = bean.getDate();
            productDate = bean.getManufacturer_date();
            startDate = bean.getStart_date();
            stopDate = bean.getStop_date();
            area = bean.getArea();
            feedtype = bean.getFeed_type();
            number = bean.getNumber();
            id = bean.getId();
            // A bean with no number has not been sent to the server yet, so createFeed creates it
            // there instead of updating it.
            isLocalDraft = TextUtils.isEmpty(number);

        }
        PhotoItem w = new PhotoItem();
        w.setItemType(2);
        list.add(w);
        imageAdapter.setNewData(list);
    }

    /**
     * Fills only the views; callers set the state fields themselves, and view mode sets none.
     */
    void setText(FeedRecordBean bean) {
        tv_addfeed_farmname.setText(TvUtil.getText(bean.getFarm_name()));


        // The number row is shown only when the bean carries a number.
        if (bean.getNumber() != null && !TextUtils.isEmpty(bean.getNumber())) {
            rl_addFeed_number.setVisibility(View.VISIBLE);
            tv_addfeed_num.setText(TvUtil.getText(bean.getNumber()));
        }
        mCreateTime.setValue(DateUtil.getYYYY_MM_DD_HH_MM(bean.getCreated_at()));
        tv_addfeed_yzqy.setText(MapConstants.getBreedArea(String.valueOf(bean.getArea())));
        et_addfeed_lsh.setText(TvUtil.getText(bean.getStable_number()));
        tv_addfeed_date.setText(DateUtil.getYYYY_MM_DD(bean.getDate(), "yyyy-MM-dd"));
        tv_addfeed_slzl.setText(MapConstants.getFeedNameByType(bean.getFeed_type()));

        // Only feed type 99 shows and fills the row for another feed's name.
        if (bean.getFeed_type() == 99) {
            rl_addfeed_qtslzl.setVisibility(View.VISIBLE);
            et_addfeed_qtslzl.setText(TvUtil.getText(bean.getOther_type()));
        } else {
            rl_addfeed_qtslzl.setVisibility(View.GONE);
        }
        et_addfeed_yl.setText(TvUtil.getText(bean.getUsed_quantity()));
        et_addfeed_sccj.setText(TvUtil.getText(bean.getManufacturer()));

        tv_addfeed_scdate.setText(DateUtil.getYYYY_MM_DD(bean.getManufacturer_date(), "yyyy-MM-dd"));
    }

    /**
     * toStatus "1" is a full submit that requires a quantity, and "" is staging that accepts an
     * empty form; action is the API method name chosen by onClick.
     */
    private void createFeed(String toStatus, String action) {
        if (canClick) {
            canClick = false;
            String qtslzl = et_addfeed_qtslzl.getText().toString().trim();
            String lsh = et_addfeed_lsh.getText().toString().trim();
            String userQuantity = et_addfeed_yl.getText().toString().trim();
            String sccj = et_addfeed_sccj.getText().toString().trim();

            if (toStatus.equals("1")) {
                // Rejects an empty quantity or exactly "0"; a value such as "0.0" passes.
                if (TextUtils.isEmpty(userQuantity) || userQuantity.equals("0")) {
                    showToast("请输入饲料用量");
                    canClick = true;
                    return;
                }
                if (feedtype == 99) {
                    if (TextUtils.isEmpty(qtslzl)) {
                        showToast("请输入其他饲料种类名称");
                        canClick = true;
                        return;
                    }
                }
            }else {
                if (TextUtils.isEmpty(userQuantity)) {
                    // Staging sends "0" in place of an empty quantity.
                    userQuantity = "0";
                }
            }

            // The bean is always sent with status 0 and unit 7.
            FeedRecordBean bean = new FeedRecordBean();
            bean.setId(id);
            bean.setFarm_id(Farm_id);
            bean.setFarm_name(Farm_name);
            bean.setStatus(0);
            bean.setNumber(number);
            bean.setDate(recordDate);
            bean.setArea(area);
            bean.setStable_number(lsh);
            bean.setFeed_type(feedtype);
            bean.setOther_type(qtslzl);

            bean.setUnit(7);
            bean.setUsed_quantity(userQuantity);
            bean.setManufacturer(sccj);
            bean.setManufacturer_date(productDate);
            bean.setStart_date(startDate);
            bean.setStop_date(stopDate);

            // Only type 1 items are collected, so the add tile never reaches the picture list.
            List<String> mItems = new ArrayList<>();
            for (int i = 0; i < imageAdapter.getData().size(); i++) {
                PhotoItem w = imageAdapter.getData().get(i);
                if (w.getItemType() == 1) {
                    String url = w.getUrl();
                    mItems.add(url);
                }
            }
            bean.setPicList(mItems);
            bean.setBreed_second_type(Breed_second_type);
            // LitePal skips fields holding their default value on update, so staging calls
            // setToDefault to write a toCommitStatus of 0 over an earlier 1.
            if (ImApplication.offlineMode) {
                if (toStatus.equals("1")) {
                    bean.setToCommitStatus(1);
                } else {
                    bean.setToCommitStatus(0);
                    bean.setToDefault("toCommitStatus");
                }
                // A nonzero id updates that local row; otherwise a new row is saved.
                if (bean.getId() != 0) {
                    bean.update(bean.getId());
                } else {
                    bean.save();
                }
                // Offline, both submit and staging close the screen after storing locally.
                showToast("离线模式下单据将暂存在本地");
                setResult(RESULT_OK);
                finishActivity();
            } else {
                // A draft from the local store is created on the server, and its local row
                // (removeId) is deleted once the server has it.
                if (isLocalDraft) {
                    // The local row id moves to removeId and the bean id becomes 0, so the server
                    // creates the record through createOne.
                    removeId = bean.getId();
                    bean.setId(0);
                    action = "app.farmrecors.farmrecordsfeed.createOne";
                }
                // Local picture paths must be uploaded first; submission continues in toNext()
                List<String> localItems = new ArrayList<>();
                for (String item : mItems) {
                    if (isLocalPath(item)) {
                        localItems.add(item);
                    }
                }
                // One upload is started for each local path after the counter is reset, and the
                // bean and choices are kept for toNext, which sends them.
                if (localItems.size() > 0) {
                    uploadImgNum = 0;
                    for (int i = 0; i < localItems.size(); i++) {
                        uploadFile(localItems.get(i), localItems.size(), this);
                    }
                    pendingBean = bean;
                    pendingToStatus = toStatus;
                    pendingApiMethod = action;
                } else {
                    // The listed keys are stripped from the JSON before sending, so local-store
                    // and server-managed fields are not posted.
                    String param = GsonUtil.removeProperty(GsonUtil.obj2Json(bean), "toCommitStatus", "baseObjId", "city_id", "created_at", "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id");
                    submit(param, toStatus, action);
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so data is present in each case below.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Result of the feed type picker; type "99" reveals the row for another feed's name.
            case 777:
                OptionItem feedTypeItem = (OptionItem) data.getSerializableExtra("Q");
                tv_addfeed_slzl.setText(feedTypeItem.getName());
                feedtype = Integer.valueOf(feedTypeItem.getType());
                if (feedTypeItem.getType().equals("99")) {
                    rl_addfeed_qtslzl.setVisibility(View.VISIBLE);
                } else {
                    rl_addfeed_qtslzl.setVisibility(View.GONE);
                }
                break;
            // Result of the area picker; the option type becomes the numeric area code.
            case 888:
                OptionItem areaItem = (OptionItem) data.getSerializableExtra("Q");
                tv_addfeed_yzqy.setText(areaItem.getName());
                area = Integer.valueOf(areaItem.getType());
                break;
            // Only a successful capture adds a photo, holding the returned path, which is uploaded
            // when the form is sent.
            case CameraActivity.CAMERA:
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                if (isSuccess) {
                    String path = data.getStringExtra("result");
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(path);
                    photoItem.setItemType(1);
                    // Inserting at size minus one keeps the add tile last; for example with two
                    // photos and the tile, the new photo goes to index 2 and the tile moves to 3.
                    imageAdapter.addData(imageAdapter.getData().size() - 1, photoItem);
                    rv_addfeed_slzp.scrollToPosition(imageAdapter.getData().size() - 1);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.rl_addfeed_yzqy) {
            // The area options go to AreaChooseActivity, and request code 888 routes the choice
            // back.
            Intent areaIntent = new Intent(this, AreaChooseActivity.class);
            areaIntent.putExtra("BreedArea", (Serializable) yzqu);
            startActivityForResult(areaIntent, 888);
        } else if (i == R.id.rl_addfeed_rq) {
            // The date TextView goes to the picker, and the callback keeps the chosen milliseconds
            // in recordDate, which createFeed sends.
            DateUtil.datePickerShow(this, 1, tv_addfeed_date, new DateUtil.OnDateSelectListener() {

                @Override
                public void onDateSelectListener(long date) {
                    recordDate = date;
                }
            });
        } else if (i == R.id.rl_addfeed_slzl) {
            Intent feedTypeIntent = new Intent(this, AreaChooseActivity.class);
            feedTypeIntent.putExtra("BreedArea", (Serializable) slzl);
            startActivityForResult(feedTypeIntent, 777);
        } else if (i == R.id.rl_addfeed_scrq) {
            // Same picker for the production date, stored in productDate.
            DateUtil.datePickerShow(this, 1, tv_addfeed_scdate, new DateUtil.OnDateSelectListener() {

                @Override
                public void onDateSelectListener(long date) {
                    productDate = date;
                }
            });
        } else if (i == R.id.tv_addfeed_commit) {
            // A record with neither number nor id is created and any other is updated; createFeed
            // still switches a local draft to create.
            if (TextUtils.isEmpty(number) && id == 0) {
                createFeed("1", "app.farmrecors.farmrecordsfeed.createOne");
            } else {
                createFeed("1", "app.farmrecors.farmrecordsfeed.updateByIdOrNumber");
            }
        } else if (i == R.id.tv_addfeed_storage) {
            // Staging uses the same action choice with an empty toStatus.
            if (TextUtils.isEmpty(number) && id == 0) {
                createFeed("", "app.farmrecors.farmrecordsfeed.createOne");
            } else {
                createFeed("", "app.farmrecors.farmrecordsfeed.updateByIdOrNumber");
            }
        }
    }

    /**
     * Rebuilds the picture list in its grid order, replacing each local path with
     * AliyunUploadFile.baseUrl, a slash and that path's object key, while urls that are not local
     * paths pass through unchanged.
     */
    @Override
    public void toNext() {
        // Relies on the pending fields having been set by createFeed before the uploads began.
        List<String> mItems = new ArrayList<>();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            PhotoItem w = imageAdapter.getData().get(i);
            if (w.getItemType() == 1) {
                String url = w.getUrl();
                if (isLocalPath(url)) {
                    url = AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(url);
                }
                mItems.add(url);
            }
        }
        pendingBean.setPicList(mItems);
        // pendingApiMethod and the id are the ones createFeed chose, so a record the server holds
        // is updated and a new one or a local draft is created.
        String param = GsonUtil.removeProperty(GsonUtil.obj2Json(pendingBean), "toCommitStatus", "baseObjId", "city_id", "created_at", "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id");
        submit(param, pendingToStatus, pendingApiMethod);
    }

    /**
     * Sends the JSON with the chosen status and action; on success a RefreshFeedRecord broadcast
     * goes out whether the call was staging or a full submit.
     */
    private void submit(String param, String toStatus, String action) {
        productionCenterModel.createOrUpdateFeedRecord(param, toStatus, action, new SuccessListener() {
            @Override
            public void onSuccess(String string) {
                BroadcastManager.getInstance(AddFeedActivity.this).sendBroadcast("RefreshFeedRecord");
                // An empty toStatus means staging. The returned receiptId becomes id when none was
                // known or the local copy was just sent, so later saves go through the update
                // action, and the activity stays open. A full submit closes the activity.
                if (TextUtils.isEmpty(toStatus)) {
                    // For example a first staging of a new record with receiptId 57 sets id to 57,
                    // so the next button press picks the update action.
                    if (string != null && (id == 0 || removeId != 0)) {
                        id = Long.parseLong(GsonUtil.parseJsonGetNode(string, "receiptId").toString());
                    }
                    if (removeId != 0) {
                        // Removes the locally stored copy that was just sent; removeId is nonzero
                        // only for a draft from the local store.
                        DataSupport.delete(FeedRecordBean.class, removeId);
                        removeId = 0;
                        isLocalDraft = false;
                    }
                    showToast("暂存成功");
                    canClick = true;
                } else {
                    // A full submit also deletes the local row of a draft that was just sent
                    // before closing.
                    if (removeId != 0) {
                        DataSupport.delete(FeedRecordBean.class, removeId);
                    }
                    showToast("提交成功");
                    finishActivity();
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String string) {
                // Either failure shows the server message and sets canClick back so the user can
                // try again.
                if (TextUtils.isEmpty(toStatus)) {
                    showToast("暂存失败：" + string);
                    canClick = true;
                } else {
                    showToast("提交失败：" + string);
                    canClick = true;
                }
            }
        });
    }
}

/*
 * Shows a harmless-disposal declaration form for a single cow record in one of two modes:
 * read-only viewing of an existing HandleBean passed as "RecordBean_Look", or creating a new one
 * prefilled from the "cowBean" extra. The field hb holds the record state. Defaults set in
 * initView, text watchers, date and option pickers and onActivityResult all write into it, and
 * createHandle serializes it to JSON and submits it. Photo and video grids are backed by ws_whhzp
 * and ws_sp. In add mode each grid ends with a placeholder item of type 2 that launches capture;
 * results are inserted just before it. The canClick flag blocks repeated submissions while a
 * request is in flight.
 */
package com.mz.djt.ui.archives.CowRecordCenter;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import com.mz.djt.R;
import com.mz.djt.bean.CowRecordInOutBean;
import com.mz.djt.bean.HandleBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.AntiepidemicCenterModel;
import com.mz.djt.model.AntiepidemicCenterModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.SelectVideoActivity;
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
import java.util.List;

/**
 * Implements View.OnClickListener itself, so every row that gets setOnClickListener(this) is
 * dispatched by view id in onClick.
 */
public class CowHarmlessFocusActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout rl_addhandle_yzqy, rl_addhandle_clrq, rl_addhandle_pz, rl_addhandle_swyy, rl_quantity,rl_collectType,rl_cowNumber;
    /**
     * Option lists are loaded only in add mode and stay null in look mode, where the rows that
     * would open them are not clickable.
     */
    private List<OptionItem> productTypeList;
    private List<OptionItem> collectTypeList;
    private List<OptionItem> swyy;
    private EditText et_addhandle_lsh, et_addhandle_czr, et_addhandle_bz;

    private TextView tv_addhandle_num, tv_addhandle_storage, tv_addhandle_farmname, tv_addhandle_clrq,
                                     tv_addhandle_yzqy, tv_addhandle_xz, tv_addhandle_pz, tv_addhandle_unit,
                                     tv_addhandle_swyy, tv_addhandle_clfs, tv_addhandle_ebh;
    private TextView tv_collectType;
    private ImageView ivpt;

    private TextView tv_addhandle_commit;
    private AntiepidemicCenterModel antiepidemicCenterModel;
    /**
     * Record being viewed or built; setText renders it and createHandle serializes it.
     */
    private HandleBean hb;
    /**
     * Submission lock. It starts false and is set true only in add mode, so createHandle does
     * nothing in look mode.
     */
    private boolean canClick;
    private ImageAdapter whhzp_imgAdapter;
    private VideoAdapter sp_videoAdapter;
    /**
     * These lists are handed to the adapters, so adapter edits and these lists refer to the same
     * data.
     */
    private List<PhotoItem> ws_whhzp = new ArrayList<>();
    private List<PhotoItem> ws_sp = new ArrayList<>();
    private Calendar calendar = Calendar.getInstance();
    private CowRecordInOutBean cowBean;
    private RecyclerView rv_addhandle_whhzp, rv_addhandle_sp;
    /**
     * Indicator images hidden per mode. iv4 is shown only when a collection type other than 1
     * makes the rl_addhandle_pz row selectable.
     */
    private ImageView iv1,iv2,iv4,iv5,iv6,iv7,iv3;
    private TextView tv_cowNumber;

    @Override
    public void initView() {
        setChildTitle("无害化申报");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        antiepidemicCenterModel = new AntiepidemicCenterModelImp();
        initViews();
        // Mode is decided by the presence of this extra. The long-click listeners check the same
        // key to block deletions.
        if (getIntent().hasExtra("RecordBean_Look")) {//查看已有记录
            hb = (HandleBean) getIntent().getSerializableExtra("RecordBean_Look");
            initLookData();

        } else {
            hb = new HandleBean();
            collectTypeList = MapConstants.getCollectTypeList();
            productTypeList = MapConstants.getProductionThirdList();
            // setOnClickListener also makes the view clickable, so setClickable(false) must come
            // after it; the row stays inert until case 111 enables it.
            rl_addhandle_pz.setOnClickListener(this);
            rl_addhandle_pz.setClickable(false);
            swyy = MapConstants.getHarmlessDeathList();
            // Add mode requires this extra, since every prefill line below dereferences
            // cowBean.getCowRecord().
            cowBean=(CowRecordInOutBean)getIntent().getSerializableExtra("cowBean");

            canClick = true;
            hb.setArea(cowBean.getCowRecord().getArea());
            hb.setBreed_type(1);
            hb.setBreed_second_type(cowBean.getCowRecord().getBreed_second_type());
            hb.setBreed_third_type(cowBean.getCowRecord().getBreed_third_type());
            hb.setCow_number(cowBean.getCowRecord().getCow_number());
            hb.setCow_record_id(cowBean.getCowRecord().getId());
            hb.setFarm_id(cowBean.getCowRecord().getFarm_id());
            hb.setFarm_name(cowBean.getCowRecord().getFarm_name());
            // Quantity is fixed at "1" and its row is hidden in initViews. Unit 1 matches the unit
            // that case 111 restores for collection type 1.
            hb.setQuantity("1");
            hb.setUnit(1);
            hb.setType(1);
            // Always a one-element list, with an empty string in place of a null tag, so setText's
            // get(0) has an element to read.
            List<String> list = new ArrayList<>();
            list.add(cowBean.getCowRecord().getEar_tag_number() == null ? "" : cowBean.getCowRecord().getEar_tag_number());
            hb.setEar_tag_number(list);
            // Defaults to the first death reason in the list. This needs a non-empty list whose
            // type string parses as an integer.
            hb.setDeath_reason(Integer.parseInt(swyy.get(0).getType()));
            hb.setDate(System.currentTimeMillis());
            hb.setIs_from(2);
            hb.setTreatment(1);
            hb.setOperator(cowBean.getCowRecord().getOwner_name());
            hb.setStable_id(cowBean.getCowRecord().getStable_id());
            hb.setStable_number(cowBean.getCowRecord().getStable_number());
            // Product type 1 pairs with breed_third_type taken from the cow record, the same
            // pairing case 111 restores when type 1 is picked again.
            hb.setProduct_type(1);
            hb.setStatus(0);
            initAddData();
        }

    }
    /**
     * Binds widgets and applies the settings both modes share. Mode-specific changes are made
     * afterwards by initAddData or initLookData.
     */
    private void initViews() {
        tv_addhandle_farmname = (TextView) findViewById(R.id.tv_addhandle_farmname);
        tv_addhandle_num = (TextView) findViewById(R.id.tv_addhandle_num);
        et_addhandle_lsh = (EditText) findViewById(R.id.et_addhandle_lsh);
        tv_addhandle_yzqy = (TextView) findViewById(R.id.tv_addhandle_yzqy);
        tv_addhandle_clrq = (TextView) findViewById(R.id.tv_addhandle_clrq);
        tv_addhandle_xz = (TextView) findViewById(R.id.tv_addhandle_xz);
        tv_addhandle_pz = (TextView) findViewById(R.id.tv_addhandle_pz);
        tv_addhandle_unit = (TextView) findViewById(R.id.harmlessUnit);
        tv_addhandle_swyy = (TextView) findViewById(R.id.tv_addhandle_swyy);
        tv_addhandle_clfs = (TextView) findViewById(R.id.tv_addhandle_clfs);
        tv_addhandle_ebh = (TextView) findViewById(R.id.tv_addhandle_ebh);
        et_addhandle_czr = (EditText) findViewById(R.id.et_addhandle_czr);
        et_addhandle_bz = (EditText) findViewById(R.id.et_addhandle_bz);

        rv_addhandle_whhzp = (RecyclerView) findViewById(R.id.rv_addhandle_whhzp);
        rv_addhandle_sp = (RecyclerView) findViewById(R.id.rv_addhandle_sp);

        rl_addhandle_yzqy = (RelativeLayout) findViewById(R.id.rl_addhandle_yzqy);
        rl_addhandle_clrq = (RelativeLayout) findViewById(R.id.rl_addhandle_clrq);
        rl_addhandle_pz = (RelativeLayout) findViewById(R.id.rl_addhandle_pz);
        rl_addhandle_swyy = (RelativeLayout) findViewById(R.id.rl_addhandle_swyy);
        rl_quantity = (RelativeLayout) findViewById(R.id.rl_quantity);
        tv_addhandle_commit = (TextView) findViewById(R.id.tv_addhandle_commit);

        tv_addhandle_storage = (TextView) findViewById(R.id.tv_addhandle_storage);
        tv_addhandle_storage.setVisibility(View.GONE);

        rl_cowNumber = (RelativeLayout) findViewById(R.id.rl_cowNumber);
        rl_cowNumber.setVisibility(View.VISIBLE);
        tv_cowNumber= (TextView) findViewById(R.id.tv_cowNumber);

        iv1= (ImageView) findViewById(R.id.iv1);
        iv2= (ImageView) findViewById(R.id.iv2);
        iv3= (ImageView) findViewById(R.id.iv3);
        iv4= (ImageView) findViewById(R.id.iv4);
        iv5= (ImageView) findViewById(R.id.iv5);
        iv6= (ImageView) findViewById(R.id.iv6);
        iv7= (ImageView) findViewById(R.id.iv7);

        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv4.setVisibility(View.GONE);
        iv6.setVisibility(View.GONE);
        iv7.setVisibility(View.GONE);
        // The stable-number field only displays hb's stable_number and cannot be edited.
        et_addhandle_lsh.setHint("");
        et_addhandle_lsh.setEnabled(false);
        rl_addhandle_yzqy.setClickable(false);
        rl_addhandle_pz.setClickable(false);

        rl_quantity.setVisibility(View.GONE);
        // Listeners are attached here in both modes. initLookData later calls setClickable(false)
        // to override the clickability these calls turn on.
        rl_addhandle_clrq.setOnClickListener(this);
        rl_addhandle_swyy.setOnClickListener(this);
        tv_addhandle_commit.setOnClickListener(this);

        rl_collectType = (RelativeLayout)findViewById(R.id.harmlessCollectType);
        rl_collectType.setVisibility(View.VISIBLE);
        tv_collectType=(TextView)findViewById(R.id.tv_addhandle_collectType);
        ivpt=(ImageView)findViewById(R.id.ivpt);


        // The shared layout is relabelled with this screen's declaration texts.
        TextView textView1=(TextView)findViewById(R.id.harmlessDeclare);
        textView1.setText("无害化申报");

        TextView textView2=(TextView)findViewById(R.id.harmlessDate);
        textView2.setText("申报日期");

        TextView textView3=(TextView)findViewById(R.id.harmlessScene);
        textView3.setText("现场采集");

        whhzp_imgAdapter = new ImageAdapter(this,ws_whhzp);
        sp_videoAdapter = new VideoAdapter(this, ws_sp);
        // Request codes 1000 and 999 identify photo and video results in onActivityResult.
        initImgAdapter(rv_addhandle_whhzp,whhzp_imgAdapter,1000);
        initVideoAdapter(rv_addhandle_sp,sp_videoAdapter,999);
    }
    /**
     * Sets up a 4-column photo grid. Item type 1 is an existing photo that opens a viewer; type 2
     * is the placeholder that starts CameraActivity for the given request code.
     */
    private void initImgAdapter(RecyclerView recyclerView, ImageAdapter imgAdapter, final int requestCode){
        recyclerView.setLayoutManager(new GridLayoutManager(CowHarmlessFocusActivity.this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int itemViewType = adapter.getItemViewType(position);
                switch (itemViewType) {
                    case 1:
                        List<PhotoItem> list = adapter.getData();
                        // Only type-1 URLs are collected. Because the placeholder sits last, a
                        // photo's adapter position equals its index here. For data [p0, p1, add],
                        // tapping p1 passes position 1 and strings is [p0, p1].
                        List<String> strings = new ArrayList<>();
                        for (PhotoItem imgPath : list) {
                            if(imgPath.getItemType() == 1) {
                                strings.add(imgPath.getUrl());
                            }
                        }
                        new PhotosShowDialog(CowHarmlessFocusActivity.this, strings,position).show();
                        break;
                    case 2:
                        Intent intent = new Intent(CowHarmlessFocusActivity.this, CameraActivity.class);
                        CowHarmlessFocusActivity.this.startActivityForResult(intent, requestCode);
                        break;
                }
            }
        });
        // In look mode, returning false leaves the long press unconsumed and nothing is deleted.
        // Otherwise only type-1 items offer a Snackbar confirmation before removal.
        imgAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (getIntent().hasExtra("RecordBean_Look")){
                return false;
            }
            int itemViewType = adapter.getItemViewType(position);
            if(itemViewType == 1) {
                Snackbar.make(view,"确认删除？", Snackbar.LENGTH_LONG)
                        .setAction("确定", view1 -> adapter.remove(position))
                        .show();
            }
            // The event is consumed even for the placeholder, although no deletion is offered for
            // it.
            return true;
        });
    }

    /**
     * Same grid pattern as the photo grid. A type-1 item opens its URL with ACTION_VIEW, and the
     * type-2 placeholder starts SelectVideoActivity.
     */
    private void initVideoAdapter(RecyclerView recyclerView, VideoAdapter videoAdapter, final int requestCode){
        recyclerView.setLayoutManager(new GridLayoutManager(CowHarmlessFocusActivity.this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int itemViewType = adapter.getItemViewType(position);
                switch (itemViewType){
                    case 1:
                        if (adapter.getItem(position) != null){
                            Uri uri = Uri.parse(((PhotoItem) adapter.getItem(position)).getUrl());
                            Intent intentt = new Intent(Intent.ACTION_VIEW);
                            intentt.setData(uri);
                            startActivity(intentt);
                        }
                        break;
                    case 2:
                        Intent intent = new Intent(CowHarmlessFocusActivity.this, SelectVideoActivity.class);
                        CowHarmlessFocusActivity.this.startActivityForResult(intent, requestCode);
                        break;
                }
            }
        });
        videoAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (getIntent().hasExtra("RecordBean_Look")){
                return false;
            }
            int itemViewType = adapter.getItemViewType(position);
            if(itemViewType == 1) {
                Snackbar.make(view,"确认删除？", Snackbar.LENGTH_LONG)
                        .setAction("确定", view12 -> adapter.remove(position))
                        .show();
            }
            return true;
        });
    }

    /***
     * 新增时创建必要的数据
     */
    private void initAddData() {

        rl_collectType.setOnClickListener(this);
        ivpt.setVisibility(View.VISIBLE);

        if (hb != null) {
            // setText runs before the watchers are attached, so filling the fields does not
            // trigger them. The values already come from hb.
            setText();
            et_addhandle_czr.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The operator in hb follows every edit. createHandle validates this value,
                    // not the EditText.
                    hb.setOperator(s.toString());
                }
            });
            et_addhandle_bz.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    hb.setRemark(s.toString());
                }
            });
        }
        // One type-2 PhotoItem instance is added as the trailing placeholder in both grids.
        // getImages and getVideos skip it because they keep only type 1.
        PhotoItem photoItem = new PhotoItem();
        photoItem.setItemType(2);
        whhzp_imgAdapter.addData(photoItem);

        sp_videoAdapter.addData(photoItem);

    }

    /***
     * 查看已有记录时初始化界面
     */
    private void initLookData() {
        // These rows got listeners in initViews, which made them clickable, so they are switched
        // off again here.
        rl_addhandle_clrq.setClickable(false);
        rl_addhandle_swyy.setClickable(false);
        tv_addhandle_commit.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
        iv5.setVisibility(View.GONE);
        iv6.setVisibility(View.GONE);

        et_addhandle_bz.setEnabled(false);
        et_addhandle_czr.setEnabled(false);
        et_addhandle_czr.setHint("");
        et_addhandle_bz.setHint("");
        if (hb != null) {
            setText();
            // Stored URLs are wrapped as type-1 items so the adapters render them as media rather
            // than placeholders.
            if (hb.getPicList() != null && hb.getPicList().size() > 0) {
                for (String s : hb.getPicList()) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(s);
                    photoItem.setItemType(1);
                    ws_whhzp.add(photoItem);
                }
                whhzp_imgAdapter.setNewData(ws_whhzp);
            }
            if (hb.getVideoList() != null && hb.getVideoList().size() > 0) {
                for (String s : hb.getVideoList()) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(s);
                    photoItem.setItemType(1);
                    ws_sp.add(photoItem);
                }
                sp_videoAdapter.setNewData(ws_sp);
            }
        }
    }



    /**
     * Copies hb into the widgets and is used by both modes. The product field chooses its lookup
     * by product_type. Type 1 uses the animal third-type name; any other value uses the
     * collection-production map.
     */
    private void setText() {

        tv_collectType.setText(MapConstants.getCollectTypeMap().get(hb.getProduct_type()));
        tv_addhandle_num.setText(TvUtil.getText(hb.getNumber()));
        et_addhandle_bz.setText(TvUtil.getText(hb.getRemark()));
        tv_addhandle_farmname.setText(hb.getFarm_name());
        et_addhandle_lsh.setText(hb.getStable_number());
        tv_addhandle_clrq.setText(DateUtil.getYYYY_MM_DD(hb.getDate(), "yyyy-MM-dd"));
        tv_addhandle_yzqy.setText(MapConstants.getBreedArea(String.valueOf(hb.getArea())));
        tv_addhandle_xz.setText(MapConstants.getAnimalSecondType(hb.getBreed_second_type()));
        tv_addhandle_pz.setText(hb.getProduct_type()==1?MapConstants.getAnimalThreedType(hb.getBreed_third_type()):MapConstants.getCollectProductionMap().get(hb.getBreed_third_type()));
        tv_addhandle_unit.setText(MapConstants.getUnitValue(hb.getUnit()));
        tv_addhandle_swyy.setText(MapConstants.getHarmlessDeath(hb.getDeath_reason()));
        // The treatment label is a constant here, matching the treatment value 1 set in add mode.
        tv_addhandle_clfs.setText("集中处理");
        et_addhandle_czr.setText(hb.getOperator() == null ? "" : hb.getOperator());
        // A non-null ear tag list must have at least one entry. Add mode guarantees this with its
        // one-element list.
        tv_addhandle_ebh.setText(hb.getEar_tag_number() == null ? "" : hb.getEar_tag_number().get(0));
        tv_cowNumber.setText(hb.getCow_number());

    }

    /**
     * 获取图片集合
     */
    private List<String> getImages(ImageAdapter imageAdapter) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            PhotoItem photoItem = imageAdapter.getData().get(i);
            if (photoItem.getItemType() == 1){
                list.add(photoItem.getUrl());
            }
        }
        return list;
    }

    /**
     * 获取视频集合
     */
    private List<String> getVideos(VideoAdapter videoAdapter) {
        List<String> list = new ArrayList<>();

        for (int i = 0; i < videoAdapter.getData().size(); i++) {
            PhotoItem photoItem = videoAdapter.getData().get(i);
            if (photoItem.getItemType() == 1){
                list.add(photoItem.getUrl());
            }
        }

        return list;
    }

    /**
     * 创建 或 修改
     *
     * @param type        为 "1" 时校验照片和操作人
     * @param allocateUrl 接口方法名
     */
    private void createHandle(String type, String allocateUrl) {
        // The lock is taken before validation. Every early return and the failure callback release
        // it; the success path finishes the activity instead.
        if (!canClick) {
            return;
        }
        canClick = false;
        // Validation runs only for type "1", the only value onClick passes. It requires at least
        // one photo and a non-empty operator.
        if (type.equals("1")) {

            if (getImages(whhzp_imgAdapter).size()==0){
                showToast("请上传无害化照片");
                canClick = true;
                return;
            }

            if (TextUtils.isEmpty(hb.getOperator())){
                showToast("请填写操作人");
                canClick = true;
                return;
            }
        }

        showWaitProgress("");
        // Media lists are rebuilt from the adapters at submit time, so removals and additions made
        // in the grids are what gets sent.
        hb.setPicList(getImages(whhzp_imgAdapter));
        hb.setVideoList(getVideos(sp_videoAdapter));
        String json = GsonUtil.obj2Json(hb);
        // These keys are removed from the serialized record before it is sent.
        json = GsonUtil.removeProperty(json, "city_id", "created_at",
                "delete_flag", "province_id", "region_id", "street_id", "updated_at",
                "village_id");
        antiepidemicCenterModel.createOrUpdateHarmless(json, type, allocateUrl, new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                hideWaitProgress();
                // This broadcast lets other screens listening for "RefreshHandleRecord" reload
                // their lists after a successful submission.
                BroadcastManager.getInstance(CowHarmlessFocusActivity.this).sendBroadcast("RefreshHandleRecord");
                showToast("提交成功");
                finishActivity();
            }
        }, new FailureListener() {
            @Override
            public void onError(String msg) {
                hideWaitProgress();
                showToast("提交失败：" + msg);
                canClick = true;
            }
        });

    }


    @Override
    public int getChildLayoutId() {
        return R.layout.view_addhandle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1000:
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                    // Inserting at size - 1 keeps the placeholder last. For data [placeholder]
                    // (size 1) the photo goes to index 0, giving [photo, placeholder].
                    whhzp_imgAdapter.addData(whhzp_imgAdapter.getData().size() - 1, photoItem);
                }
                break;
            case 999:
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                    sp_videoAdapter.addData(sp_videoAdapter.getData().size() - 1, photoItem);
                }
                break;
            case 666:
                OptionItem optionItem = (OptionItem) data.getSerializableExtra("Q");
                tv_addhandle_swyy.setText(optionItem.getName());
                // The option's type string must parse as an integer to be stored as the death
                // reason.
                hb.setDeath_reason(Integer.valueOf(optionItem.getType()));
                break;
            case 777:
                OptionItem optionItem1 = (OptionItem) data.getSerializableExtra("Q");
                tv_addhandle_pz.setText(optionItem1.getName());
                hb.setBreed_third_type(Integer.valueOf(optionItem1.getType()));
                break;
            case 111:
                //收集类型
                OptionItem optionItem2 = (OptionItem) data.getSerializableExtra("Q");
                hb.setProduct_type(Integer.parseInt(optionItem2.getType()));
                tv_collectType.setText(MapConstants.getCollectTypeMap().get(hb.getProduct_type()));
                // Collection type 1 restores unit 1 and the cow record's breed third type, and
                // locks the product row. Any other type sets unit 7, defaults to the first
                // productTypeList entry and unlocks the row so case 777 can change it.
                if (hb.getProduct_type()==1){
                    hb.setUnit(1);
                    hb.setBreed_third_type(cowBean.getCowRecord().getBreed_third_type());
                    tv_addhandle_unit.setText(MapConstants.getUnitValue(hb.getUnit()));
                    tv_addhandle_pz.setText(MapConstants.getAnimalThreedType(hb.getBreed_third_type()));
                    rl_addhandle_pz.setClickable(false);
                    iv4.setVisibility(View.GONE);
                }else{
                    hb.setUnit(7);
                    hb.setBreed_third_type(Integer.parseInt(productTypeList.get(0).getType()));
                    rl_addhandle_pz.setClickable(true);
                    iv4.setVisibility(View.VISIBLE);
                    tv_addhandle_pz.setText(MapConstants.getCollectProductionMap().get(hb.getBreed_third_type()));
                    tv_addhandle_unit.setText(MapConstants.getUnitValue(hb.getUnit()));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.harmlessCollectType:
                Intent intentq = new Intent(CowHarmlessFocusActivity.this, AreaChooseActivity.class);
                intentq.putExtra("BreedArea", (Serializable) collectTypeList);
                intentq.putExtra("title", "收集类型");
                startActivityForResult(intentq, 111);
                break;
            case R.id.rl_addhandle_clrq:
                // The picker writes the chosen date into tv_addhandle_clrq, and this callback
                // stores the selected time in hb for submission.
                DateUtil.datePickerShow(CowHarmlessFocusActivity.this, 1, tv_addhandle_clrq, new DateUtil.OnDateSelectListener() {
                    @Override
                    public void onDateSelectListener(long time) {
                        hb.setDate(time);
                    }
                });
                break;
            case R.id.rl_addhandle_swyy:
                Intent intentt = new Intent(CowHarmlessFocusActivity.this, AreaChooseActivity.class);
                intentt.putExtra("BreedArea", (Serializable) swyy);
                startActivityForResult(intentt, 666);
                break;
            case R.id.rl_addhandle_pz:
                Intent intent = new Intent(CowHarmlessFocusActivity.this, AreaChooseActivity.class);
                intent.putExtra("BreedArea", (Serializable) productTypeList);
                startActivityForResult(intent, 777);
                break;
            case R.id.tv_addhandle_commit:
                // Passes "1" so createHandle runs photo and operator validation before submitting
                // to this method name.
                createHandle("1", "app.farmrecords.farmrecordsHarmlessesNoCenter.createOne"); //创建无害化申报
                break;
        }
    }

}

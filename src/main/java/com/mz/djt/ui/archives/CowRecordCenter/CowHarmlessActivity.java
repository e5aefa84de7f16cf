/*
 * Shows a form for one cow's HandleBean and submits it through AntiepidemicCenterModel. It runs in
 * one of two modes: read-only, from a "RecordBean_Look" extra, or add mode, prefilled from a
 * "cowBean" extra. initView picks the mode, initViews binds the widgets and the two media grids,
 * and setText copies hb into the widgets. In add mode, TextWatchers, the date picker and the
 * option pickers write user edits back into hb. Photos and videos arrive through onActivityResult
 * and sit ahead of a trailing add placeholder; createHandle filters out the placeholder,
 * serializes hb to JSON and posts it, with canClick blocking repeat submissions.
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

public class CowHarmlessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Single source of truth for what gets submitted: widgets display it via setText, and
     * listeners and picker results write straight into it.
     */
    private HandleBean hb;
    private AntiepidemicCenterModel antiepidemicCenterModel;
    /**
     * Option lists handed to AreaChooseActivity; they are only loaded in add mode and stay null in
     * read-only mode, where their rows are made unclickable.
     */
    private List<OptionItem> swyy, clfs;
    //无害化照片
    private List<PhotoItem> ws_whhzp = new ArrayList<>(),
            ws_sp = new ArrayList<>();
    private Calendar calendar = Calendar.getInstance();
    /**
     * Submission gate for createHandle; it starts false and is only set true in add mode, so
     * read-only mode can never submit even if commit were reachable.
     */
    private boolean canClick;

    /**
     * Only read in add mode; its getCowRecord() must be non-null there, since every prefill line
     * dereferences it.
     */
    private CowRecordInOutBean cowBean;

    /**
     * The branch on "RecordBean_Look" decides the whole screen's behaviour; initViews must run
     * first because both branches fill widgets that it looks up.
     */
    @Override
    public void initView() {
        setChildTitle("无害化处理");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View view) {
                finishActivity();
            }
        });
        
        antiepidemicCenterModel = new AntiepidemicCenterModelImp();
        
        initViews();

        if (getIntent().hasExtra("RecordBean_Look")) {
            hb = (HandleBean) getIntent().getSerializableExtra("RecordBean_Look");
            initLookData();
        } else {
            hb = new HandleBean();
            swyy = MapConstants.getHarmlessDeathList();
            clfs = MapConstants.getHarmlessesTypeList();
            // The defaults below fix quantity to "1" and the unit to 1, so each submission covers
            // exactly one animal, matching the hidden quantity row.
            cowBean = (CowRecordInOutBean) getIntent().getSerializableExtra("cowBean");

                canClick = true;
                hb.setArea(cowBean.getCowRecord().getArea());
                hb.setBreed_type(1);
                hb.setBreed_second_type(cowBean.getCowRecord().getBreed_second_type());
                hb.setBreed_third_type(cowBean.getCowRecord().getBreed_third_type());
                hb.setCow_number(cowBean.getCowRecord().getCow_number());
                hb.setCow_record_id(cowBean.getCowRecord().getId());
                hb.setFarm_id(cowBean.getCowRecord().getFarm_id());
                hb.setFarm_name(cowBean.getCowRecord().getFarm_name());
                hb.setQuantity("1");
                hb.setUnit(1);
                hb.setType(2);
                List<String> earList = new ArrayList<>();
                // A null or empty tag leaves earList empty rather than holding a blank entry, so
                // setText's size check then skips the ear tag field.
                if (cowBean.getCowRecord().getEar_tag_number()!=null&&!cowBean.getCowRecord().getEar_tag_number().equals("")) {
                    earList.add(cowBean.getCowRecord().getEar_tag_number());
                }
                hb.setEar_tag_number(earList);
                // Defaults both pickers to the first option, so the lists must be non-empty and
                // their type codes numeric, or parseInt/get(0) throws before the form appears.
                hb.setDeath_reason(Integer.parseInt(swyy.get(0).getType()));
                hb.setDate(System.currentTimeMillis());
                hb.setIs_from(2);
                hb.setTreatment(Integer.parseInt(clfs.get(0).getType()));
                hb.setOperator(cowBean.getCowRecord().getOwner_name());
                hb.setStable_id(cowBean.getCowRecord().getStable_id());
                hb.setStable_number(cowBean.getCowRecord().getStable_number());
                hb.setProduct_type(1);
                hb.setStatus(0);

            // Runs after hb is fully prefilled so that setText inside it shows the defaults.
            initAddData();
        }
    }

    /**
     * Only visibility is changed: iv1, iv2, iv4 and iv7 are always hidden, iv3, iv5 and iv6 only
     * in read-only mode.
     */
    private ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7;

    @Override
    public int getChildLayoutId() {
        return R.layout.view_addhandle;
    }

    private TextView tv_addhandle_farmname;
    private TextView tv_addhandle_num;
    private EditText et_addhandle_lsh;
    private TextView tv_addhandle_yzqy;
    private TextView tv_addhandle_clrq;
    private TextView tv_addhandle_xz;
    private TextView tv_addhandle_pz;
    private TextView tv_addhandle_unit;
    private TextView tv_addhandle_swyy;
    private TextView tv_addhandle_clfs;
    private TextView tv_addhandle_ebh;
    private EditText et_addhandle_czr;
    private EditText et_addhandle_bz;
    private RecyclerView rv_addhandle_whhzp;
    private RecyclerView rv_addhandle_sp;
    private RelativeLayout rl_addhandle_yzqy;
    private RelativeLayout rl_addhandle_clrq;
    private RelativeLayout rl_addhandle_pz;
    private RelativeLayout rl_addhandle_swyy;
    private RelativeLayout rl_addhandle_clfs;
    private ImageAdapter whhzp_imgAdapter;
    private VideoAdapter sp_videoAdapter;
    private RelativeLayout rl_quantity, rl_cowNumber;
    private TextView tv_addhandle_commit;
    private TextView tv_addhandle_storage;

    private TextView tv_cowNumber;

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
        rl_addhandle_clfs = (RelativeLayout) findViewById(R.id.rl_addhandle_clfs);
        rl_quantity = (RelativeLayout) findViewById(R.id.rl_quantity);
        tv_addhandle_commit = (TextView) findViewById(R.id.tv_addhandle_commit);
        tv_addhandle_storage = (TextView) findViewById(R.id.tv_addhandle_storage);
        // Save is always hidden; the only submit path is the commit button.
        tv_addhandle_storage.setVisibility(View.GONE);

        rl_cowNumber = (RelativeLayout) findViewById(R.id.rl_cowNumber);
        rl_cowNumber.setVisibility(View.VISIBLE);
        tv_cowNumber = (TextView) findViewById(R.id.tv_cowNumber);

        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv3 = (ImageView) findViewById(R.id.iv3);
        iv4 = (ImageView) findViewById(R.id.iv4);
        iv5 = (ImageView) findViewById(R.id.iv5);
        iv6 = (ImageView) findViewById(R.id.iv6);
        iv7 = (ImageView) findViewById(R.id.iv7);

        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv4.setVisibility(View.GONE);
        iv7.setVisibility(View.GONE);

        // Fields taken from the cow record (stable number, area, breed) are locked in both modes;
        // only date, death reason, treatment, operator and remark are editable.
        et_addhandle_lsh.setHint("");
        et_addhandle_lsh.setEnabled(false);
        rl_addhandle_yzqy.setClickable(false);
        rl_addhandle_pz.setClickable(false);
        rl_quantity.setVisibility(View.GONE);
        // Registering listeners here makes these rows clickable; initLookData later sets them
        // unclickable, so that call must stay after this one.
        rl_addhandle_clrq.setOnClickListener(this);
        rl_addhandle_swyy.setOnClickListener(this);
        rl_addhandle_clfs.setOnClickListener(this);
        tv_addhandle_commit.setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.harmlessCollectType)).setVisibility(View.GONE);

        whhzp_imgAdapter = new ImageAdapter(this, ws_whhzp);
        sp_videoAdapter = new VideoAdapter(this, ws_sp);
        // Request codes 1000 and 999 are matched in onActivityResult to route the returned URL to
        // the right grid.
        initImgAdapter(rv_addhandle_whhzp, whhzp_imgAdapter, 1000);
        initVideoAdapter(rv_addhandle_sp, sp_videoAdapter, 999);
    }

    /**
     * View type 1 is a stored media item and 2 is the add placeholder; tapping a photo previews
     * it, tapping the placeholder opens CameraActivity for a result.
     */
    private void initImgAdapter(RecyclerView rv, ImageAdapter adapter, int requestCode) {
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setHasFixedSize(true);

        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int i = adapter.getItemViewType(position);
                switch (i) {
                    case 1:
                        List<PhotoItem> data = adapter.getData();
                        List<String> pics = new ArrayList<>();
                        for (PhotoItem item :
                                data) {
                            if (item.getItemType() == 1) {
                                pics.add(item.getUrl());
                            }
                        }
                        // Because the placeholder is always last, a photo's adapter position
                        // equals its index in pics; e.g. [p0, p1, add] tapping p1 opens index 1.
                        new PhotosShowDialog(CowHarmlessActivity.this, pics, position).show();
                        break;
                    case 2:
                        Intent intent = new Intent(CowHarmlessActivity.this, CameraActivity.class);
                        startActivityForResult(intent, requestCode);
                        break;
                }
            }
        });
        // In read-only mode returning false leaves the press unhandled; otherwise a stored item
        // gets a confirm Snackbar whose action removes whatever sits at the captured position when
        // tapped.
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            if (getIntent().hasExtra("RecordBean_Look")) {
                return false;
            }
            if (adapter1.getItemViewType(position) == 1) {
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", view1 -> adapter1.remove(position)).show();
            }
            // Returning true also consumes long presses on the placeholder, which are otherwise
            // ignored.
            return true;
        });
    }

    /**
     * Same layout and deletion rules as the photo grid; tapping a stored video hands its URL to
     * any app that handles ACTION_VIEW, and the placeholder opens SelectVideoActivity.
     */
    private void initVideoAdapter(RecyclerView rv, VideoAdapter adapter, int requestCode) {
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        if (adapter.getItem(position) != null) {
                            Uri uri = Uri.parse(((PhotoItem) adapter.getItem(position)).getUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        Intent intent = new Intent(CowHarmlessActivity.this, SelectVideoActivity.class);
                        startActivityForResult(intent, requestCode);
                        break;
                }
            }
        });
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            if (getIntent().hasExtra("RecordBean_Look")) {
                return false;
            }
            if (adapter1.getItemViewType(position) == 1) {
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", view1 -> adapter1.remove(position)).show();
            }
            return true;
        });
    }

    /**
     * Add mode only: shows hb's defaults, then wires edits of operator and remark back into hb,
     * and finally appends the add placeholder.
     */
    private void initAddData() {
        if (hb != null) {
            setText();
            // Watchers are attached after setText so the initial filling does not trigger them;
            // from here on every keystroke overwrites hb's operator.
            et_addhandle_czr.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    hb.setOperator(editable.toString());
                }
            });
            et_addhandle_bz.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    hb.setRemark(editable.toString());
                }
            });
        }

        // One placeholder instance is shared by both adapters; it is appended last so
        // onActivityResult's size - 1 insertion keeps it at the end.
        PhotoItem photoItem = new PhotoItem();
        photoItem.setItemType(2);
        whhzp_imgAdapter.addData(photoItem);
        sp_videoAdapter.addData(photoItem);
    }

    /**
     * Read-only mode disables every input and hides commit; no placeholder is added, so both grids
     * hold only stored media.
     */
    private void initLookData() {
        rl_addhandle_clrq.setClickable(false);
        rl_addhandle_swyy.setClickable(false);
        rl_addhandle_clfs.setClickable(false);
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
            // Each stored URL becomes a type 1 item; empty or null lists leave the grid empty.
            if (hb.getPicList() != null && hb.getPicList().size() > 0) {
                for (String s :
                        hb.getPicList()) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(s);
                    photoItem.setItemType(1);
                    ws_whhzp.add(photoItem);
                }
                // Passing the field lists makes them the adapters' backing data, which getImages
                // and getVideos later read.
                whhzp_imgAdapter.setNewData(ws_whhzp);
            }
            if (hb.getVideoList() != null && hb.getVideoList().size() > 0) {
                for (String s :
                        hb.getVideoList()) {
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
     * Maps hb's stored codes to display text through MapConstants; only the first ear tag is shown
     * even if hb holds several.
     */
    private void setText() {
        tv_addhandle_num.setText(TvUtil.getText(hb.getNumber()));
        et_addhandle_bz.setText(TvUtil.getText(hb.getRemark()));
        tv_addhandle_farmname.setText(hb.getFarm_name());
        et_addhandle_lsh.setText(hb.getStable_number());
        // Dates are kept as epoch milliseconds in hb and rendered as year-month-day here.
        tv_addhandle_clrq.setText(DateUtil.getYYYY_MM_DD(hb.getDate(), "yyyy-MM-dd"));
        tv_addhandle_yzqy.setText(MapConstants.getBreedArea(String.valueOf(hb.getArea())));
        tv_addhandle_xz.setText(MapConstants.getAnimalSecondType(hb.getBreed_second_type()));
        tv_addhandle_pz.setText(MapConstants.getAnimalThreedType(hb.getBreed_third_type()));
        tv_addhandle_unit.setText(MapConstants.getUnitValue(hb.getUnit()));
        tv_addhandle_swyy.setText(MapConstants.getHarmlessDeath(hb.getDeath_reason()));
        tv_addhandle_clfs.setText(MapConstants.getHarmlessesType(hb.getTreatment()));
        et_addhandle_czr.setText(hb.getOperator() == null ? "" : hb.getOperator());
        if (hb.getEar_tag_number() != null && hb.getEar_tag_number().size() > 0) {
            tv_addhandle_ebh.setText(hb.getEar_tag_number().get(0));
        }
        tv_cowNumber.setText(hb.getCow_number());
    }


    /**
     * Collects URLs of type 1 items only, skipping the add placeholder; e.g. [a, b, add] yields
     * [a, b].
     */
    private List<String> getImages(ImageAdapter imageAdapter) {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            PhotoItem photoItem = imageAdapter.getData().get(i);
            if (photoItem.getItemType() == 1) {
                images.add(photoItem.getUrl());
            }
        }
        return images;
    }

    private List<String> getVideos(VideoAdapter videoAdapter) {
        List<String> videos = new ArrayList<>();
        for (int i = 0; i < videoAdapter.getData().size(); i++) {
            PhotoItem photoItem = videoAdapter.getData().get(i);
            if (photoItem.getItemType() == 1) {
                videos.add(photoItem.getUrl());
            }
        }
        return videos;
    }

    /**
     * Shared submit path: type "1" adds validation, and apiName selects the backend operation
     * passed to the model.
     */
    private void createHandle(String type, String apiName) {
        // canClick is cleared before validation so a double tap submits once; each failure branch
        // restores it, while success does not because the activity finishes.
        if (canClick) {
            canClick = false;
        } else {
            return;
        }

        // For type "1", at least one photo and a non-empty operator are required; videos are
        // optional.
        if (type.equals("1")) {
            if (getImages(whhzp_imgAdapter).size() == 0) {
                showToast("请上传无害化照片");
                canClick = true;
                return;
            }
            if (TextUtils.isEmpty(hb.getOperator())) {
                showToast("请填写操作人");
                canClick = true;
                return;
            }
        }

        showWaitProgress("");
        // Media lists are read from the adapters only now, so deletions and additions made up to
        // this tap are what get sent.
        hb.setPicList(getImages(whhzp_imgAdapter));
        hb.setVideoList(getVideos(sp_videoAdapter));
        String s = GsonUtil.obj2Json(hb);
        // These keys are stripped from the serialized JSON so they are not sent with the request.
        s = GsonUtil.removeProperty(s,
                "city_id",
                "created_at",
                "delete_flag",
                "province_id",
                "region_id",
                "street_id",
                "updated_at",
                "village_id");
        antiepidemicCenterModel.createOrUpdateHarmless(s, type, apiName, new SuccessListener() {
            @Override
            public void onSuccess(String s) {
                hideWaitProgress();
                // The "RefreshHandleRecord" broadcast lets list screens reload before this screen
                // closes.
                BroadcastManager.getInstance(CowHarmlessActivity.this).sendBroadcast("RefreshHandleRecord");
                showToast("提交成功");
                finishActivity();
            }
        }, new FailureListener() {
            @Override
            public void onError(String s) {
                hideWaitProgress();
                showToast("提交失败：" + s);
                // Re-enables submission so the user can retry after an error.
                canClick = true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return early; for RESULT_OK the Intent is assumed non-null.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1000:
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem item = new PhotoItem();
                    item.setUrl(data.getStringExtra("result"));
                    item.setItemType(1);
                    // Inserting at size - 1 puts the new photo just before the placeholder; e.g.
                    // [add] has size 1, so it lands at 0, giving [photo, add].
                    whhzp_imgAdapter.addData(whhzp_imgAdapter.getData().size() - 1, item);
                }
                break;
            case 999:
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem item = new PhotoItem();
                    item.setUrl(data.getStringExtra("result"));
                    item.setItemType(1);
                    sp_videoAdapter.addData(sp_videoAdapter.getData().size() - 1, item);
                }
                break;
            // 666 and 555 are the picker request codes used in onClick; the chosen OptionItem
            // comes back as "Q" and its type must parse as an integer.
            case 666:
                //checkDeath
                OptionItem swyy = (OptionItem) data.getSerializableExtra("Q");
                tv_addhandle_swyy.setText(swyy.getName());
                // Updates both the label and hb, so the submitted value matches what is displayed.
                hb.setDeath_reason(Integer.valueOf(swyy.getType()));
                break;
            case 555:
                //checkTreatmentType
                OptionItem clfs = (OptionItem) data.getSerializableExtra("Q");
                tv_addhandle_clfs.setText(clfs.getName());
                hb.setTreatment(Integer.valueOf(clfs.getType()));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //日期
            case R.id.rl_addhandle_clrq:
                // The picker writes the formatted date into tv_addhandle_clrq itself; the callback
                // only stores the chosen time in hb.
                DateUtil.datePickerShow(this, 1, tv_addhandle_clrq, new DateUtil.OnDateSelectListener() {
                    @Override
                    public void onDateSelectListener(long time) {
                        hb.setDate(time);
                    }
                });
                break;
            //死亡原因
            case R.id.rl_addhandle_swyy:
                // The same AreaChooseActivity serves both pickers, fed the list under "BreedArea";
                // the request code tells onActivityResult which field to update.
                Intent swyyIntent = new Intent(this, AreaChooseActivity.class);
                swyyIntent.putExtra("BreedArea", (Serializable) swyy);
                startActivityForResult(swyyIntent, 666);
                break;
            //处理方式
            case R.id.rl_addhandle_clfs:
                Intent clfsIntent = new Intent(this, AreaChooseActivity.class);
                clfsIntent.putExtra("BreedArea", (Serializable) clfs);
                startActivityForResult(clfsIntent, 555);
                break;
            //提交
            case R.id.tv_addhandle_commit:
                // Submits with type "1", which turns on the photo and operator checks in
                // createHandle.
                createHandle("1", "app.farmrecords.farmrecordsHarmlessesNoCenter.createOne");
                break;
        }
    }

}

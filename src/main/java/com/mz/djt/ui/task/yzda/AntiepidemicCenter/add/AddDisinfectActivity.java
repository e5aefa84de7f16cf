/*
 * Collects, shows and saves a single disinfection record for the current farm, in one of three
 * modes chosen from the starting intent: read-only view, resuming a stored draft, or new entry.
 * Stable, area, unit and method choices come back through onActivityResult and are kept in plain
 * fields alongside the text inputs. createDisinfect validates the inputs (only when committing)
 * and builds a DisinfectRecordBean. It then either saves it with LitePal in offline mode, sends it
 * straight to the server through submit, or first uploads local photos and resumes in toNext.
 * Shared state (id, number, removeId, isLocalDraft, canClick and the pending fields) links these
 * steps and decides between create and update calls.
 */
package com.mz.djt.ui.task.yzda.AntiepidemicCenter.add;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.DisinfectRecordBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.StableBean;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.contract.UploadImg;
import com.mz.djt.model.AntiepidemicCenterModel;
import com.mz.djt.model.AntiepidemicCenterModelImp;
import com.mz.djt.model.ProductionCenterModel;
import com.mz.djt.model.ProductionCentreModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.StableChooseActivity;
import com.mz.djt.utils.AliyunUploadFile;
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
 * @package: com.mz.djt.ui.task.yzda.AntiepidemicCenter.add
 * @description:消毒记录
 */
public class AddDisinfectActivity extends BaseActivity implements View.OnClickListener, UploadImg {
    private TextColLayout tclCreateTime;
    private TextView tv_disninfect_farmname, tv_disninfect_yzqy, tv_disninfect_xdrq, tv_disninfect_xdff, tv_disninfect_dw, tv_disinfect_commit, tv_disinfect_storage, tv_disninfect_number;
    private EditText et_disninfect_lsh, et_disninfect_xdyp, et_disninfect_yyl, et_disninfect_xsbl, et_disninfect_qtxdff, et_disninfect_bz;
    private RecyclerView rv_disninfect_xdpz;
    private RelativeLayout rl_disninfect_lsh, rl_disninfect_yzqy, rl_disninfect_xdrq, rl_disninfect_xdff, rl_disninfect_dw, rl_disninfect_qtxdff;
    private RelativeLayout rl_addDisinfect_number;
    /**
     * Indicator images beside the rows: every one is hidden in view mode, while iv1 and iv2 are
     * hidden or shown as the stable and area rows become fixed or choosable.
     */
    private ImageView iv1, iv2, iv3, iv4, iv5;

    /**
     * Breed area options; the first entry is the default area for a new record and the list is
     * also handed to the area chooser.
     */
    private List<OptionItem> yzqu = MapConstants.getBreedAreaList();
    private ImageAdapter xdpz_imgAdapter;
    /**
     * Backing list given to the photo adapter; in edit modes its last item is the type-2 add tile
     * and every type-1 item before it is a photo.
     */
    private List<PhotoItem> ws_xdpz = new ArrayList<>();
    private Calendar calendar = Calendar.getInstance();

    private AntiepidemicCenterModel antiepidemicCenterModel;
    private ProductionCenterModel productionCenterModel;
    private boolean isHaveStable;
    /**
     * Server record number; it stays empty for a new record or a local draft, and together with id
     * it decides between the create and update calls.
     */
    private String number;
    private String Farm_name;
    /**
     * xd_data holds the disinfection date in milliseconds, set to the current time for a new
     * record or by the date picker or the draft.
     */
    private long Farm_id, xd_data;
    /**
     * Codes sent with the record; Drug_used_unit, Disinfect_method and Area are rewritten by the
     * chooser results, and Stable_id stays 0 until a stable is known.
     */
    private int Stable_id, Area, Breed_second_type, unit, status, Drug_used_unit, Disinfect_method, Disinfect_way;
    /**
     * Local LitePal row to delete after the server accepts the record. It is set only for a draft
     * from the local store.
     */
    private long removeId;
    /**
     * True for a draft restored from the local store (it has no number), which the server does
     * not hold yet.
     */
    private boolean isLocalDraft;
    /**
     * After a successful store it holds the receiptId returned by the server, so the next store or
     * commit goes to update.
     */
    private long id = 0;//单据id，为0时走创建
    /**
     * Defaults to false, so in view mode createDisinfect returns at once; each path that can retry
     * sets it back to true.
     */
    private boolean canClick;//防止重复点击
    private DisinfectRecordBean pendingBean;//用来上传图片
    /**
     * Set only when local photos must be uploaded first; toNext reads them to finish the same
     * request.
     */
    private String pendingToStatus, pendingApiMethod;//缓存提交状态和接口tag

    /**
     * Sets up the title bar, the two models and the views, then picks a mode from the intent
     * extras; without breedManagerBean only the view mode is entered.
     */
    @Override
    public void initView() {
        setChildTitle("消毒记录");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        antiepidemicCenterModel = new AntiepidemicCenterModelImp();
        productionCenterModel = new ProductionCentreModelImp();

        initViews();

        if (ImApplication.breedManagerBean != null && ImApplication.breedManagerBean != null) {
            if (getIntent().hasExtra("RecordBean_Look"))//查看进入
                initLookData();
            else if (getIntent().hasExtra("RecordBean_Look_Storage")) {//暂存进入
                // For a draft the stable lookup runs first, and its callback applies the draft
                // values afterwards, so the draft overrides any stable autofill.
                canClick = true;
                getStableData();
            } else {//新增进入
                // A new record gets its defaults before the stable lookup, so a single stable
                // found later can replace the default area.
                canClick = true;
                initAddData();
                getStableData();
            }
        } else {
            if (getIntent().hasExtra("RecordBean_Look"))//查看进入
                initLookData();
        }

    }

    /**
     * Binds every view and routes row clicks to onClick; the other-method row stays hidden until
     * method 99 is chosen.
     */
    private void initViews() {
        tclCreateTime = (TextColLayout) findViewById(R.id.tcl_create_time);
        tv_disninfect_farmname = (TextView) findViewById(R.id.tv_disninfect_farmname);
        rl_addDisinfect_number = (RelativeLayout) findViewById(R.id.rl_addDisinfect_number);
        tv_disninfect_number = (TextView) findViewById(R.id.tv_disninfect_number);
        et_disninfect_lsh = (EditText) findViewById(R.id.et_disninfect_lsh);
        tv_disninfect_yzqy = (TextView) findViewById(R.id.tv_disninfect_yzqy);
        tv_disninfect_xdrq = (TextView) findViewById(R.id.tv_disninfect_xdrq);
        et_disninfect_xdyp = (EditText) findViewById(R.id.et_disninfect_xdyp);
        rv_disninfect_xdpz = (RecyclerView) findViewById(R.id.rv_disninfect_xdpz);
        et_disninfect_yyl = (EditText) findViewById(R.id.et_disninfect_yyl);
        tv_disninfect_dw = (TextView) findViewById(R.id.tv_disninfect_dw);
        et_disninfect_xsbl = (EditText) findViewById(R.id.et_disninfect_xsbl);
        et_disninfect_qtxdff = (EditText) findViewById(R.id.et_disninfect_qtxdff);
        tv_disninfect_xdff = (TextView) findViewById(R.id.tv_disninfect_xdff);
        et_disninfect_bz = (EditText) findViewById(R.id.et_disninfect_bz);
        tv_disinfect_commit = (TextView) findViewById(R.id.tv_disinfect_commit);
        tv_disinfect_storage = (TextView) findViewById(R.id.tv_disinfect_storage);
        rl_disninfect_qtxdff = (RelativeLayout) findViewById(R.id.rl_disninfect_qtxdff);
        rl_disninfect_lsh = (RelativeLayout) findViewById(R.id.rl_disninfect_lsh);
        rl_disninfect_yzqy = (RelativeLayout) findViewById(R.id.rl_disninfect_yzqy);
        rl_disninfect_xdrq = (RelativeLayout) findViewById(R.id.rl_disninfect_xdrq);
        rl_disninfect_dw = (RelativeLayout) findViewById(R.id.rl_disninfect_dw);
        rl_disninfect_xdff = (RelativeLayout) findViewById(R.id.rl_disninfect_xdff);

        rl_disninfect_qtxdff.setVisibility(View.GONE);


        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv3 = (ImageView) findViewById(R.id.iv3);
        iv4 = (ImageView) findViewById(R.id.iv4);
        iv5 = (ImageView) findViewById(R.id.iv5);

        rl_disninfect_lsh.setOnClickListener(this);
        rl_disninfect_yzqy.setOnClickListener(this);
        rl_disninfect_xdrq.setOnClickListener(this);
        rl_disninfect_dw.setOnClickListener(this);
        rl_disninfect_xdff.setOnClickListener(this);
        tv_disinfect_commit.setOnClickListener(this);
        tv_disinfect_storage.setOnClickListener(this);


        xdpz_imgAdapter = new ImageAdapter(this, ws_xdpz);
        // Request code 1000 ties the camera result back to the case that appends a photo.
        initImgAdapter(rv_disninfect_xdpz, xdpz_imgAdapter, 1000);
    }

    /**
     * Lays the photos out in a 4-column grid; a tap either previews photos or opens the camera,
     * and a long press offers deletion.
     */
    private void initImgAdapter(RecyclerView recyclerView, ImageAdapter mimgAdapter, int requstCode) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mimgAdapter);

        mimgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 is a photo with a URL and type 2 is the add tile that opens the camera.
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        List<String> imgs = new ArrayList<>();
                        for (PhotoItem w : (List<PhotoItem>) adapter.getData()) {
                            if (w.getItemType() == 1)
                                imgs.add(w.getUrl());
                        }
                        // The tapped position serves as the start index in the photo-only list;
                        // this matches because the add tile is always after the photos.
                        PhotosShowDialog dialog = new PhotosShowDialog(AddDisinfectActivity.this, imgs, position);
                        dialog.show();
                        break;
                    case 2:
                        Intent intent = new Intent(AddDisinfectActivity.this, CameraActivity.class);
                        startActivityForResult(intent, requstCode);
                        break;
                }
            }
        });

        // In view mode the long press is not consumed and nothing can be removed; otherwise only a
        // photo item shows the Snackbar, and removal waits for its confirm action.
        mimgAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (getIntent().hasExtra("RecordBean_Look")) {
                return false;
            }

            if (adapter.getItemViewType(position) == 1)
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", v -> adapter.remove(position)).show();
            return true;
        });
    }

    /**
     * Loads the farm's stables and hands the result to isHaveStable; a failed request is treated
     * as having no stables, so the form still opens.
     */
    private void getStableData() {
        showWaitProgress("");
        productionCenterModel.getStablesByFarmId(ImApplication.breedManagerBean.getFarmsId(), new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                hideWaitProgress();
                // The stables are read from the "list" node of the response.
                JsonArray array = GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray();
                List mlist = GsonUtil.parseList(array.toString(), StableBean.class);
                if (mlist.size() > 0) {
                    isHaveStable(true, mlist);
                } else {
                    isHaveStable(false, mlist);
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String msg) {
                hideWaitProgress();
                showToast("请求失败: " + msg);
                isHaveStable(false, null);
            }
        });
    }

    /**
     * Adapts the stable field to the number of stables: one is filled in and locked together with
     * its area, several need a choice ("请选择"), and none or a failed load turn the field into free
     * text.
     */
    private void isHaveStable(boolean b, List<StableBean> blst) {
        if (b) {
            if (blst.size() == 1) {
                Stable_id = blst.get(0).getId();
                et_disninfect_lsh.setText(blst.get(0).getStable_number());
                et_disninfect_lsh.setEnabled(false);
                iv1.setVisibility(View.GONE);
                et_disninfect_lsh.setClickable(false);
                tv_disninfect_yzqy.setText(MapConstants.getBreedArea(blst.get(0).getBreed_area()));
                Stable_id = blst.get(0).getId();
                // Breed area comes as a string and is parsed to the integer Area that is sent with
                // the record.
                Area = Integer.parseInt(blst.get(0).getBreed_area());
                Breed_second_type = blst.get(0).getAnimal_TwoType();
                rl_disninfect_yzqy.setClickable(false);
                iv2.setVisibility(View.GONE);
            } else {
                et_disninfect_lsh.setText("请选择");
                et_disninfect_lsh.setEnabled(false);
                iv1.setVisibility(View.VISIBLE);
                et_disninfect_lsh.setClickable(true);
            }
            isHaveStable = true;
        } else {
            // With no stables the user types a stable number, and createDisinfect then does not
            // demand a chosen stable.
            TvUtil.setEditText(et_disninfect_lsh, "请输入", true);
            iv1.setVisibility(View.GONE);
            et_disninfect_lsh.setClickable(false);
            isHaveStable = false;
        }

        // Drafts are filled in only here, after the stable state is settled, so their saved values
        // are the last to be written.
        if (getIntent().hasExtra("RecordBean_Look_Storage")) {//暂存进入
            initLookStorageData();
        }

    }

    /**
     * Sets the defaults of a new record: today's date, the farm from breedManagerBean, the first
     * breed area and status 0, and adds the add tile so the photo list starts as just [add].
     */
    private void initAddData() {
        tv_disninfect_farmname.setText(ImApplication.breedManagerBean.getFarmsName());
        tv_disninfect_xdrq.setText(DateUtil.getYYYY_MM_DD(System.currentTimeMillis(), "yyyy年MM月dd日"));
        tv_disninfect_yzqy.setText(yzqu.size() > 0 ? yzqu.get(0).getName() : "");

        PhotoItem w = new PhotoItem();
        w.setItemType(2);
        xdpz_imgAdapter.addData(w);

        xd_data = System.currentTimeMillis();
        Farm_id = ImApplication.breedManagerBean.getFarmsId();
        Farm_name = ImApplication.breedManagerBean.getFarmsName();
        Breed_second_type = ImApplication.breedManagerBean.getAnimalTwoType();
        unit = MapConstants.getAnimalToUnit(ImApplication.breedManagerBean.getAnimalTwoType());
        // Falls back to area 1 when the area list is empty.
        Area = yzqu.size() > 0 ? Integer.parseInt(yzqu.get(0).getType()) : 1;
        status = 0;
        // Unit 4 is the first option ("克") in the unit chooser, and method 1 is the default shown
        // through getDisinMethodMap.
        Drug_used_unit = 4;
        Disinfect_method = 1;
        Disinfect_way = 1;

        tv_disninfect_dw.setText(MapConstants.getUnitValue(Drug_used_unit));
        tv_disninfect_xdff.setText(MapConstants.getDisinMethodMap().get(Disinfect_method));
    }

    /**
     * Read-only mode: hides the buttons and indicator images, disables every input and field row,
     * clears the hints and shows the creation time before filling in the record.
     */
    private void initLookData() {
        tclCreateTime.setVisibility(View.VISIBLE);

        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
        iv4.setVisibility(View.GONE);
        iv5.setVisibility(View.GONE);

        tv_disinfect_commit.setVisibility(View.GONE);
        tv_disinfect_storage.setVisibility(View.GONE);

        rl_disninfect_lsh.setClickable(false);
        rl_disninfect_yzqy.setClickable(false);
        rl_disninfect_xdrq.setClickable(false);
        rl_disninfect_dw.setClickable(false);
        rl_disninfect_xdff.setClickable(false);

        et_disninfect_lsh.setHint("");
        et_disninfect_xdyp.setHint("");
        et_disninfect_yyl.setHint("");
        et_disninfect_xsbl.setHint("");
        et_disninfect_bz.setHint("");

        et_disninfect_lsh.setEnabled(false);
        et_disninfect_xdyp.setEnabled(false);
        et_disninfect_yyl.setEnabled(false);
        et_disninfect_xsbl.setEnabled(false);
        et_disninfect_bz.setEnabled(false);

        rl_disninfect_qtxdff.setEnabled(false);
        et_disninfect_qtxdff.setEnabled(false);

        // The record comes as a Serializable extra under the same key that selects this mode.
        DisinfectRecordBean rb = (DisinfectRecordBean) getIntent().getSerializableExtra("RecordBean_Look");
        if (rb != null) {
            setText(rb);
        }
        // Passing false shows the photos without an add tile; with no photos the list stays empty.
        showPicture(rb.getPicList(), xdpz_imgAdapter, false);
    }

    /**
     * Builds the photo list: with isvisible true, ["a","b"] becomes [photo a, photo b, add] and
     * null or empty becomes [add]; with isvisible false, ["a"] becomes [photo a] and null or empty
     * leaves the adapter unchanged.
     */
    private void showPicture(List<String> picList, ImageAdapter adapter, Boolean isvisible) {
        if (picList != null && picList.size() != 0 || isvisible) {
            if (picList != null && picList.size() != 0 || !isvisible) {
                if (isvisible) {
                    List<PhotoItem> list = new ArrayList<>();
                    for (String name : picList) {
                        PhotoItem w = new PhotoItem();
                        w.setItemType(1);
                        w.setUrl(name);
                        list.add(w);
                    }
                    PhotoItem w = new PhotoItem();
                    w.setItemType(2);
                    list.add(w);
                    adapter.setNewData(list);
                } else {
                    List<PhotoItem> list = new ArrayList<>();
                    for (String name : picList) {
                        PhotoItem w = new PhotoItem();
                        w.setItemType(1);
                        w.setUrl(name);
                        list.add(w);
                    }
                    adapter.setNewData(list);
                }
            } else {
                List<PhotoItem> list = new ArrayList<>();
                PhotoItem w = new PhotoItem();
                w.setItemType(2);
                list.add(w);
                adapter.setNewData(list);
            }
        }
    }

    /**
     * Restores a stored draft into both the views and the fields, so a later save sends the same
     * ids and codes; its photos get an add tile so more can be taken.
     */
    private void initLookStorageData() {
        DisinfectRecordBean rb = (DisinfectRecordBean) getIntent().getSerializableExtra("RecordBean_Look_Storage");
        if (rb != null) {
            setText(rb);
            number = rb.getNumber();
            // A draft with no number has never reached the server, which makes createDisinfect
            // create it instead of updating.
            isLocalDraft = TextUtils.isEmpty(number);
            id = rb.getId();
            Farm_id = rb.getFarm_id();
            Farm_name = rb.getFarm_name();
            unit = rb.getUnit();
            status = rb.getStatus();
            xd_data = rb.getDate();

            Stable_id = rb.getStable_id();
            Area = rb.getArea();
            Breed_second_type = rb.getBreed_second_type();

            Drug_used_unit = rb.getDrug_used_unit();
            Disinfect_method = rb.getDisinfect_method();
            Disinfect_way = rb.getDisinfect_way();
        }
        showPicture(rb.getPicList(), xdpz_imgAdapter, true);
    }

    /**
     * Writes a record into the views; shared by view mode and draft restore, it does not touch the
     * fields that are sent.
     */
    private void setText(DisinfectRecordBean rb) {
        tclCreateTime.setValue(DateUtil.getYYYY_MM_DD_HH_MM(rb.getCreated_at()));
        tv_disninfect_farmname.setText(TvUtil.getText(rb.getFarm_name()));
        // The number row is shown only when the record has a number, so a new record or a local
        // draft hides it.
        if (rb.getNumber() != null && !TextUtils.isEmpty(rb.getNumber())){
            rl_addDisinfect_number.setVisibility(View.VISIBLE);
            tv_disninfect_number.setText(TvUtil.getText(rb.getNumber()));
        }
        et_disninfect_lsh.setText(TvUtil.getText(rb.getStable_number()));
        tv_disninfect_yzqy.setText(MapConstants.getBreedArea(String.valueOf(rb.getArea())));
        tv_disninfect_xdrq.setText(DateUtil.getYYYY_MM_DD(rb.getDate(), "yyyy年MM月dd日"));

        et_disninfect_xdyp.setText(TvUtil.getText(rb.getDrug_name()));
        et_disninfect_yyl.setText(TvUtil.getText(rb.getDrug_used_quantity()));
        tv_disninfect_dw.setText(MapConstants.getUnitValue(rb.getDrug_used_unit()));
        et_disninfect_xsbl.setText(TvUtil.getText(rb.getDilution_rate()));
        tv_disninfect_xdff.setText(MapConstants.getDisinMethodMap().get(rb.getDisinfect_method()));
        // Method 99 is the only method that shows the other-method text.
        if (rb.getDisinfect_method() == 99) {
            rl_disninfect_qtxdff.setVisibility(View.VISIBLE);
            et_disninfect_qtxdff.setText(TvUtil.getText(rb.getOther_method()));
        } else
            rl_disninfect_qtxdff.setVisibility(View.GONE);

        et_disninfect_bz.setText(TvUtil.getText(rb.getRemark()));
    }

    /**
     * Collects the URLs of photo items only, skipping the add tile.
     */
    private List<String> getImages(ImageAdapter vacAdapter) {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < vacAdapter.getData().size(); i++) {
            PhotoItem w = vacAdapter.getData().get(i);
            if (w.getItemType() == 1)
                strings.add(w.getUrl());
        }
        return strings;
    }

    /**
     * Applies a chooser or camera result; a cancelled result (not RESULT_OK) changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            // Area chooser: the item's type string becomes Area and its name is shown.
            case 888:
                OptionItem areaItem = (OptionItem) data.getSerializableExtra("Q");
                tv_disninfect_yzqy.setText(areaItem.getName());
                Area = Integer.valueOf(areaItem.getType());
                break;
            case 9999:
                // Stable chooser: the stable fixes its area and animal type too, so the area row
                // is locked after a choice.
                StableBean r = (StableBean) data.getSerializableExtra("StableBean");
                if (r != null) {
                    et_disninfect_lsh.setText(r.getStable_number() != null ? r.getStable_number() : "");
                    tv_disninfect_yzqy.setText(MapConstants.getBreedArea(r.getBreed_area()));
                    Stable_id = r.getId();
                    Area = Integer.parseInt(r.getBreed_area());
                    Breed_second_type = r.getAnimal_TwoType();
                    rl_disninfect_yzqy.setClickable(false);
                    iv2.setVisibility(View.GONE);
                }
                break;
            // Unit chooser: for example, picking ("5", "毫升") sets Drug_used_unit to 5.
            case 777:
                OptionItem unitItem = (OptionItem) data.getSerializableExtra("Q");
                tv_disninfect_dw.setText(unitItem.getName());
                Drug_used_unit = Integer.valueOf(unitItem.getType());
                break;
            // Method chooser: type "99" shows the other-method row and any other type hides it.
            case 666:
                OptionItem methodItem = (OptionItem) data.getSerializableExtra("Q");
                tv_disninfect_xdff.setText(methodItem.getName());
                Disinfect_method = Integer.valueOf(methodItem.getType());
                if (methodItem.getType().equals("99"))
                    rl_disninfect_qtxdff.setVisibility(View.VISIBLE);
                else
                    rl_disninfect_qtxdff.setVisibility(View.GONE);
                break;
            case 1000:
                // The camera reports a failed capture through isSuccess, and nothing is added
                // then.
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                if (!isSuccess)
                    return;
                PhotoItem w = new PhotoItem();
                w.setUrl(data.getStringExtra("result"));
                w.setItemType(1);
                // The photo is inserted before the add tile: [add] becomes [photo, add], and [p1,
                // add] becomes [p1, photo, add].
                xdpz_imgAdapter.addData(xdpz_imgAdapter.getData().size() - 1, w);
                break;
        }
    }

    /**
     * Builds and sends the record; status "1" commits and "" stores a draft, and tag names the
     * server method. The canClick latch blocks a second call until this one ends or fails.
     */
    private void createDisinfect(String status, String tag) {
        if (canClick) {
            canClick = false;
        } else {
            return;
        }

        String lsh = et_disninfect_lsh.getText().toString().trim();
        String qtxdff = et_disninfect_qtxdff.getText().toString().trim();
        String xdyp = et_disninfect_xdyp.getText().toString().trim();
        String yyl = et_disninfect_yyl.getText().toString().trim();
        // An empty amount becomes "0", which a commit rejects and a store sends as is.
        if (TextUtils.isEmpty(yyl))
            yyl = "0";
        String xsbl = et_disninfect_xsbl.getText().toString().trim();
        String bz = et_disninfect_bz.getText().toString().trim();

        // Only a commit is validated; a store keeps incomplete input.
        if (status.equals("1")) {
            // A chosen stable is required only when the farm has stables; for free text, any entry
            // passes this check.
            if ((lsh.equals("请选择") || Stable_id == 0) ) {
                if (isHaveStable) {
                    showToast("请选择栏舍号");
                    canClick = true;
                    return;
                }
            }
            if (TextUtils.isEmpty(xdyp)) {
                showToast("请输入消毒药品");
                canClick = true;
                return;
            }
            // An amount such as "0" or "-2" is rejected here.
            if (Integer.parseInt(yyl) <= 0) {
                showToast("用药量输入有误");
                canClick = true;
                return;
            }
            if (TextUtils.isEmpty(xsbl)) {
                showToast("请填写浓度");
                canClick = true;
                return;
            }

            if (Disinfect_method == 99) {
                if (TextUtils.isEmpty(qtxdff)) {
                    showToast("请输入其他消毒方法");
                    canClick = true;
                    return;
                }
            }

        }

        // The record takes id and number from the restored or server state, so update calls can
        // find it.
        DisinfectRecordBean rb = new DisinfectRecordBean();
        rb.setId(id);

        rb.setNumber(number);
        // The stored status is the field loaded from the draft or set to 0 for a new record; the
        // status argument only picks validation and what is sent to the model.
        rb.setStatus(this.status);

        rb.setFarm_id(Farm_id);
        rb.setFarm_name(Farm_name);

        rb.setStable_id(Stable_id);
        rb.setStable_number(lsh);

        rb.setBreed_second_type(Breed_second_type);
        rb.setUnit(unit);

        rb.setDate(xd_data);
        rb.setArea(Area);
        rb.setDisinfect_method(Disinfect_method);
        rb.setOther_method(qtxdff);
        rb.setDisinfect_way(Disinfect_way);

        rb.setDrug_name(xdyp);
        rb.setDrug_used_quantity(yyl);
        rb.setDrug_used_unit(Drug_used_unit);
        rb.setDilution_rate(xsbl);

        rb.setRemark(bz);
        rb.setPicList(getImages(xdpz_imgAdapter));

        // Offline: the record goes only to the local store, with toCommitStatus 1 for a commit and
        // 0 for a draft, and the screen closes without any server call.
        if (ImApplication.offlineMode) {//离线模式下则，如果是暂存则不跟新同步状态，如果是提交则刷新同步转态
            if (status.equals("1")) {
                rb.setToCommitStatus(1);
            } else {
                rb.setToCommitStatus(0);
            }

            // A nonzero id updates that local row; otherwise a new row is inserted.
            if (rb.getId() != 0) {
                rb.update(rb.getId());
            } else {
                rb.save();
            }
            showToast("离线模式下单据将暂存在本地");
            setResult(RESULT_OK);
            finishActivity();
        } else {
            // A draft from the local store is created on the server, and its local row (removeId)
            // is deleted once the server has it.
            if (isLocalDraft) {
                // The local row id is kept in removeId and the id is sent as 0, so the server
                // creates a new record under createOne.
                removeId = rb.getId();
                rb.setId(0);
                tag = "app.farmrecords.farmrecordsdisinfect.createOne";
            }
            //-- 如果是来自暂存，则上传完图片之后，再进行请求接口
            // Photos are treated as local files when the second "/" segment of the path is
            // "storage". For example, "/storage/emulated/0/a.jpg" splits to ["", "storage", ...].
            // Every photo is checked and only local ones are uploaded. Here the request is not
            // sent directly: the record, status and tag are parked in the pending fields for
            // toNext().
            List<String> picList = new ArrayList<>();
            for (String pic : rb.getPicList()) {
                if (isLocalPath(pic)) picList.add(pic);
            }
            if (picList.size() > 0) {
                // The count of finished uploads starts again, so a later save with new local files
                // also reaches toNext.
                uploadImgNum = 0;
                // Each upload is given the total count and this activity as its UploadImg
                // callback.
                for (int g = 0; g < picList.size(); g++) {
                    uploadFile(picList.get(g), picList.size(), this);
                }
                pendingBean = rb;
                pendingToStatus = status;
                pendingApiMethod = tag;
            } else {
                // With no local photos the request goes out at once.
                showWaitProgress("");
                String json = GsonUtil.obj2Json(rb);
                // Local-only and server-managed fields are removed before sending. "id" is kept so
                // that an update can target the record.
                json = GsonUtil.removeProperty(json, "toCommitStatus", "baseObjId", "videoList", "city_id", "created_at"
                        , "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id");
                submit(json, status, tag);
            }
        }
    }

    /**
     * Row clicks open choosers with distinct request codes; the two buttons decide between create
     * and update before calling createDisinfect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_disninfect_lsh:
                Intent stableIntent = new Intent(AddDisinfectActivity.this, StableChooseActivity.class);
                startActivityForResult(stableIntent, 9999);
                break;
            case R.id.rl_disninfect_yzqy:
                Intent areaIntent = new Intent(AddDisinfectActivity.this, AreaChooseActivity.class);
                areaIntent.putExtra("BreedArea", (Serializable) yzqu);
                startActivityForResult(areaIntent, 888);
                break;
            case R.id.rl_disninfect_xdrq:
                // The picker writes the chosen date text into the date view itself, and the
                // callback keeps the millisecond value for sending.
                DateUtil.datePickerShow(this, 1, tv_disninfect_xdrq, new DateUtil.OnDateSelectListener() {
                    @Override
                    public void onDateSelectListener(long selectlong) {
                        xd_data = selectlong;
                    }
                });
                break;
            case R.id.rl_disninfect_dw:
                // The unit chooser offers only codes 4 and 5.
                List<OptionItem> dw = new ArrayList<>();
                OptionItem q = new OptionItem("4", "克");
                OptionItem q1 = new OptionItem("5", "毫升");
                dw.add(q);
                dw.add(q1);
                Intent unitIntent = new Intent(AddDisinfectActivity.this, AreaChooseActivity.class);
                unitIntent.putExtra("BreedArea", (Serializable) dw);
                startActivityForResult(unitIntent, 777);
                break;
            case R.id.rl_disninfect_xdff:
                Intent methodIntent = new Intent(AddDisinfectActivity.this, AreaChooseActivity.class);
                List<OptionItem> xdff = MapConstants.getDisinMethodList();
                methodIntent.putExtra("BreedArea", (Serializable) xdff);
                startActivityForResult(methodIntent, 666);
                break;
            case R.id.tv_disinfect_commit:
                // For example, a new record (number empty, id 0) uses createOne, while a restored
                // draft with id 57 or any numbered record uses updateByIdOrNumber.
                if (TextUtils.isEmpty(number) && id == 0) {//如果单据号为空，并且本地id为0，则走创建，否则走更新
                    createDisinfect("1", "app.farmrecords.farmrecordsdisinfect.createOne");
                } else {
                    createDisinfect("1", "app.farmrecords.farmrecordsdisinfect.updateByIdOrNumber");
                }
                break;
            case R.id.tv_disinfect_storage:
                if (TextUtils.isEmpty(number) && id == 0) {//如果单据号为空，并且本地id为0，则走创建，否则走更新
                    // Same routing as commit, with an empty status so no validation runs and the
                    // screen stays open.
                    createDisinfect("", "app.farmrecords.farmrecordsdisinfect.createOne");
                } else {
                    createDisinfect("", "app.farmrecords.farmrecordsdisinfect.updateByIdOrNumber");
                }
                break;
        }
    }

    /**
     * Sends the JSON and handles the reply: a store stays on the screen and re-enables the
     * buttons, while a commit closes it with RESULT_OK.
     */
    private void submit(String json, String status, String tag) {
        antiepidemicCenterModel.createOrUpdateDisinfect(json, status, tag, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                hideWaitProgress();
                if (TextUtils.isEmpty(status)) {//暂存
                    // A store that created a record (id 0, or a local draft) reads its new id from
                    // receiptId, so later saves update that record.
                    if (result != null && (id == 0 || removeId != 0)) {
                        id = Long.parseLong(GsonUtil.parseJsonGetNode(result, "receiptId").toString());//创建单据成功返回单据号
                    }

                    // removeId is nonzero only for a draft from the local store. It deletes the
                    // local draft now that the server holds it.
                    if (removeId != 0) {
                        // The local row is deleted only after the server has the record, so a
                        // failed request keeps the draft.
                        DataSupport.delete(DisinfectRecordBean.class, removeId);
                        removeId = 0;
                        isLocalDraft = false;
                    }

                    showToast("暂存成功");
                    canClick = true;
                } else {//提交
                    // A commit also removes a local draft's row before the screen closes.
                    if (removeId != 0)
                        DataSupport.delete(DisinfectRecordBean.class, removeId);

                    showToast("提交成功");
                    setResult(RESULT_OK);
                    finishActivity();
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String msg) {
                hideWaitProgress();
                // Either failure re-enables the buttons so the user can try again with the same
                // input.
                if (TextUtils.isEmpty(status)) {//暂存
                    showToast("暂存失败：" + msg);
                    canClick = true;
                } else {
                    showToast("提交失败：" + msg);
                    canClick = true;
                }
            }
        });
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_adddisinfect;
    }

    /**
     * Resumes the request parked by createDisinfect after the photo uploads, rebuilding the photo
     * list from the adapter, not from the parked record.
     */
    @Override
    public void toNext() {//缓存提交，需要上传完成图片，再保存一次到服务器，格式转换
        List<String> strings = new ArrayList<>();
        // Only photo items are kept; the add tile is skipped.
        for (int i = 0; i < xdpz_imgAdapter.getData().size(); i++) {
            PhotoItem w = xdpz_imgAdapter.getData().get(i);
            if (w.getItemType() == 1) {
                String uri = w.getUrl();
                // The uploaded address replaces the local path, so a later store does not upload
                // the photo again.
                if (isLocalPath(uri)) w.setUrl(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(uri));
                strings.add(w.getUrl());
            }
        }
        // The parked record gets the rewritten list, while its other fields remain as read when
        // the button was pressed.
        pendingBean.setPicList(strings);
        // pendingApiMethod and the id are the ones createDisinfect chose, so a record the server
        // holds is updated and a new one or a local draft is created.
        String json = GsonUtil.obj2Json(pendingBean);
        json = GsonUtil.removeProperty(json, "toCommitStatus", "baseObjId", "city_id", "created_at"
                , "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id");
        // Uses the status and tag that were chosen when createDisinfect parked the record.
        submit(json, pendingToStatus, pendingApiMethod);
    }
}

/*
 * Drives a screen for recording a harmless-disposal (无害化) entry for a farm. initView picks one of
 * four modes from intent extras: read-only view, reopening a locally stored draft, loading a
 * record by id from the server, or starting a new record from ImApplication.breedManagerBean and
 * the farm's stables. Picker screens hand choices back through onActivityResult, keyed by request
 * code, into shared working fields such as Area, Breed_third_type and Stable_id. createHandle
 * checks the form on commit and builds a HandleBean. It then saves that bean locally in offline
 * mode, or uploads local media and lets toNext finish, or calls submit directly. canClick blocks a
 * second save while one of these asynchronous paths is running.
 */
package com.mz.djt.ui.task.yzda.AntiepidemicCenter.add;

import android.content.Intent;
import android.net.Uri;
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
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.HandleBean;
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
import com.mz.djt.ui.SelectVideoActivity;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.cdjy.choose.EarTagsSelectActivity;
import com.mz.djt.ui.task.cdjy.choose.EarTagsShowActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.VideoAdapter;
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

public class AddHandleActivity extends BaseActivity implements View.OnClickListener, UploadImg {


    /**
     * Arrow icons beside the choosable rows, hidden whenever a row is locked or the screen is
     * read-only.
     */
    private ImageView iv1, iv2, iv3, iv4, iv5, iv6;
    /**
     * Backing list of the photo grid: items of type 1 are photos and one item of type 2, kept
     * last, is the add tile.
     */
    private List<PhotoItem> ws_whhzp = new ArrayList<>();
    private List<PhotoItem> ws_sp = new ArrayList<>();
    private TextColLayout tclCreateTime;
    private TextView tv_addhandle_storage, tv_addhandle_farmname, tv_addhandle_num, tv_addhandle_xz, tv_addhandle_unit, tv_addhandle_ebh, tv_addhandle_clrq,
            tv_addhandle_pz, tv_addhandle_clfs, tv_addhandle_yzqy, tv_addhandle_swyy, tv_addhandle_commit;
    private EditText et_addhandle_lsh, et_addhandle_sl, et_addhandle_czr, et_addhandle_bz;
    private RecyclerView rv_addhandle_whhzp, rv_addhandle_sp;
    private AntiepidemicCenterModel antiepidemicCenterModel;
    private ProductionCenterModel productionCenterModel;
    /**
     * Variety options for the current animal second type; the variety picker uses this list.
     */
    private List<OptionItem> pz;
    /**
     * Record being shown or edited; null for a brand-new record until createHandle builds it.
     */
    private HandleBean hb;
    private List<OptionItem> yzqu = MapConstants.getBreedAreaList();
    private List<OptionItem> swyy = MapConstants.getHarmlessDeathList();
    private List<OptionItem> clfs = MapConstants.getHarmlessesTypeList();
    /**
     * Server-side number of the record; together with id it makes the save buttons choose
     * createOne or updateByIdOrNumber.
     */
    private String number;
    /**
     * Codes copied into the bean on save; Area, death_reason and treatment come from option types
     * parsed as ints.
     */
    private int status, Area, Breed_type, Breed_second_type, Unit, death_reason, treatment;
    /**
     * isHaveStable records whether the farm returned any stables; canClick is false while a save
     * is in flight and in read-only mode.
     */
    private boolean isHaveStable, canClick;
    /**
     * True for a draft restored from the local store (it has no number), which the server does
     * not hold yet.
     */
    private boolean isLocalDraft;
    /**
     * Local store row of a draft that is deleted once the server has accepted the record; 0 means
     * none.
     */
    private long removeId;
    private long Farm_id;
    /**
     * cls_quantity is the stock count that a committed quantity may not exceed for new records and
     * records built by this screen.
     */
    private int Stable_id, cls_quantity, Breed_third_type;
    /**
     * cl_date holds the disposal date in milliseconds; id 0 means the server does not hold the
     * record yet.
     */
    private long cl_date, id = 0;
    private String Farm_name;
    /**
     * Stables returned by the server for this farm; null until that request succeeds.
     */
    private List<StableBean> sb;

    private RelativeLayout rl_addhandle_lsh, rl_addhandle_yzqy, rl_addhandle_clrq, rl_addhandle_pz, rl_addhandle_swyy, rl_addhandle_clfs, rl_addhandle_ebh;
    /**
     * Selected ear tag numbers; on commit, type-1 animals need exactly one tag per disposed
     * animal.
     */
    private List<String> ebh = new ArrayList<>();
    private ImageAdapter whhzp_imgAdapter;
    private VideoAdapter sp_videoAdapter;
    private Calendar calendar = Calendar.getInstance();
    private RelativeLayout rl_addHandle_number;


    /**
     * Sets up the title bar and models, binds the views, then chooses the mode by the first
     * matching intent extra.
     */
    @Override
    public void initView() {
        super.setChildTitle("无害化处理");
        super.setLeftButtonBackground(R.drawable.back);
        super.setLeftButtonVisibility(View.VISIBLE);
        super.setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        antiepidemicCenterModel = new AntiepidemicCenterModelImp();
        productionCenterModel = new ProductionCentreModelImp();
        initViews();
        // Without breedManagerBean only the read-only view can be opened, since every editing mode
        // reads farm and animal data from it.
        if (ImApplication.breedManagerBean != null && ImApplication.breedManagerBean != null) {
            pz = MapConstants.getProductTypeGroup(ImApplication.breedManagerBean.getAnimalTwoType());
            // Read-only mode leaves canClick false, so createHandle cannot run even if a save
            // button were reached.
            if (getIntent().hasExtra("RecordBean_Look")) {
                initLookData();
            } else if (getIntent().hasExtra("RecordBean_Look_Storage")) {
                canClick = true;
                initLookStorageData();
            } else if (getIntent().hasExtra("harmlessId")) {
                canClick = true;
                PhotoItem photoItem = new PhotoItem();
                // The same add-tile item is given to both grids; type 2 marks it as the "add"
                // entry instead of media.
                photoItem.setItemType(2);
                whhzp_imgAdapter.addData(photoItem);
                sp_videoAdapter.addData(photoItem);
                initProductionData();
            } else {
                canClick = true;
                initAddData();
                getStableData();
            }
        } else if (getIntent().hasExtra("RecordBean_Look")) {
            initLookData();
        }
    }

    /**
     * Binds every view, makes the choosable rows and both buttons clickable, and hooks the photo
     * and video grids to their adapters.
     */
    private void initViews() {
        tclCreateTime = findViewById(R.id.tcl_create_time);

        rl_addhandle_lsh = (RelativeLayout) findViewById(R.id.rl_addhandle_lsh);
        rl_addhandle_yzqy = (RelativeLayout) findViewById(R.id.rl_addhandle_yzqy);
        rl_addhandle_clrq = (RelativeLayout) findViewById(R.id.rl_addhandle_clrq);
        rl_addhandle_pz = (RelativeLayout) findViewById(R.id.rl_addhandle_pz);
        rl_addhandle_swyy = (RelativeLayout) findViewById(R.id.rl_addhandle_swyy);
        rl_addhandle_clfs = (RelativeLayout) findViewById(R.id.rl_addhandle_clfs);
        rl_addhandle_ebh = (RelativeLayout) findViewById(R.id.rl_addhandle_ebh);
        rl_addHandle_number = findViewById(R.id.rl_addHandle_number);


        tv_addhandle_farmname = (TextView) findViewById(R.id.tv_addhandle_farmname);
        tv_addhandle_num = (TextView) findViewById(R.id.tv_addhandle_num);
        et_addhandle_lsh = (EditText) findViewById(R.id.et_addhandle_lsh);
        tv_addhandle_yzqy = (TextView) findViewById(R.id.tv_addhandle_yzqy);
        tv_addhandle_clrq = (TextView) findViewById(R.id.tv_addhandle_clrq);
        tv_addhandle_xz = (TextView) findViewById(R.id.tv_addhandle_xz);
        tv_addhandle_pz = (TextView) findViewById(R.id.tv_addhandle_pz);

        tv_addhandle_unit = (TextView) findViewById(R.id.harmlessUnit);
        et_addhandle_sl = (EditText) findViewById(R.id.et_addhandle_sl);


        tv_addhandle_swyy = (TextView) findViewById(R.id.tv_addhandle_swyy);
        tv_addhandle_clfs = (TextView) findViewById(R.id.tv_addhandle_clfs);
        tv_addhandle_ebh = (TextView) findViewById(R.id.tv_addhandle_ebh);

        et_addhandle_czr = (EditText) findViewById(R.id.et_addhandle_czr);
        et_addhandle_bz = (EditText) findViewById(R.id.et_addhandle_bz);
        rv_addhandle_whhzp = (RecyclerView) findViewById(R.id.rv_addhandle_whhzp);
        rv_addhandle_sp = (RecyclerView) findViewById(R.id.rv_addhandle_sp);

        tv_addhandle_commit = (TextView) findViewById(R.id.tv_addhandle_commit);
        tv_addhandle_storage = (TextView) findViewById(R.id.tv_addhandle_storage);

        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv3 = (ImageView) findViewById(R.id.iv3);
        iv4 = (ImageView) findViewById(R.id.iv4);
        iv5 = (ImageView) findViewById(R.id.iv5);
        iv6 = (ImageView) findViewById(R.id.iv6);


        rl_addhandle_lsh.setOnClickListener(this);
        rl_addhandle_yzqy.setOnClickListener(this);
        rl_addhandle_clrq.setOnClickListener(this);
        rl_addhandle_pz.setOnClickListener(this);
        rl_addhandle_swyy.setOnClickListener(this);
        rl_addhandle_clfs.setOnClickListener(this);
        rl_addhandle_ebh.setOnClickListener(this);
        tv_addhandle_commit.setOnClickListener(this);
        tv_addhandle_storage.setOnClickListener(this);
        // The collection-type row of the shared layout is not used here.
        findViewById(R.id.harmlessCollectType).setVisibility(View.GONE);
        whhzp_imgAdapter = new ImageAdapter(this, ws_whhzp);
        sp_videoAdapter = new VideoAdapter(this, ws_sp);
        // Request codes 1000 and 999 route the camera and video results back into the matching
        // grid in onActivityResult.
        initImgAdapter(rv_addhandle_whhzp, whhzp_imgAdapter, 1000);
        initVideoAdapter(rv_addhandle_sp, sp_videoAdapter, 999);

    }

    /**
     * 根据养殖场获取栏舍
     */
    private void getStableData() {
        // A farm with stables fills or offers the stable; a farm without them or a failed request
        // makes the screen fetch free stock for the variety.
        showWaitProgress("");
        productionCenterModel.getStablesByFarmId(ImApplication.breedManagerBean.getFarmsId(), new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                hideWaitProgress();
                // The stables sit in the response's "list" node and are parsed into StableBean
                // objects.
                String result = GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray().toString();
                sb = GsonUtil.parseList(result, StableBean.class);
                if (sb.size() > 0) {
                    isHaveStable(true, sb);
                } else {
                    isHaveStable(false, sb);
                    getNoStableData(Breed_third_type);
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String errorMsg) {
                hideWaitProgress();
                showToast("请求失败: " + errorMsg);
                // After a failure the screen behaves as if the farm had no stables, so the stable
                // number becomes free text.
                isHaveStable(false, null);
                getNoStableData(Breed_third_type);
            }
        });
    }

    /**
     * Reads the farm's stock for one variety when no stables apply; the "stock" node becomes
     * cls_quantity, the upper bound used on commit. A failure leaves cls_quantity unchanged, which
     * is 0 for a new record.
     */
    private void getNoStableData(int breedThirdType) {
        showWaitProgress("");
        productionCenterModel.getNoStateQuantity(ImApplication.breedManagerBean.getFarmsId(), breedThirdType, new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                hideWaitProgress();
                cls_quantity = GsonUtil.parseJsonGetNode(response, "stock").getAsInt();
            }
        }, new FailureListener() {
            @Override
            public void onError(String errorMsg) {
                hideWaitProgress();
            }
        });
    }

    /**
     * Sets the stable field for three cases: exactly one stable fills and locks the stable, area
     * and variety; several stables show "请选择" and open the picker; none leave the number to be
     * typed.
     */
    private void isHaveStable(boolean b, List<StableBean> list) {
        if (b) {
            if (list.size() == 1) {
                Stable_id = list.get(0).getId();
                et_addhandle_lsh.setText(list.get(0).getStable_number());
                et_addhandle_lsh.setEnabled(false);
                iv1.setVisibility(View.GONE);
                et_addhandle_lsh.setClickable(false);

                tv_addhandle_xz.setText(list.get(0).getAnimal_TwoName() != null ? list.get(0).getAnimal_TwoName() : "");
                tv_addhandle_pz.setText(list.get(0).getAnimal_ThreeName() != null ? list.get(0).getAnimal_ThreeName() : "");
                tv_addhandle_yzqy.setText(MapConstants.getBreedArea(list.get(0).getBreed_area()));

                // The stable's breed area arrives as text and must parse as an int.
                Area = Integer.parseInt(list.get(0).getBreed_area());
                Breed_type = list.get(0).getAnimal_OneType();
                Breed_second_type = list.get(0).getAnimal_TwoType();
                Breed_third_type = list.get(0).getAnimal_ThreeType();
                // That stable's own quantity becomes the bound for the commit check.
                cls_quantity = list.get(0).getQuantity();
                rl_addhandle_yzqy.setClickable(false);
                rl_addhandle_pz.setClickable(false);
                iv2.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
            } else {

                // The field stays disabled, so the only way to set a stable is the picker row; a
                // commit with "请选择" still in place is rejected.
                et_addhandle_lsh.setText("请选择");
                et_addhandle_lsh.setEnabled(false);
                iv1.setVisibility(View.VISIBLE);
                et_addhandle_lsh.setClickable(true);
            }
            isHaveStable = true;
        } else {
            // No stables: the picker arrow is hidden and Stable_id keeps its current value, 0 for
            // a new record.
            TvUtil.setEditText(et_addhandle_lsh, "请输入", true);
            iv1.setVisibility(View.GONE);
            et_addhandle_lsh.setClickable(false);
            isHaveStable = false;
        }
        // Runs last, so a reopened draft's saved values override those taken from a single stable.
        getHean();
    }


    /**
     * Photo grid with four columns; a tap on a photo opens a viewer, a tap on the add tile opens
     * the camera, and a long press offers deletion.
     */
    private void initImgAdapter(RecyclerView rv_addimg, ImageAdapter adapter, int requestCode) {
        rv_addimg.setLayoutManager(new GridLayoutManager(this, 4));
        rv_addimg.setHasFixedSize(true);
        rv_addimg.setAdapter(adapter);
        // item点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                switch (adapter1.getItemViewType(position)) {
                    case 1:
                        // Only photo urls are collected. Because the add tile is last, the tapped
                        // position is also the photo's index: for [a, b, add], tapping b gives
                        // position 1 and path [a, b].
                        List<PhotoItem> data = adapter1.getData();
                        List<String> path = new ArrayList<>();
                        for (PhotoItem photoItem : data) {
                            if (photoItem.getItemType() == 1) {
                                path.add(photoItem.getUrl());
                            }
                        }
                        new PhotosShowDialog(AddHandleActivity.this, path, position).show();
                        break;
                    //添加新图

                    case 2:
                        Intent intent = new Intent(AddHandleActivity.this, CameraActivity.class);
                        startActivityForResult(intent, requestCode);
                        break;
                }
            }
        });
        // In read-only mode a long press does nothing; otherwise only photos, not the add tile,
        // can be removed, at the position captured when pressed.
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            if (getIntent().hasExtra("RecordBean_Look")) {
                return false;
            }
            switch (adapter1.getItemViewType(position)) {
                case 1:
                    Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", v -> adapter1.remove(position)).show();
                    break;
            }
            return true;
        });
    }

    /**
     * Video grid set up like the photo grid; a tap on a video hands an http address to the system
     * viewer, while a file still on the device cannot be previewed.
     */
    private void initVideoAdapter(RecyclerView rv_addimg, VideoAdapter adapter, int requestCode) {
        rv_addimg.setLayoutManager(new GridLayoutManager(this, 4));
        rv_addimg.setHasFixedSize(true);
        rv_addimg.setAdapter(adapter);
        // item点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                switch (adapter1.getItemViewType(position)) {
                    case 1:
                        if (adapter1.getItem(position) != null) {
                            if (((PhotoItem) adapter1.getItem(position)).getUrl().startsWith("http")) {
                                Uri uri = Uri.parse(((PhotoItem) adapter1.getItem(position)).getUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } else {
                                showToast("暂不支持本地预览");
                            }
                        }

                        break;
                    //添加新视频
                    case 2:
                        // The picked video comes back under request code 999.
                        Intent intent = new Intent(AddHandleActivity.this, SelectVideoActivity.class);
                        startActivityForResult(intent, requestCode);
                        break;
                }
            }
        });
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            if (getIntent().hasExtra("RecordBean_Look")) {
                return false;
            }
            switch (adapter1.getItemViewType(position)) {
                case 1:
                    Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", v -> adapter1.remove(position)).show();
                    break;
            }
            return true;
        });
    }

    /**
     * Fills a new record from breedManagerBean and the first entry of each option list, and sets
     * the working codes to match what is shown.
     */
    private void initAddData() {
        tv_addhandle_farmname.setText(ImApplication.breedManagerBean.getFarmsName());
        tv_addhandle_clrq.setText(DateUtil.getYYYY_MM_DD(System.currentTimeMillis(), "yyyy-MM-dd"));
        tv_addhandle_yzqy.setText(yzqu.size() > 0 ? yzqu.get(0).getName() : "");
        tv_addhandle_xz.setText(ImApplication.breedManagerBean.getAnimalTwoName());
        tv_addhandle_pz.setText(pz.size() > 0 ? pz.get(0).getName() : "");
        tv_addhandle_unit.setText(MapConstants.getUnitValue(MapConstants.getAnimalToUnit(ImApplication.breedManagerBean.getAnimalTwoType())));
        tv_addhandle_swyy.setText(swyy.size() > 0 ? swyy.get(0).getName() : "");
        tv_addhandle_clfs.setText(clfs.size() > 0 ? clfs.get(0).getName() : "");
        tv_addhandle_ebh.setText("0");
        et_addhandle_czr.setText(TvUtil.getText(ImApplication.breedManagerBean != null ? ImApplication.breedManagerBean.getFarmsName() : ""));
        // 默认添加加号项
        PhotoItem photoItem = new PhotoItem();
        photoItem.setItemType(2);
        whhzp_imgAdapter.addData(photoItem);
        sp_videoAdapter.addData(photoItem);
        // The stored date matches the shown date of today until the date picker changes it.
        cl_date = System.currentTimeMillis();
        Breed_type = ImApplication.breedManagerBean.getAnimalOneType();
        Breed_second_type = ImApplication.breedManagerBean.getAnimalTwoType();
        // Needs the variety group for the animal second type to have at least one entry.
        Breed_third_type = Integer.parseInt(MapConstants.getProductTypeGroup(ImApplication.breedManagerBean.getAnimalTwoType()).get(0).getType());
        Farm_id = ImApplication.breedManagerBean.getFarmsId();
        Farm_name = ImApplication.breedManagerBean.getFarmsName();
        Unit = MapConstants.getAnimalToUnit(ImApplication.breedManagerBean.getAnimalTwoType());
        // When an option list is empty the code falls back to 1 while the text stays blank.
        Area = yzqu.size() > 0 ? Integer.parseInt(yzqu.get(0).getType()) : 1;
        death_reason = swyy.size() > 0 ? Integer.parseInt(swyy.get(0).getType()) : 1;
        treatment = clfs.size() > 0 ? Integer.parseInt(clfs.get(0).getType()) : 1;
        status = 0;
    }

    /**
     * Read-only mode: every row and input is locked, both buttons are hidden, hints are cleared
     * and the creation time is shown.
     */
    private void initLookData() {
        rl_addhandle_lsh.setClickable(false);
        rl_addhandle_yzqy.setClickable(false);
        rl_addhandle_clrq.setClickable(false);
        rl_addhandle_pz.setClickable(false);
        rl_addhandle_swyy.setClickable(false);
        rl_addhandle_clfs.setClickable(false);
        tv_addhandle_commit.setVisibility(View.GONE);
        tv_addhandle_storage.setVisibility(View.GONE);
        tclCreateTime.setVisibility(View.VISIBLE);
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
        iv4.setVisibility(View.GONE);
        iv5.setVisibility(View.GONE);
        iv6.setVisibility(View.GONE);
        et_addhandle_lsh.setEnabled(false);
        et_addhandle_sl.setEnabled(false);
        et_addhandle_bz.setEnabled(false);
        et_addhandle_czr.setEnabled(false);
        et_addhandle_czr.setHint("");
        et_addhandle_lsh.setHint("");
        et_addhandle_sl.setHint("");
        et_addhandle_bz.setHint("");
        // With no record in the extra the form stays empty.
        hb = (HandleBean) getIntent().getSerializableExtra("RecordBean_Look");
        if (hb != null) {
            setText();
        }
    }

    /**
     * Loads the record by the "harmlessId" extra and closes the screen when that id is 0 or the
     * request fails.
     */
    private void initProductionData() {
        id = getIntent().getLongExtra("harmlessId", 0L);

        if (id != 0) {
            antiepidemicCenterModel.findHarmlessByid(id, new SuccessListener() {
                @Override
                public void onSuccess(String response) {
                    // getHean fills the form and working fields. Stable, area, variety and
                    // quantity are then locked, so only the remaining fields can change.
                    hb = GsonUtil.json2Obj(response, HandleBean.class);
                    getHean();
                    rl_addhandle_lsh.setClickable(false);
                    rl_addhandle_yzqy.setClickable(false);
                    rl_addhandle_pz.setClickable(false);
                    iv1.setVisibility(View.GONE);
                    iv2.setVisibility(View.GONE);

                    iv4.setVisibility(View.GONE);
                    et_addhandle_lsh.setEnabled(false);
                    et_addhandle_sl.setEnabled(false);
                    et_addhandle_lsh.setHint("");
                    et_addhandle_sl.setHint("");
                }
            }, new FailureListener() {
                @Override
                public void onError(String errorMsg) {
                    showToast("打开无害化失败" + errorMsg);
                    finishActivity();
                }
            });
        } else {
            finishActivity();
        }
    }

    /**
     * Copies the record's values into the form and into the working fields that createHandle
     * writes back; number and id here decide create or update. Does nothing when hb is null.
     */
    private void getHean() {
        if (hb != null) {
            setText();
            number = hb.getNumber();
            id = hb.getId();
            status = hb.getStatus();
            Farm_id = hb.getFarm_id();
            Farm_name = hb.getFarm_name();
            Stable_id = hb.getStable_id();

            cl_date = hb.getDate();
            Area = hb.getArea();
            Breed_type = hb.getBreed_type();
            Breed_second_type = hb.getBreed_second_type();
            Breed_third_type = hb.getBreed_third_type();

            Unit = hb.getUnit();
            death_reason = hb.getDeath_reason();
            treatment = hb.getTreatment();
        }
    }

    /**
     * Reopens a draft from the local store; the extra has to hold a record. An empty number marks
     * a draft the server has never accepted.
     */
    private void initLookStorageData() {
        hb = (HandleBean) getIntent().getSerializableExtra("RecordBean_Look_Storage");
        isLocalDraft = TextUtils.isEmpty(hb.getNumber());
        // Drafts built by this screen (is_from 2) reload the stables with their own variety, and
        // isHaveStable later applies the draft through getHean. Other drafts lock stable, area,
        // variety and quantity.
        if (hb.getIs_from() == 2) {
            Breed_third_type = hb.getBreed_third_type();
            getStableData();
        } else {
            getHean();
            rl_addhandle_lsh.setClickable(false);
            rl_addhandle_yzqy.setClickable(false);
            rl_addhandle_pz.setClickable(false);
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
            et_addhandle_lsh.setEnabled(false);
            et_addhandle_sl.setEnabled(false);
            et_addhandle_lsh.setHint("");
            et_addhandle_sl.setHint("");
        }
    }

    /**
     * Writes every field of hb to the form and puts its photos and videos into the grids.
     */
    private void setText() {
        // Ear tags default to an empty list, so the count checks in createHandle never see null.
        ebh = hb.getEar_tag_number() == null ? new ArrayList<>() : hb.getEar_tag_number();
        tv_addhandle_farmname.setText(TvUtil.getText(hb.getFarm_name()));
        //编号
        if (null != hb.getNumber() && !TextUtils.isEmpty(hb.getNumber())) {
            rl_addHandle_number.setVisibility(View.VISIBLE);
            tv_addhandle_num.setText(TvUtil.getText(hb.getNumber()));
        }
        tclCreateTime.setValue(DateUtil.getYYYY_MM_DD_HH_MM(hb.getCreated_at()));

        et_addhandle_lsh.setText(TvUtil.getText(hb.getStable_number()));
        tv_addhandle_yzqy.setText(MapConstants.getBreedArea(String.valueOf(hb.getArea())));
        tv_addhandle_clrq.setText(DateUtil.getYYYY_MM_DD(hb.getDate(), "yyyy年MM月dd日"));
        tv_addhandle_xz.setText(MapConstants.getAnimalSecondType(hb.getBreed_second_type()));
        tv_addhandle_pz.setText(MapConstants.getAnimalThreedType(hb.getBreed_third_type()));

        tv_addhandle_unit.setText(MapConstants.getUnitValue(hb.getUnit()));
        // A missing quantity is shown as "0".
        et_addhandle_sl.setText(TvUtil.getText(String.valueOf(hb.getQuantity() == null ? 0 : hb.getQuantity())));
        tv_addhandle_swyy.setText(MapConstants.getHarmlessDeath(hb.getDeath_reason()));
        tv_addhandle_clfs.setText(MapConstants.getHarmlessesType(hb.getTreatment()));
        tv_addhandle_ebh.setText("耳标" + (hb.getEar_tag_number() != null ? hb.getEar_tag_number().size() : 0));
        et_addhandle_czr.setText(TvUtil.getText(hb.getOperator()));
        et_addhandle_bz.setText(TvUtil.getText(hb.getRemark()));
        // In harmlessId mode the add tile is already last in the shared list, so each photo goes
        // in just before it: [add] becomes [a, add] and then [a, b, add]. In other modes photos
        // are appended.
        if (hb.getPicList() != null && hb.getPicList().size() > 0) {
            for (String path : hb.getPicList()) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(path);
                photoItem.setItemType(1);
                ws_whhzp.add(getIntent().hasExtra("harmlessId") ? ws_whhzp.size() - 1 : ws_whhzp.size(), photoItem);
            }
            whhzp_imgAdapter.setNewData(ws_whhzp);
        }
        if (hb.getVideoList() != null && hb.getVideoList().size() > 0) {
            for (String path : hb.getVideoList()) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(path);
                photoItem.setItemType(1);
                ws_sp.add(getIntent().hasExtra("harmlessId") ? ws_sp.size() - 1 : ws_sp.size(), photoItem);
            }
            sp_videoAdapter.setNewData(ws_sp);
        }
        // For drafts and new records the add tile is appended after the restored media; read-only
        // mode gets none, so nothing can be added there.
        if (!getIntent().hasExtra("RecordBean_Look") && !getIntent().hasExtra("harmlessId")) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setItemType(2);
            whhzp_imgAdapter.setNewData(ws_whhzp);
            sp_videoAdapter.setNewData(ws_sp);
            whhzp_imgAdapter.addData(photoItem);
            sp_videoAdapter.addData(photoItem);
        }
    }

    /**
     * Returns the urls of the photo items in grid order, skipping the add tile; an empty result
     * blocks a commit.
     */
    private List<String> getImages(ImageAdapter adapter) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            PhotoItem photoItem = adapter.getData().get(i);
            if (photoItem.getItemType() == 1)
                list.add(photoItem.getUrl());
        }

        return list;
    }

    /**
     * Same as getImages for the video grid.
     */
    private List<String> getVideos(VideoAdapter adapter) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            PhotoItem photoItem = adapter.getData().get(i);
            if (photoItem.getItemType() == 1)
                list.add(photoItem.getUrl());
        }

        return list;
    }


    /**
     * Saves the form: toStatus "1" commits and "" stores temporarily, and apiMethod names the
     * server call.
     */
    private void createHandle(String toStatus, String apiMethod) {
        if (canClick) {
            // Cleared at once so a second tap does nothing; each rejected check below sets it back
            // to true.
            canClick = false;
            //数据初始化
            String text_lsh = et_addhandle_lsh.getText().toString().trim();
            String text_sl = et_addhandle_sl.getText().toString().trim();
            String text_czr = et_addhandle_czr.getText().toString().trim();
            String text_bz = et_addhandle_bz.getText().toString().trim();

            // toStatus "1" means commit, with full validation. "" means temporary storage, which
            // skips validation and drops any ear tags.
            if (toStatus.equals("1")) {
                if ((text_lsh.equals("请选择") || Stable_id == 0) && isHaveStable) {
                    showToast("请选择栏舍号");
                    canClick = true;
                    return;
                }
                // New records and drafts built by this screen take the stock of the stable whose
                // number matches the field.
                if ((hb == null || hb.getIs_from() == 2) && sb != null) {
                    for (StableBean sb : sb) {
                        if (sb.getStable_number().equals(text_lsh)) {
                            cls_quantity = sb.getQuantity();
                            break;
                        }
                    }
                }
                // The quantity must be a positive whole number.
                if (TextUtils.isEmpty(text_sl) || Integer.parseInt(text_sl) <= 0) {
                    showToast("数量输入有误");
                    canClick = true;
                    return;
                }
                // Example: with 10 animals in stock, an entry of 12 is rejected; records from
                // other sources skip this bound.
                if ((hb == null || hb.getIs_from() == 2) && Integer.parseInt(text_sl) > cls_quantity) {
                    showToast("无害化数超出存栏数");
                    canClick = true;
                    return;
                }
                // For Breed_type 1, 3 animals with 2 selected tags fail this check; other breed
                // types ignore the tag count.
                if (Integer.parseInt(text_sl) != ebh.size() && Breed_type == 1) {
                    showToast("无害化数与耳标数不符");
                    canClick = true;
                    return;
                }
                if (getImages(whhzp_imgAdapter).size() == 0) {
                    showToast("请上传无害化照片");
                    canClick = true;
                    return;
                }
                if (TextUtils.isEmpty(text_czr)) {
                    showToast("请填写操作人");
                    canClick = true;
                    return;
                }
            } else {
                ebh = new ArrayList<>();
                tv_addhandle_ebh.setText("0");
            }
            // An existing record keeps its status, number, farm and origin, and only the editable
            // values are written back.
            if (hb != null) {
                hb.setId(id);
                hb.setStable_id(Stable_id);
                hb.setStable_number(text_lsh);
                hb.setDate(cl_date);
                hb.setArea(Area);
                hb.setBreed_type(Breed_type);
                hb.setBreed_second_type(Breed_second_type);
                hb.setBreed_third_type(Breed_third_type);
                hb.setUnit(Unit);
                hb.setQuantity(text_sl);
                hb.setDeath_reason(death_reason);
                hb.setTreatment(treatment);
                hb.setEar_tag_number(ebh);
                hb.setPicList(getImages(whhzp_imgAdapter));
                hb.setVideoList(getVideos(sp_videoAdapter));
                hb.setOperator(text_czr);
                hb.setRemark(text_bz);
            } else {
                // A new record carries the values from initAddData or getHean and is marked
                // is_from 2 and type 2. Reopening it as a draft then reloads the stables.
                hb = new HandleBean();
                hb.setId(id);
                hb.setStatus(status);
                hb.setNumber(number);
                hb.setFarm_id(Farm_id);
                hb.setFarm_name(Farm_name);
                hb.setStable_id(Stable_id);
                hb.setStable_number(text_lsh);
                hb.setDate(cl_date);
                hb.setArea(Area);
                hb.setBreed_type(Breed_type);
                hb.setBreed_second_type(Breed_second_type);
                hb.setBreed_third_type(Breed_third_type);
                hb.setUnit(Unit);
                hb.setQuantity(text_sl);
                hb.setDeath_reason(death_reason);
                hb.setTreatment(treatment);
                hb.setEar_tag_number(ebh);
                hb.setPicList(getImages(whhzp_imgAdapter));
                hb.setVideoList(getVideos(sp_videoAdapter));
                hb.setOperator(text_czr);
                hb.setRemark(text_bz);
                hb.setIs_from(2);
                hb.setType(2);
            }
            //上报之前判断是否需要本地保存
            if (ImApplication.offlineMode) {
                if (toStatus.equals("1")) {
                    hb.setToCommitStatus(1);
                } else {
                    hb.setToCommitStatus(0);
                }
                if (hb.getId() != 0) {
                    hb.update(hb.getId());
                } else {
                    hb.save();
                }
                showToast("离线模式下单据将暂存在本地");
                setResult(RESULT_OK);
                finishActivity();
                return;
            }
            // A draft from the local store is created on the server, and its local row (removeId)
            // is deleted once the server has it.
            if (isLocalDraft) {
                removeId = hb.getId();
                hb.setId(0);
                apiMethod = "app.farmrecords.farmrecordsHarmlessesNoCenter.createOne";
            }
            //先获取图片 判断是否要传
            List<String> images = getImages(whhzp_imgAdapter);
            // A local file path such as "/storage/emulated/0/a.jpg" splits on "/" into "",
            // "storage", "emulated", and so on, so index 1 equal to "storage" means the file
            // still needs uploading. Every photo and video is checked, and only local files are
            // uploaded.
            List<String> localFiles = new ArrayList<>();
            for (String path : images) {
                if (isLocalPath(path)) {
                    localFiles.add(path);
                }
            }
            for (String path : getVideos(sp_videoAdapter)) {
                if (isLocalPath(path)) {
                    localFiles.add(path);
                }
            }
            if (localFiles.size() > 0) {
                // The count of finished uploads starts again, so a later save with new local files
                // also reaches toNext.
                uploadImgNum = 0;
                for (int i = 0; i < localFiles.size(); i++) {
                    uploadFile(localFiles.get(i), localFiles.size(), this);
                }
                // The built record, the commit flag and the API name are kept in the pending fields
                // so toNext can finish the submit after the uploads. canClick stays false until
                // submit reports back.
                pendingBean = hb;
                this.pendingToStatus = toStatus;
                this.pendingApiMethod = apiMethod;
                return;
            }

            // No local files remain, so the JSON is sent at once without the keys named here.
            showWaitProgress("");
            submit(GsonUtil.removeProperty(GsonUtil.obj2Json(hb), "toCommitStatus", "baseObjId", "city_id", "created_at", "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id"), toStatus, apiMethod);
        }
    }

    /**
     * 回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 444:
                // The selected tags replace the list, and the count is shown in the row.
                ebh.clear();
                ebh = data.getStringArrayListExtra("selectedMarks");
                tv_addhandle_ebh.setText("" + ebh.size());
                break;
            case 555:
                // Each option picker returns an OptionItem under "Q"; its type string is parsed
                // into the matching code.
                OptionItem treatmentItem = (OptionItem) data.getSerializableExtra("Q");
                tv_addhandle_clfs.setText(treatmentItem.getName());
                treatment = Integer.valueOf(treatmentItem.getType());
                break;
            case 666:
                OptionItem deathReasonItem = (OptionItem) data.getSerializableExtra("Q");
                tv_addhandle_swyy.setText(deathReasonItem.getName());
                death_reason = Integer.valueOf(deathReasonItem.getType());
                break;
            case 777:
                OptionItem varietyItem = (OptionItem) data.getSerializableExtra("Q");
                tv_addhandle_pz.setText(varietyItem.getName());
                Breed_third_type = Integer.valueOf(varietyItem.getType());
                // Without stables the stock depends on the variety, so it is fetched again for the
                // new choice.
                if (!isHaveStable) {
                    getNoStableData(Breed_third_type);
                }
                break;
            case 888:
                OptionItem areaItem = (OptionItem) data.getSerializableExtra("Q");
                tv_addhandle_yzqy.setText(areaItem.getName());
                Area = Integer.valueOf(areaItem.getType());
                break;
            case 999:
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                    // The new video goes before the add tile: [a, add] has size 2, so it is
                    // inserted at 1, giving [a, new, add].
                    sp_videoAdapter.addData(sp_videoAdapter.getData().size() - 1, photoItem);
                }
                break;
            case 1000:
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                    whhzp_imgAdapter.addData(whhzp_imgAdapter.getData().size() - 1, photoItem);
                }
                break;
            case 9999:
                // A picked stable sets the stable id, the codes, the displayed text and the stock
                // bound, and locks the area and variety rows.
                StableBean sb = (StableBean) data.getSerializableExtra("StableBean");
                if (sb != null) {
                    et_addhandle_lsh.setText(sb.getStable_number() != null ? sb.getStable_number() : "");
                    tv_addhandle_xz.setText(sb.getAnimal_TwoName() != null ? sb.getAnimal_TwoName() : "");
                    tv_addhandle_pz.setText(sb.getAnimal_ThreeName() != null ? sb.getAnimal_ThreeName() : "");
                    tv_addhandle_yzqy.setText(MapConstants.getBreedArea(sb.getBreed_area()));

                    Stable_id = sb.getId();
                    Area = Integer.parseInt(sb.getBreed_area());
                    Breed_type = sb.getAnimal_OneType();
                    Breed_second_type = sb.getAnimal_TwoType();
                    Breed_third_type = sb.getAnimal_ThreeType();
                    cls_quantity = sb.getQuantity();
                    rl_addhandle_yzqy.setClickable(false);
                    rl_addhandle_pz.setClickable(false);
                    iv2.setVisibility(View.GONE);

                    iv4.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_addhandle_clfs:
                Intent treatmentIntent = new Intent(this, AreaChooseActivity.class);
                treatmentIntent.putExtra("BreedArea", (Serializable) clfs);
                startActivityForResult(treatmentIntent, 555);
                break;
            case R.id.rl_addhandle_ebh:
                // In read-only mode the tags are only shown, and only if there are any; request
                // code 1 has no handler in onActivityResult.
                if (getIntent().hasExtra("RecordBean_Look")) {
                    if (ebh != null && ebh.size() > 0) {
                        Intent intent = new Intent(this, EarTagsShowActivity.class);
                        // 传入耳标数据
                        intent.putExtra("earMarks", (Serializable) ebh);
                        startActivityForResult(intent, 1);
                    }
                } else {
                    Intent intent = new Intent(this, EarTagsSelectActivity.class);
                    intent.putExtra("selectedMarks", (Serializable) ebh);
                    startActivityForResult(intent, 444);
                }
                break;
            case R.id.rl_addhandle_swyy:
                Intent deathReasonIntent = new Intent(this, AreaChooseActivity.class);
                deathReasonIntent.putExtra("BreedArea", (Serializable) swyy);
                startActivityForResult(deathReasonIntent, 666);
                break;
            case R.id.rl_addhandle_pz:
                Intent varietyIntent = new Intent(this, AreaChooseActivity.class);
                varietyIntent.putExtra("BreedArea", (Serializable) pz);
                startActivityForResult(varietyIntent, 777);
                break;
            case R.id.rl_addhandle_yzqy:
                Intent areaIntent = new Intent(this, AreaChooseActivity.class);
                areaIntent.putExtra("BreedArea", (Serializable) yzqu);
                startActivityForResult(areaIntent, 888);
                break;
            case R.id.rl_addhandle_clrq:
                // The picker writes the shown date itself, and the callback keeps the milliseconds
                // for the bean.
                DateUtil.datePickerShow(this, 1, tv_addhandle_clrq, new DateUtil.OnDateSelectListener() {
                    @Override
                    public void onDateSelectListener(long date) {
                        cl_date = date;
                    }
                });
                break;
            case R.id.rl_addhandle_lsh:
                startActivityForResult(new Intent(this, StableChooseActivity.class), 9999);
                break;
            case R.id.tv_addhandle_commit:
                // With no number and id 0 the server does not hold the record yet, so it is
                // created; after a successful storage submit sets id, and later saves update.
                if (TextUtils.isEmpty(number) && id == 0) {
                    createHandle("1", "app.farmrecords.farmrecordsHarmlessesNoCenter.createOne");
                } else {
                    createHandle("1", "app.farmrecords.farmrecordsHarmlessesNoCenter.updateByIdOrNumber");
                }
                break;
            case R.id.tv_addhandle_storage:
                if (TextUtils.isEmpty(number) && id == 0) {
                    createHandle("", "app.farmrecords.farmrecordsHarmlessesNoCenter.createOne");
                } else {
                    createHandle("", "app.farmrecords.farmrecordsHarmlessesNoCenter.updateByIdOrNumber");
                }
                break;
        }
    }

    /**
     * Hold what createHandle built while local files upload, so toNext can send the same record.
     */
    private HandleBean pendingBean;
    private String pendingToStatus;
    private String pendingApiMethod;

    @Override
    public void toNext() {
        List<String> imagesPath = new ArrayList<>();
        for (int i = 0; i < whhzp_imgAdapter.getData().size(); i++) {
            PhotoItem photoItem = whhzp_imgAdapter.getData().get(i);
            if (photoItem.getItemType() == 1) {
                String url = photoItem.getUrl();
                // The uploaded address replaces the local path, so a later save does not upload
                // the file again.
                if (isLocalPath(url)) photoItem.setUrl(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(url));
                imagesPath.add(photoItem.getUrl());
            }
        }
        pendingBean.setPicList(imagesPath);
        List<String> videoPath = new ArrayList<>();
        for (int i = 0; i < sp_videoAdapter.getData().size(); i++) {
            PhotoItem photoItem = sp_videoAdapter.getData().get(i);
            if (photoItem.getItemType() == 1) {
                String url = photoItem.getUrl();
                if (isLocalPath(url)) photoItem.setUrl(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(url));
                videoPath.add(photoItem.getUrl());
            }
        }
        pendingBean.setVideoList(videoPath);
        // pendingApiMethod and the id are the ones createHandle chose, so a record the server
        // holds is updated and a new one or a local draft is created.
        submit(GsonUtil.removeProperty(GsonUtil.obj2Json(pendingBean), "toCommitStatus", "baseObjId", "city_id", "created_at", "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id"), pendingToStatus, pendingApiMethod);

    }

    /**
     * Sends the record. A storage success keeps the screen open and re-enables saving, and a
     * commit success closes it; either deletes the draft's local row when there is one.
     */
    private void submit(String jsonStr, String toStatus, String requestApi) {
        antiepidemicCenterModel.createOrUpdateHarmless(jsonStr, toStatus, requestApi, new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                hideWaitProgress();
                if (TextUtils.isEmpty(toStatus)) {
                    // For a new record or a local draft, the server's "receiptId" becomes id, so
                    // the next save updates instead of creating a second record.
                    if (response != null && (id == 0 || removeId != 0)) {
                        id = Long.parseLong(GsonUtil.parseJsonGetNode(response, "receiptId").toString());
                    }
                    // Clearing removeId and isLocalDraft stops a later save from deleting the row
                    // again or creating the record anew.
                    if (removeId != 0) {
                        DataSupport.delete(HandleBean.class, removeId);
                        removeId = 0;
                        isLocalDraft = false;
                    }
                    showToast("暂存成功");
                    canClick = true;
                } else {
                    if (removeId != 0) {
                        DataSupport.delete(HandleBean.class, removeId);
                    }
                    showToast("提交成功");
                    finishActivity();
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String errorMsg) {
                hideWaitProgress();
                // Either failure leaves the form as it is and allows another try.
                if (TextUtils.isEmpty(toStatus)) {
                    showToast("暂存失败：" + errorMsg);
                    canClick = true;
                } else {
                    showToast("提交失败：" + errorMsg);
                    canClick = true;
                }
            }
        });
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_addhandle;
    }
}

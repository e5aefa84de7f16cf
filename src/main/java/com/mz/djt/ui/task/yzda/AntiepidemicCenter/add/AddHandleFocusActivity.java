/*
 * Shows a form for one HandleBean record (farm, stable, animal type codes, quantity, death reason,
 * treatment, ear tags, photos and videos), and lets the user view it, fill it in, save it as a
 * draft or commit it. initView chooses a mode from the intent extras: a read-only view, a stored
 * record reopened for editing, a record loaded from the server by id, or a new entry with defaults
 * and the farm's stables. Picker screens return through onActivityResult under the request codes
 * that onClick and the grids start, and update both the labels and the int code fields.
 * createHandle later copies those fields into hb. In offline mode it saves hb to the LitePal
 * store. Otherwise it uploads local media first and lets toNext finish, or calls submit directly,
 * with canClick blocking repeat taps throughout.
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
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.bean.StableBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.RoleEnum;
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
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.TvUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 创建无害化申报
 */
public class AddHandleFocusActivity extends BaseActivity implements View.OnClickListener, UploadImg {
    /**
     * Label views. Picker results and setText write the display text here, while the matching int
     * codes live in separate fields below.
     */
    private TextView tv_addhandle_farmname, tv_addhandle_num, tv_addhandle_yzqy, tv_addhandle_clrq, tv_addhandle_xz, tv_addhandle_pz,
            tv_addhandle_swyy, tv_addhandle_clfs, tv_addhandle_ebh, tv_addhandle_storage, tv_addhandle_commit, tv_unit;
    /**
     * Free-text inputs for stable number, quantity, operator and remark. createHandle reads them
     * trimmed at save time.
     */
    private EditText et_addhandle_lsh, et_addhandle_sl, et_addhandle_czr, et_addhandle_bz;
    /**
     * Tappable rows that open pickers. Several modes lock them with setClickable(false) and hide
     * their arrow icons (iv1 to iv6) to match.
     */
    private RelativeLayout rl_addhandle_lsh, rl_addhandle_yzqy, rl_addhandle_clrq, rl_addhandle_xz, rl_addhandle_pz, rl_addhandle_swyy,
            rl_addhandle_clfs, rl_addhandle_ebh;
    /**
     * Grids for photos and videos. Each holds type 1 items with a URL or path, plus one trailing
     * type 2 add tile when editing is allowed.
     */
    private RecyclerView rv_addhandle_whhzp;
    private RecyclerView rv_addhandle_sp;
    private List<PhotoItem> ws_whhzp = new ArrayList<>();
    private List<PhotoItem> ws_sp = new ArrayList<>();
    private ImageAdapter whhzp_imgAdapter;
    private VideoAdapter sp_videoAdapter;
    /**
     * These picker lists are assigned only in initAddData, initLookStorageData and some
     * onActivityResult cases. The collect type and animal type rows get their click listeners only
     * where the lists are assigned, since onClick reads their size.
     */
    private List<OptionItem> collectTypeList, breedSecondList, breedThirdList;
    /**
     * Option lists loaded once per screen. The first entry of each is also the default in
     * initAddData.
     */
    private List<OptionItem> yzqu = MapConstants.getBreedAreaList();
    private List<OptionItem> swyy = MapConstants.getHarmlessDeathList();
    private List<OptionItem> clfs = MapConstants.getHarmlessesTypeList();
    /**
     * Selected ear tag numbers. They are replaced by the tag picker result or by the record's own
     * list, and emptied by a draft save or a commit with ProductType 2.
     */
    private List<String> ebh = new ArrayList<>();
    private AntiepidemicCenterModel antiepidemicCenterModel;
    /**
     * hb is the record being edited. pendingBean holds the same record across the upload until
     * toNext.
     */
    private HandleBean hb, pendingBean;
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
     * Saved beside pendingBean only when uploads start. toNext passes them on to submit unchanged.
     */
    private String pendingToStatus, pendingApiMethod;
    private RelativeLayout rl_harmless_collect_type;
    private TextView tv_harmless_collect_type;
    private ImageView iv1, iv2, iv3, iv4, iv5, iv6, ivpt, ivxz;
    /**
     * number and id decide the server method in onClick. Both empty or zero means createOne,
     * anything else means updateByIdOrNumber.
     */
    private String number;
    private long id = 0;
    private long Farm_id;
    private String Farm_name;
    private int Stable_id;
    /**
     * Declaration date in milliseconds. It defaults to now, or to hb's date, and is replaced by
     * the date picker callback.
     */
    private long cl_date;
    /**
     * Int codes copied into hb by createHandle. They come from defaults, a chosen stable, a loaded
     * record, or picker results, and the most recent of these wins.
     */
    private int Area, Breed_type, ProductType, Breed_second_type, Breed_third_type, Unit, death_reason, treatment, status;
    /**
     * Starts false. Every mode except the read-only view sets it true, so in view mode
     * createHandle returns at once.
     */
    private boolean canClick;
    private List<StableBean> sb;
    /**
     * Stock count that a commit checks the quantity against. It comes from the chosen or only
     * stable, or from getNoStableData when the farm has no stables.
     */
    private int cls_quantity;
    private ProductionCenterModel productionCenterModel;
    /**
     * True once the farm is known to have at least one stable. When false, each change of
     * Breed_third_type fetches stock again instead of reading it from a stable.
     */
    private boolean isHaveStable;
    private TextColLayout tclCreateTime;
    private Calendar calendar = Calendar.getInstance(); //获取系统的日期
    /**
     * Role code read from preferences. Only the collection point role may pick the animal second
     * type.
     */
    private int role;

    @Override
    public void initView() {
        // Sets up the title bar and back button, creates the two models, reads the role and binds
        // the views before any mode fills them in.
        setChildTitle("无害化申报");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View view) {
                // Back closes the screen without saving anything.
                finishActivity();
            }
        });

        antiepidemicCenterModel = new AntiepidemicCenterModelImp();
        productionCenterModel = new ProductionCentreModelImp();
        // The role must be known before the mode setup, because initAddData and
        // initLookStorageData branch on it.
        role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        initViews();
        // The editable modes read farm id and name from breedManagerBean. Without it only the
        // read-only view is opened, and otherwise the screen stays empty.
        if (ImApplication.breedManagerBean != null) {
            if (getIntent().hasExtra("RecordBean_Look")) {
                initLookData();
            } else if (getIntent().hasExtra("RecordBean_Look_Storage")) {
                canClick = true;
                initLookStorageData();
            } else if (getIntent().hasExtra("harmlessId")) {
                canClick = true;
                PhotoItem photoItem = new PhotoItem();
                photoItem.setItemType(2);
                whhzp_imgAdapter.addData(photoItem);
                sp_videoAdapter.addData(photoItem);
                initProductionData();
            } else {

                // New entry: defaults are set first, then getStableData runs asynchronously and
                // may override stable, area and type codes with a single stable's values.
                canClick = true;
                initAddData();
                getStableData();
            }
        } else {
            if (getIntent().hasExtra("RecordBean_Look")) {
                initLookData();
            }
        }

    }

    /**
     * Binds every view and registers listeners for the pickers that are always available. It sets
     * up the photo grid with request code 1000 and the video grid with 999, which onActivityResult
     * handles.
     */
    private void initViews() {
        //创建时间
        tclCreateTime = (TextColLayout) findViewById(R.id.tcl_create_time);

        tv_addhandle_farmname = (TextView) findViewById(R.id.tv_addhandle_farmname);
        tv_addhandle_num = (TextView) findViewById(R.id.tv_addhandle_num);
        et_addhandle_lsh = (EditText) findViewById(R.id.et_addhandle_lsh);
        tv_addhandle_yzqy = (TextView) findViewById(R.id.tv_addhandle_yzqy);
        tv_addhandle_clrq = (TextView) findViewById(R.id.tv_addhandle_clrq);
        tv_addhandle_xz = (TextView) findViewById(R.id.tv_addhandle_xz);
        tv_addhandle_pz = (TextView) findViewById(R.id.tv_addhandle_pz);
        tv_unit = (TextView) findViewById(R.id.harmlessUnit);//计量单位
        et_addhandle_sl = (EditText) findViewById(R.id.et_addhandle_sl);
        tv_addhandle_swyy = (TextView) findViewById(R.id.tv_addhandle_swyy);
        tv_addhandle_clfs = (TextView) findViewById(R.id.tv_addhandle_clfs);
        tv_addhandle_ebh = (TextView) findViewById(R.id.tv_addhandle_ebh);
        et_addhandle_czr = (EditText) findViewById(R.id.et_addhandle_czr);
        et_addhandle_bz = (EditText) findViewById(R.id.et_addhandle_bz);
        rv_addhandle_whhzp = (RecyclerView) findViewById(R.id.rv_addhandle_whhzp);
        rv_addhandle_sp = (RecyclerView) findViewById(R.id.rv_addhandle_sp);

        rl_addhandle_lsh = (RelativeLayout) findViewById(R.id.rl_addhandle_lsh);
        rl_addhandle_yzqy = (RelativeLayout) findViewById(R.id.rl_addhandle_yzqy);
        rl_addhandle_clrq = (RelativeLayout) findViewById(R.id.rl_addhandle_clrq);
        rl_addhandle_pz = (RelativeLayout) findViewById(R.id.rl_addhandle_pz);
        rl_addhandle_swyy = (RelativeLayout) findViewById(R.id.rl_addhandle_swyy);
        rl_addhandle_clfs = (RelativeLayout) findViewById(R.id.rl_addhandle_clfs);
        rl_addhandle_ebh = (RelativeLayout) findViewById(R.id.rl_addhandle_ebh);
        tv_addhandle_commit = (TextView) findViewById(R.id.tv_addhandle_commit);
        tv_addhandle_storage = (TextView) findViewById(R.id.tv_addhandle_storage);

        ((TextView) findViewById(R.id.harmlessDeclare)).setText("无害化申报");
        ((TextView) findViewById(R.id.harmlessDate)).setText("申报日期");

        //无害化数据收集类型
        rl_harmless_collect_type = (RelativeLayout) findViewById(R.id.harmlessCollectType);
        // ivpt and ivxz stay hidden unless a mode enables the collect type or animal type picker
        // and shows its arrow.
        ivpt = (ImageView) findViewById(R.id.ivpt);
        tv_harmless_collect_type = (TextView) findViewById(R.id.tv_addhandle_collectType);
        rl_addhandle_xz = (RelativeLayout) findViewById(R.id.rl_addhandle_xz);
        ivxz = (ImageView) findViewById(R.id.ivxz);
        ((TextView) findViewById(R.id.harmlessScene)).setText("现场采集");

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
        whhzp_imgAdapter = new ImageAdapter(AddHandleFocusActivity.this, ws_whhzp);
        sp_videoAdapter = new VideoAdapter(AddHandleFocusActivity.this, ws_sp);
        // The request codes passed here return to onActivityResult, which inserts the new item
        // before the add tile.
        initImgAdapter(rv_addhandle_whhzp, whhzp_imgAdapter, 1000);
        initVideoAdapter(rv_addhandle_sp, sp_videoAdapter, 999);
    }


    /**
     * Loads the farm's stables into sb. A non-empty list goes to isHaveStable(true). An empty list
     * or a failed request switches to typing the stable by hand and fetches stock for the current
     * Breed_third_type.
     */
    private void getStableData() {
        showWaitProgress("");
        productionCenterModel.getStablesByFarmId(ImApplication.breedManagerBean.getFarmsId(), new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                hideWaitProgress();
                // The "list" node is turned back into JSON text, because GsonUtil.parseList takes
                // a string.
                String list = GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray().toString();
                sb = GsonUtil.parseList(list, StableBean.class);
                if (sb.size() > 0) {
                    isHaveStable(true, sb);
                } else {
                    isHaveStable(false, sb);
                    getNoStableData(Breed_third_type);
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
                showToast("请求失败: " + error);

                // sb may still be null here. isHaveStable(false, ...) never reads the list, so
                // that does no harm.
                isHaveStable(false, sb);
                getNoStableData(Breed_third_type);
            }
        });
    }

    /**
     * Fetches the stock for farms without stables, keyed by breed third type, into cls_quantity.
     * On failure the previous value stays, so the commit check compares against it.
     */
    private void getNoStableData(int breedThirdType) {
        showWaitProgress("");
        productionCenterModel.getNoStateQuantity(ImApplication.breedManagerBean.getFarmsId(), breedThirdType, new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                hideWaitProgress();
                // Reads the "stock" node as an int. Callers re-run this whenever Breed_third_type
                // changes and isHaveStable is false.
                cls_quantity = GsonUtil.parseJsonGetNode(response, "stock").getAsInt();
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
                showToast("请求失败: " + error);
            }
        });
    }

    /**
     * Applies the stable lookup to the form and then calls getHean, so a record already loaded in
     * hb overrides the stable defaults. For example, a stored record with is_from 2 keeps its own
     * stable and types after the reload.
     */
    private void isHaveStable(boolean isHave, List<StableBean> stables) {
        if (isHave) {
            if (stables.size() == 1) { //只有一个栏舍时直接带出栏舍信息
                // With exactly one stable, the form takes all of that stable's data, and the
                // stable, area and variety rows are locked because nothing else can be chosen.
                Stable_id = stables.get(0).getId();
                et_addhandle_lsh.setText(stables.get(0).getStable_number());
                et_addhandle_lsh.setEnabled(false);
                iv1.setVisibility(View.GONE);
                et_addhandle_lsh.setClickable(false);
                tv_addhandle_xz.setText(stables.get(0).getAnimal_TwoName() != null ? stables.get(0).getAnimal_TwoName() : "");
                tv_addhandle_pz.setText(stables.get(0).getAnimal_ThreeName() != null ? stables.get(0).getAnimal_ThreeName() : "");
                tv_addhandle_yzqy.setText(MapConstants.getBreedArea(stables.get(0).getBreed_area()));
                Area = Integer.parseInt(stables.get(0).getBreed_area());
                Breed_type = stables.get(0).getAnimal_OneType();
                Breed_second_type = stables.get(0).getAnimal_TwoType();
                Breed_third_type = stables.get(0).getAnimal_ThreeType();
                // The stable's quantity becomes the limit for the quantity entered on commit.
                cls_quantity = stables.get(0).getQuantity();
                rl_addhandle_yzqy.setClickable(false);
                rl_addhandle_pz.setClickable(false);
                iv2.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
            } else { //多个栏舍，需选择栏舍号
                // With several stables Stable_id is not touched, so on a new entry it stays 0 and
                // a commit with ProductType 1 asks the user to pick one through request 9999.
                et_addhandle_lsh.setText("请选择");
                et_addhandle_lsh.setEnabled(false);
                iv1.setVisibility(View.VISIBLE);
                et_addhandle_lsh.setClickable(true);
            }
            isHaveStable = true;
        } else { //没有栏舍，手动输入栏舍号
            // Without stables the number is typed by hand. Stable_id stays 0, and because
            // isHaveStable is false the commit does not demand a choice.
            TvUtil.setEditText(et_addhandle_lsh, "请输入", true);
            iv1.setVisibility(View.GONE);
            et_addhandle_lsh.setClickable(false);
            isHaveStable = false;
        }
        getHean();
    }

    /**
     * Four-column photo grid. A tap on a type 1 item previews it, and a tap on the type 2 add tile
     * opens CameraActivity with the given request code.
     */
    private void initImgAdapter(RecyclerView rv, ImageAdapter adapter, int REQUEST) {
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                //点击图片预览，点击添加跳转到相机
                switch (adapter.getItemViewType(i)) {
                    case 1:
                        // The preview gets only type 1 URLs but the tapped adapter position i.
                        // This lines up because the add tile, when present, is the last item.
                        List<PhotoItem> data = adapter.getData();
                        List<String> list = new ArrayList<>();
                        for (PhotoItem photoItem : data) {
                            if (photoItem.getItemType() == 1) {
                                list.add(photoItem.getUrl());
                            }
                        }
                        new PhotosShowDialog(AddHandleFocusActivity.this, list, i).show();
                        break;
                    case 2:
                        Intent intent = new Intent(AddHandleFocusActivity.this, CameraActivity.class);
                        startActivityForResult(intent, REQUEST);
                        break;
                }
            }
        });
        // In the read-only view a long press is not handled, so it returns false. Elsewhere only
        // type 1 items can be removed, so the add tile stays. The removal happens on the Snackbar
        // action, at position i as it was when long-pressed.
        adapter.setOnItemLongClickListener((adapter1, view, i) -> {
            if (getIntent().hasExtra("RecordBean_Look")) {
                return false;
            }
            if (adapter1.getItemViewType(i) == 1) {
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", view1 -> adapter1.remove(i)).show();
            }
            return true;
        });
    }

    /**
     * Same grid setup for videos. A tap on a type 1 item hands its URL to any app through
     * ACTION_VIEW, and the add tile opens SelectVideoActivity.
     */
    private void initVideoAdapter(RecyclerView rv, VideoAdapter adapter, int REQUEST) {
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                //点击视频播放，点击添加选择视频
                switch (adapter.getItemViewType(i)) {
                    case 1:
                        // getItem can return null for a stale position, so playback is skipped in
                        // that case.
                        if (adapter.getItem(i) != null) {
                            Uri uri = Uri.parse(((PhotoItem) adapter.getItem(i)).getUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        Intent intent = new Intent(AddHandleFocusActivity.this, SelectVideoActivity.class);
                        startActivityForResult(intent, REQUEST);
                        break;
                }
            }
        });
        adapter.setOnItemLongClickListener((adapter1, view, i) -> {
            if (getIntent().hasExtra("RecordBean_Look")) {
                return false;
            }
            if (adapter1.getItemViewType(i) == 1) {
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", view1 -> adapter1.remove(i)).show();
            }
            return true;
        });
    }

    /**
     * Fills the new-entry defaults. Farm comes from breedManagerBean, date is today, area and
     * death reason are the first list entries, treatment is 1, status is 0, and collect type is
     * the first entry. Animal codes then follow from role.
     */
    private void initAddData() {
        tv_addhandle_farmname.setText(ImApplication.breedManagerBean.getFarmsName());
        tv_addhandle_clrq.setText(DateUtil.getYYYY_MM_DD(System.currentTimeMillis(), "yyyy年MM月dd日"));
        // The labels show the first option names, and the matching Area and death_reason codes are
        // set from the same first entries further down.
        tv_addhandle_yzqy.setText(yzqu.size() > 0 ? yzqu.get(0).getName() : "");
        tv_addhandle_swyy.setText(swyy.size() > 0 ? swyy.get(0).getName() : "");
        tv_addhandle_clfs.setText("集中处理");
        tv_addhandle_ebh.setText("0");
        //角色判断：采集站角色
        if (role == RoleEnum.COLLECTION_POINT.getRoleCode()) {
            // A collection point picks the animal type from a list, and the default is its first
            // entry. For example, with an empty list Breed_second_type falls back to 101.
            breedSecondList = MapConstants.getProductSecondTypeList();
            rl_addhandle_xz.setOnClickListener(this);
            ivxz.setVisibility(View.VISIBLE);

            //默认动物类型赋值
            Breed_type = 1;
            Breed_second_type = breedSecondList.size() > 0 ? Integer.parseInt(breedSecondList.get(0).getType()) : 101;
        } else {
            // Other roles take the animal codes fixed on breedManagerBean and get no picker
            // listener.
            Breed_type = ImApplication.breedManagerBean.getAnimalOneType();
            Breed_second_type = ImApplication.breedManagerBean.getAnimalTwoType();
        }

        //无害化数据收集类型默认取第一项
        ivpt.setVisibility(View.VISIBLE);
        collectTypeList = MapConstants.getCollectTypeList();
        rl_harmless_collect_type.setOnClickListener(this);

        // ProductType is the first collect type, or 1 when the list is empty. It decides which
        // checks a commit runs.
        ProductType = collectTypeList.size() > 0 ? Integer.parseInt(collectTypeList.get(0).getType()) : 1;
        //品种和计量单位的默认值
        breedThirdList = MapConstants.getProductTypeGroup(Breed_second_type);
        Breed_third_type = breedThirdList.size() > 0 ? Integer.parseInt(breedThirdList.get(0).getType()) : 101001;
        Unit = MapConstants.getAnimalToUnit(Breed_second_type);

        tv_harmless_collect_type.setText(MapConstants.getCollectTypeMap().get(ProductType));
        tv_addhandle_xz.setText(MapConstants.getAnimalSecondType(Breed_second_type));
        tv_unit.setText(MapConstants.getUnitValue(Unit));
        tv_addhandle_pz.setText(MapConstants.getAnimalThreedType(Breed_third_type));
        //防止操作人姓名为空
        et_addhandle_czr.setText(TvUtil.getText(ImApplication.breedManagerBean != null ? ImApplication.breedManagerBean.getFarmsName() : ""));
        // One add tile item (type 2) is appended to each grid so the user can add media.
        PhotoItem photoItem = new PhotoItem();
        photoItem.setItemType(2);
        whhzp_imgAdapter.addData(photoItem);
        sp_videoAdapter.addData(photoItem);
        cl_date = System.currentTimeMillis();//默认现在的时间
        Farm_id = ImApplication.breedManagerBean.getFarmsId();
        Farm_name = ImApplication.breedManagerBean.getFarmsName();
        // The area and death reason codes parse the same first list entries whose names the labels
        // show, and fall back to 1 when a list is empty.
        Area = yzqu.size() > 0 ? Integer.parseInt(yzqu.get(0).getType()) : 1;
        death_reason = swyy.size() > 0 ? Integer.parseInt(swyy.get(0).getType()) : 1;
        treatment = 1;
        status = 0;
    }

    /**
     * Read-only view: locks every row and input, clears hints, hides both save buttons and shows
     * the creation time. The record comes from the "RecordBean_Look" extra. The ear tag row stays
     * clickable so onClick can show the tags.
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

        hb = (HandleBean) getIntent().getSerializableExtra("RecordBean_Look");

        // A missing extra leaves the form empty instead of calling setText on a null bean.
        if (hb != null)
            setText();
    }

    /**
     * Loads a server record by the "harmlessId" extra and closes the screen when the id is 0 or
     * the request fails.
     */
    private void initProductionData() {
        id = getIntent().getLongExtra("harmlessId", 0);
        if (id != 0) {
            antiepidemicCenterModel.findHarmlessByid(id, new SuccessListener() {
                @Override
                public void onSuccess(String response) {
                    hb = GsonUtil.json2Obj(response, HandleBean.class);
                    // The operator is set before getHean, so setText shows the logged-in user's
                    // real name rather than the stored one.
                    hb.setOperator(ImApplication.getLoginInfo().getRealName());
                    // getHean copies number and id from the record, so the save buttons then
                    // choose updateByIdOrNumber.
                    getHean();
                    // Stable, area, variety and quantity are fixed for a record loaded by id, so
                    // only the other fields stay editable.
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
                public void onError(String error) {
                    showToast("打开无害化失败" + error);
                    finishActivity();
                }
            });
        } else {
            finishActivity();
        }
    }

    /**
     * Fills the form from hb and copies its identity and codes into the fields that createHandle
     * writes back. When hb is null it does nothing, as for a new entry after the stable lookup.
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
            ProductType = hb.getProduct_type();
            Breed_type = hb.getBreed_type();
            Breed_second_type = hb.getBreed_second_type();
            Breed_third_type = hb.getBreed_third_type();
            Unit = hb.getUnit();
            death_reason = hb.getDeath_reason();
            treatment = hb.getTreatment();
        }
    }

    /**
     * Reopens a stored record. An empty number marks it as a local draft. Records with is_from 2,
     * the value this screen gives to records it creates, stay fully editable and reload the farm's
     * stables. Other records are filled by getHean and have stable, area, variety and quantity
     * locked.
     */
    private void initLookStorageData() {
        hb = (HandleBean) getIntent().getSerializableExtra("RecordBean_Look_Storage");
        isLocalDraft = TextUtils.isEmpty(hb.getNumber());
        if (hb.getIs_from() == 2) {
            //角色判断：采集站角色
            if (role == RoleEnum.COLLECTION_POINT.getRoleCode()) {
                breedSecondList = MapConstants.getProductSecondTypeList();
                Breed_second_type = hb.getBreed_second_type();
                rl_addhandle_xz.setOnClickListener(this);
                ivxz.setVisibility(View.VISIBLE);
            }
            ivpt.setVisibility(View.VISIBLE);
            //获取无害化数据的收集类型
            collectTypeList = MapConstants.getCollectTypeList();
            rl_harmless_collect_type.setOnClickListener(this);
            // The variety picker list is rebuilt from the record's second type, so picking a
            // variety offers matching options.
            breedThirdList = MapConstants.getProductTypeGroup(hb.getBreed_second_type());
            Breed_third_type = hb.getBreed_third_type();
            // getStableData ends in isHaveStable, which calls getHean, so the form is filled after
            // the stable defaults are applied.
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
     * Writes hb into the form and adds its photo and video URLs as type 1 items. The variety label
     * uses the animal map when product type is 1 and the collect production map otherwise. A null
     * quantity shows as 0.
     */
    private void setText() {
        if (hb.getEar_tag_number() != null) {
            // ebh takes the record's own ear tags, so the count check on commit compares against
            // them until the tag picker replaces them.
            ebh = hb.getEar_tag_number();
        }

        tclCreateTime.setValue(DateUtil.getYYYY_MM_DD_HH_MM(hb.getCreated_at()));
        tv_addhandle_farmname.setText(TvUtil.getText(hb.getFarm_name()));
        tv_addhandle_num.setText(TvUtil.getText(hb.getNumber()));
        et_addhandle_lsh.setText(TvUtil.getText(hb.getStable_number()));
        tv_addhandle_yzqy.setText(MapConstants.getBreedArea(String.valueOf(hb.getArea())));
        tv_addhandle_clrq.setText(DateUtil.getYYYY_MM_DD(hb.getDate(), "yyyy年MM月dd日"));
        tv_harmless_collect_type.setText(MapConstants.getCollectTypeMap().get(hb.getProduct_type()));
        tv_addhandle_xz.setText(MapConstants.getAnimalSecondType(hb.getBreed_second_type()));
        tv_addhandle_pz.setText(hb.getProduct_type() == 1 ? MapConstants.getAnimalThreedType(hb.getBreed_third_type()) : MapConstants.getCollectProductionMap().get(hb.getBreed_third_type()));
        tv_unit.setText(MapConstants.getUnitValue(hb.getUnit()));
        et_addhandle_sl.setText(TvUtil.getText(String.valueOf(hb.getQuantity() == null ? 0 : hb.getQuantity())));
        tv_addhandle_swyy.setText(MapConstants.getHarmlessDeath(hb.getDeath_reason()));
        tv_addhandle_clfs.setText(hb.getTreatment() == 1 ? "集中处理" : MapConstants.getHarmlessesType(hb.getTreatment()));
        // The label is "耳标" plus the tag count, for example three tags give "耳标3". A null list
        // counts as 0.
        tv_addhandle_ebh.setText("耳标" + (hb.getEar_tag_number() != null ? hb.getEar_tag_number().size() : 0));
        et_addhandle_czr.setText(TvUtil.getText(hb.getOperator()));
        et_addhandle_bz.setText(TvUtil.getText(hb.getRemark()));
        if (hb.getPicList() != null && hb.getPicList().size() > 0) {
            for (String s : hb.getPicList()) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(s);
                photoItem.setItemType(1);
                // Each URL is inserted at the current count of type 1 items, which keeps it ahead
                // of an add tile already in the list. For example, with [tile] the first URL goes
                // to index 0.
                ws_whhzp.add(getImages(whhzp_imgAdapter).size(), photoItem);
            }
            whhzp_imgAdapter.setNewData(ws_whhzp);
        }
        if (hb.getVideoList() != null && hb.getVideoList().size() > 0) {
            for (String s : hb.getVideoList()) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(s);
                photoItem.setItemType(1);
                ws_sp.add(getVideos(sp_videoAdapter).size(), photoItem);
            }
            sp_videoAdapter.setNewData(ws_sp);
        }
        // Only the stored-record mode reaches here without either extra. The view mode takes no
        // add tile, and the harmlessId mode added its tiles in initView.
        if (!getIntent().hasExtra("RecordBean_Look") && !getIntent().hasExtra("harmlessId")) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setItemType(2);
            whhzp_imgAdapter.setNewData(ws_whhzp);
            whhzp_imgAdapter.setNewData(ws_whhzp);
            whhzp_imgAdapter.addData(photoItem);
            sp_videoAdapter.addData(photoItem);
        }
    }

    /**
     * Collects the URLs or paths of type 1 items in grid order, skipping the add tile. A grid with
     * only the tile gives an empty list.
     */
    private List<String> getImages(ImageAdapter imgadapter) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < imgadapter.getData().size(); i++) {
            PhotoItem d = imgadapter.getData().get(i);
            if (d.getItemType() == 1) {
                list.add(d.getUrl());
            }
        }
        return list;
    }

    /**
     * Same collection for the video grid.
     */
    private List<String> getVideos(VideoAdapter videoadapter) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < videoadapter.getData().size(); i++) {
            PhotoItem d = videoadapter.getData().get(i);
            if (d.getItemType() == 1) {
                list.add(d.getUrl());
            }
        }
        return list;
    }

    /**
     * Builds or updates the record and sends it. toStatus "1" is a commit and runs every check
     * below. "" is a draft save that skips the checks and drops the ear tags. apiMethod is the
     * server method name. canClick blocks repeat taps, so every early return must set it back to
     * true.
     */
    private void createHandle(String toStatus, String apiMethod) {
        // A tap while a save is running, or in the read-only view, is ignored.
        if (!canClick)
            return;

        canClick = false;
        String lsh = et_addhandle_lsh.getText().toString().trim();
        String sl = et_addhandle_sl.getText().toString().trim();
        String czr = et_addhandle_czr.getText().toString().trim();
        String bz = et_addhandle_bz.getText().toString().trim();

        // A commit validates before anything is sent. Each failed check shows a message and
        // re-enables taps.
        if (toStatus.equals("1")) {
            //有栏舍时必须选择栏舍号
            if (ProductType == 1 && Stable_id == 0 && isHaveStable) {
                showToast("请选择栏舍号");
                canClick = true;
                return;
            }
            //按栏舍号取对应的存栏数
            if ((hb == null || hb.getIs_from() == 2) && sb != null) {
                for (StableBean bean : sb) {
                    if (bean.getStable_number().equals(lsh)) {
                        cls_quantity = bean.getQuantity();
                        break;
                    }
                }
            }
            // The quantity must parse to a positive int. Empty text or 0 stops the commit.
            if (TextUtils.isEmpty(sl) || Integer.parseInt(sl) <= 0) {
                showToast("数量输入有误");
                canClick = true;
                return;
            }
            // The quantity may not exceed the stock. For example, 5 against a cls_quantity of 3 is
            // rejected, while 3 passes.
            if (ProductType == 1 && (hb == null || hb.getIs_from() == 2)) { //判断是否超出存栏数
                if (Integer.parseInt(sl) > cls_quantity) {
                    showToast("无害化数超出存栏数");
                    canClick = true;
                    return;
                }
            }
            // For ProductType 1 and a second type whose decimal text starts with "1" (for example
            // 101 gives "1"), the quantity must equal the ear tag count. So 5 with 4 tags is
            // rejected, and a second type of 201 skips the check.
            if (ProductType == 1 && (Integer.parseInt(sl) != ebh.size()) && String.valueOf(Breed_second_type).substring(0, 1).equals("1")) {
                showToast("无害化数与耳标数不符");
                canClick = true;
                return;
            }
            // Cleared after the count check, so a ProductType 2 record is sent with no tags.
            if (ProductType == 2) { //收集类型为2时不上传耳标
                ebh = new ArrayList<>();
            }

            // A commit needs at least one photo, counting server URLs and local files alike.
            if (getImages(whhzp_imgAdapter).size() == 0) {
                showToast("请上传无害化照片");
                canClick = true;
                return;
            }
            if (TextUtils.isEmpty(czr)) {
                showToast("请填写操作人");
                canClick = true;
                return;
            }

        } else {
            // A draft is sent without ear tags, and the count label is reset to match.
            ebh = new ArrayList<>();
            tv_addhandle_ebh.setText("0");
        }

        showWaitProgress("");
        // An existing bean keeps its farm, number, status, is_from and type, and only the
        // form-editable values are overwritten. A new bean also takes id, status and number from
        // the fields, with is_from 2 and type 1.
        if (hb != null) {
            hb.setId(id);
            hb.setStable_id(Stable_id);
            hb.setStable_number(lsh);
            hb.setDate(cl_date);
            hb.setArea(Area);
            hb.setBreed_type(Breed_type);
            hb.setProduct_type(ProductType);
            hb.setBreed_second_type(Breed_second_type);
            hb.setBreed_third_type(Breed_third_type);
            hb.setUnit(Unit);
            hb.setQuantity(sl);
            hb.setDeath_reason(death_reason);
            hb.setTreatment(treatment);
            hb.setEar_tag_number(ebh);
            hb.setPicList(getImages(whhzp_imgAdapter));
            hb.setVideoList(getVideos(sp_videoAdapter));
            hb.setOperator(czr);
            hb.setRemark(bz);
        } else {
            hb = new HandleBean();
            hb.setId(id);
            hb.setStatus(status);
            hb.setNumber(number);

            hb.setFarm_id(Farm_id);
            hb.setFarm_name(Farm_name);
            hb.setStable_id(Stable_id);
            hb.setStable_number(lsh);
            hb.setDate(cl_date);
            hb.setArea(Area);
            hb.setBreed_type(Breed_type);
            hb.setProduct_type(ProductType);
            hb.setBreed_second_type(Breed_second_type);
            hb.setBreed_third_type(Breed_third_type);
            hb.setUnit(Unit);
            hb.setQuantity(sl);
            hb.setDeath_reason(death_reason);
            hb.setTreatment(treatment);
            hb.setEar_tag_number(ebh);
            hb.setPicList(getImages(whhzp_imgAdapter));
            hb.setVideoList(getVideos(sp_videoAdapter));
            hb.setOperator(czr);
            hb.setRemark(bz);
            hb.setIs_from(2);
            hb.setType(1);
        }
        //离线模式时单据存入本地
        if (ImApplication.offlineMode) {
            // toCommitStatus records whether the stored copy was a commit (1) or a draft (0).
            if (toStatus.equals("1")) {
                hb.setToCommitStatus(1);
            } else {
                hb.setToCommitStatus(0);
            }
            // A nonzero id updates that local row, and 0 inserts a new one. No media is uploaded
            // and the screen closes with RESULT_OK.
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
        // A draft from the local store is created on the server, and its local row (removeId) is
        // deleted once the server has it.
        if (isLocalDraft) {
            removeId = hb.getId();
            // With id 0 the JSON carries no id, so createOne makes a new server record, while
            // removeId still points at the local row.
            hb.setId(0);
            apiMethod = "app.farmrecords.farmrecordsHarmlessesNoCenter.createOne";
        }

        // Photos and videos are combined so every local file is uploaded in one pass.
        List<String> images = getImages(whhzp_imgAdapter);
        images.addAll(getVideos(sp_videoAdapter));
        // Only local files are uploaded; server URLs are kept as they are.
        for (int i = images.size() - 1; i >= 0; i--) {
            // The walk goes backwards, so removing index i does not shift the entries not yet
            // checked.
            if (!isLocalPath(images.get(i))) {
                images.remove(i);
            }
        }

        //本地文件需先上传
        if (images.size() > 0) {
            //依次上传图片和视频
            // The count of finished uploads starts again, so a later save with new local files
            // also reaches toNext.
            uploadImgNum = 0;
            for (int i = 0; i < images.size(); i++) {
                // Each file is passed with the total count. toNext runs once the uploads finish
                // and reads the pending fields set below.
                uploadFile(images.get(i), images.size(), this);
            }
            // The bean and the call details are kept for toNext, which builds the JSON once the
            // uploads are done.
            pendingBean = hb;
            pendingToStatus = toStatus;
            pendingApiMethod = apiMethod;
        } else { //没有本地文件时直接提交
            // The same property list is stripped here as in toNext, so both paths send the same
            // JSON shape.
            String json = GsonUtil.removeProperty(GsonUtil.obj2Json(hb), "toCommitStatus", "baseObjId", "city_id", "created_at", "delete_flag", "province_id",
                    "region_id", "street_id", "updated_at", "village_id");
            submit(json, toStatus, apiMethod);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves every field unchanged, because only RESULT_OK results are
        // read.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 111:
                // Collect type changed. For ProductType 1, variety and unit are reset from the
                // animal type, stock is fetched again when there are no stables, and the stable
                // selection is cleared so a commit asks for it again. For other types the
                // production list and unit 7 are used, and the area and variety rows are unlocked.
                OptionItem collectTypeItem = (OptionItem) data.getSerializableExtra("Q");
                ProductType = Integer.parseInt(collectTypeItem.getType());
                if (ProductType == 1) {
                    breedThirdList = MapConstants.getProductTypeGroup(Breed_second_type);
                    Unit = MapConstants.getAnimalToUnit(Breed_second_type);

                    Breed_third_type = Integer.valueOf(breedThirdList.get(0).getType());
                    //没有栏舍时重新获取存栏数
                    if (!isHaveStable) {
                        getNoStableData(Breed_third_type);
                    }
                    tv_addhandle_pz.setText(MapConstants.getAnimalThreedType(Breed_third_type));
                    et_addhandle_lsh.setText("请选择");
                    Stable_id = 0;

                } else {
                    breedThirdList = MapConstants.getProductionThirdList();
                    Unit = 7;
                    Breed_third_type = Integer.valueOf(breedThirdList.get(0).getType());
                    rl_addhandle_yzqy.setClickable(true);
                    rl_addhandle_pz.setClickable(true);
                    iv2.setVisibility(View.VISIBLE);
                    iv4.setVisibility(View.VISIBLE);
                    tv_addhandle_pz.setText(MapConstants.getCollectProductionMap().get(Breed_third_type));
                }
                // The label and unit text are updated after either branch, so they match the new
                // ProductType and Unit.
                tv_harmless_collect_type.setText(collectTypeItem.getName());
                tv_unit.setText(MapConstants.getUnitValue(Unit));
                break;
            case 222:
                // Animal type changed. Breed_type is the first character of the type code, for
                // example "203" gives 2. For ProductType 1, the variety list, unit and default
                // variety follow the new code.
                OptionItem animalTypeItem = (OptionItem) data.getSerializableExtra("Q");
                Breed_second_type = Integer.valueOf(animalTypeItem.getType());
                tv_addhandle_xz.setText(animalTypeItem.getName());
                Breed_type = Integer.valueOf(animalTypeItem.getType().substring(0, 1));
                if (ProductType == 1) {
                    breedThirdList = MapConstants.getProductTypeGroup(Breed_second_type);
                    Unit = MapConstants.getAnimalToUnit(Breed_second_type);
                    tv_unit.setText(MapConstants.getUnitValue(Unit));
                    Breed_third_type = Integer.valueOf(breedThirdList.get(0).getType());
                    if (!isHaveStable) {
                        getNoStableData(Breed_third_type);
                    }
                    tv_addhandle_pz.setText(MapConstants.getAnimalThreedType(Breed_third_type));
                } else {
                    // For other collect types the variety is reset to the first entry of the list
                    // already loaded.
                    Breed_third_type = Integer.valueOf(breedThirdList.get(0).getType());
                    tv_addhandle_pz.setText(MapConstants.getCollectProductionMap().get(Breed_third_type));
                }
                break;
            case 444:

                // Tag picker result: the list passed back as "selectedMarks" becomes ebh, and the
                // label shows the plain count.
                ebh.clear();
                ebh = data.getStringArrayListExtra("selectedMarks");
                tv_addhandle_ebh.setText("" + ebh.size());
                break;
            case 555:
                // Treatment and death reason store both the shown name and the code from the
                // chosen option.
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
                // Variety changed. Without stables the stock depends on the variety, so it is
                // fetched again.
                OptionItem varietyItem = (OptionItem) data.getSerializableExtra("Q");
                tv_addhandle_pz.setText(varietyItem.getName());
                Breed_third_type = Integer.valueOf(varietyItem.getType());
                if (!isHaveStable) {
                    getNoStableData(Breed_third_type);
                }
                break;
            case 888:
                // Area picker result sets both the label and the Area code.
                OptionItem areaItem = (OptionItem) data.getSerializableExtra("Q");
                tv_addhandle_yzqy.setText(areaItem.getName());
                Area = Integer.valueOf(areaItem.getType());
                break;
            case 9999:
                // A chosen stable is applied only for ProductType 1. It fills the same values as
                // the single-stable case in isHaveStable, including stock, and locks area and
                // variety.
                StableBean stableBean = (StableBean) data.getSerializableExtra("StableBean");
                if (stableBean != null && ProductType == 1) { //只有收集类型为1时才带出栏舍信息
                    et_addhandle_lsh.setText(stableBean.getStable_number() != null ? stableBean.getStable_number() : "");
                    tv_addhandle_xz.setText(stableBean.getAnimal_TwoName() != null ? stableBean.getAnimal_TwoName() : "");
                    tv_addhandle_pz.setText(stableBean.getAnimal_ThreeName() != null ? stableBean.getAnimal_ThreeName() : "");
                    tv_addhandle_yzqy.setText(MapConstants.getBreedArea(stableBean.getBreed_area()));
                    Stable_id = stableBean.getId();
                    Area = Integer.parseInt(stableBean.getBreed_area());
                    Breed_type = stableBean.getAnimal_OneType();
                    Breed_second_type = stableBean.getAnimal_TwoType();
                    Breed_third_type = stableBean.getAnimal_ThreeType();
                    cls_quantity = stableBean.getQuantity();//存栏数
                    rl_addhandle_yzqy.setClickable(false);
                    rl_addhandle_pz.setClickable(false);
                    iv2.setVisibility(View.GONE);
                    iv4.setVisibility(View.GONE);
                }
                break;
            case 1000:
                // A successful capture is inserted at size - 1, before the trailing add tile. For
                // example, [p1, tile] becomes [p1, p2, tile].
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                    whhzp_imgAdapter.addData(whhzp_imgAdapter.getData().size() - 1, photoItem);
                }
                break;
            case 999:
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                    // Same insertion before the add tile for a chosen video.
                    sp_videoAdapter.addData(sp_videoAdapter.getData().size() - 1, photoItem);
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Each option row opens AreaChooseActivity with its list under "BreedArea". The request
        // code chosen here selects the onActivityResult case that reads the chosen OptionItem from
        // "Q".
        switch (v.getId()) {
            case R.id.rl_addhandle_swyy:
                Intent swyy_intent = new Intent(AddHandleFocusActivity.this, AreaChooseActivity.class);
                swyy_intent.putExtra("BreedArea", (Serializable) swyy);
                startActivityForResult(swyy_intent, 666);
                break;
            case R.id.harmlessCollectType: //选择收集类型
                // The collect type and animal type rows open a picker only when their list has
                // entries.
                if (collectTypeList.size() > 0) {
                    Intent clfs_intent111 = new Intent(AddHandleFocusActivity.this, AreaChooseActivity.class);
                    clfs_intent111.putExtra("BreedArea", (Serializable) collectTypeList);
                    clfs_intent111.putExtra("title", "收集类型");
                    startActivityForResult(clfs_intent111, 111);
                }
                break;
            case R.id.rl_addhandle_clfs:
                Intent clfs_intent = new Intent(AddHandleFocusActivity.this, AreaChooseActivity.class);
                clfs_intent.putExtra("BreedArea", (Serializable) clfs);
                startActivityForResult(clfs_intent, 555);
                break;
            case R.id.rl_addhandle_yzqy: //选择养殖区域
                Intent yzqy_intent = new Intent(AddHandleFocusActivity.this, AreaChooseActivity.class);
                yzqy_intent.putExtra("BreedArea", (Serializable) yzqu);
                startActivityForResult(yzqy_intent, 888);
                break;
            case R.id.rl_addhandle_xz: //选择动物类型
                if (breedSecondList.size() > 0) {
                    Intent rl_addhandle_xz_intent = new Intent(AddHandleFocusActivity.this, AreaChooseActivity.class);
                    rl_addhandle_xz_intent.putExtra("BreedArea", (Serializable) breedSecondList);
                    startActivityForResult(rl_addhandle_xz_intent, 222);
                }
                break;
            case R.id.rl_addhandle_lsh:
                // The stable picker returns a StableBean under "StableBean" for request 9999.
                startActivityForResult(new Intent(AddHandleFocusActivity.this, StableChooseActivity.class), 9999);
                break;
            case R.id.rl_addhandle_pz:
                Intent pz_intent = new Intent(AddHandleFocusActivity.this, AreaChooseActivity.class);
                pz_intent.putExtra("BreedArea", (Serializable) breedThirdList);
                startActivityForResult(pz_intent, 777);
                break;
            case R.id.rl_addhandle_ebh:
                // In the read-only view the tags are only shown, and only when there are any.
                // Request code 1 has no case in onActivityResult, so nothing is read back.
                if (getIntent().hasExtra("RecordBean_Look")) {
                    if (ebh != null && ebh.size() > 0) {
                        Intent intent = new Intent(this, EarTagsShowActivity.class);
                        intent.putExtra("earMarks", (Serializable) ebh);
                        startActivityForResult(intent, 1);
                    }
                } else {
                    // Editing passes the current tags and the status filter "[1,2]" to the tag
                    // picker, which returns through request 444.
                    Intent intent = new Intent(this, EarTagsSelectActivity.class);
                    intent.putExtra("status", "[1,2]");
                    intent.putExtra("selectedMarks", (Serializable) ebh);
                    startActivityForResult(intent, 444);
                }
                break;
            case R.id.rl_addhandle_clrq:
                // The date picker writes its label itself, and the callback stores the chosen time
                // in cl_date.
                DateUtil.datePickerShow(this, 1, tv_addhandle_clrq, new DateUtil.OnDateSelectListener() {
                    @Override
                    public void onDateSelectListener(long timedate) {
                        cl_date = timedate;
                    }
                });

                break;
            case R.id.tv_addhandle_commit:

                // No number and id 0 means the server has not seen this record. After a first
                // draft save submit sets id from "receiptId", so the next tap uses
                // updateByIdOrNumber.
                if (TextUtils.isEmpty(number) && id == 0) {
                    createHandle("1", "app.farmrecords.farmrecordsHarmlessesNoCenter.createOne");
                } else {
                    createHandle("1", "app.farmrecords.farmrecordsHarmlessesNoCenter.updateByIdOrNumber");
                }
                break;
            case R.id.tv_addhandle_storage:
                // Drafts choose the server method with the same rule as commits and pass an empty
                // toStatus.
                if (TextUtils.isEmpty(number) && id == 0) {
                    createHandle("", "app.farmrecords.farmrecordsHarmlessesNoCenter.createOne");
                } else {
                    createHandle("", "app.farmrecords.farmrecordsHarmlessesNoCenter.updateByIdOrNumber");
                }
                break;
        }
    }

    //文件上传完成后的回调
    @Override
    public void toNext() {
        //正式的图片地址
        List<PhotoItem> whhz_o = whhzp_imgAdapter.getData();
        // Rebuilds each local photo path as baseUrl + "/" + its object key; server URLs stay as
        // they are and the add tile is skipped.
        List<String> img = new ArrayList<>();
        // Each type 1 item is rewritten in place, so the grid itself then holds server addresses.
        for (int i = 0; i < whhz_o.size(); i++) {
            PhotoItem ss = whhz_o.get(i);
            if (ss.getItemType() == 1) {
                String url = ss.getUrl();
                // The uploaded address replaces the local path, so a later save does not upload
                // the file again.
                if (isLocalPath(url)) ss.setUrl(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(url));
                img.add(ss.getUrl());
            }
        }

        // This replaces the photo list that createHandle set, which still held local paths.
        pendingBean.setPicList(img);

        //正式的视频地址
        List<PhotoItem> wssp_o = sp_videoAdapter.getData();
        // Videos get the same rewrite as photos and replace the video list on the pending bean.
        List<String> vid = new ArrayList<>();
        for (int i = 0; i < wssp_o.size(); i++) {
            PhotoItem ss = wssp_o.get(i);
            if (ss.getItemType() == 1) {
                String url = ss.getUrl();
                if (isLocalPath(url)) ss.setUrl(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(url));
                vid.add(ss.getUrl());
            }
        }
        pendingBean.setVideoList(vid);
        // pendingApiMethod and the id are the ones createHandle chose, so a record the server holds
        // is updated and a new one or a local draft is created.
        String json = GsonUtil.removeProperty(GsonUtil.obj2Json(pendingBean), "toCommitStatus", "baseObjId", "city_id", "created_at", "delete_flag", "province_id",
                "region_id", "street_id", "updated_at", "village_id");
        submit(json, pendingToStatus, pendingApiMethod);
    }

    /**
     * Sends the record JSON with status toStatus through method apiMethod. An empty toStatus is a
     * draft: the screen stays open and canClick is re-enabled. A commit closes the screen on
     * success. A local copy under removeId is deleted only after a successful call.
     */
    private void submit(String json, String toStatus, String apiMethod) {
        // The success and failure callbacks read toStatus, so drafts and commits take different
        // branches.
        antiepidemicCenterModel.createOrUpdateHarmless(json, toStatus, apiMethod, new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                hideWaitProgress();
                if (TextUtils.isEmpty(toStatus)) { //暂存
                    // A draft takes the server id from "receiptId" when the record had none, or
                    // when it was a local draft whose id field still holds the local row id. That
                    // makes the next save an update.
                    if (response != null && (id == 0 || removeId != 0)) {
                        //获取暂存时的单据号
                        id = Long.parseLong(GsonUtil.parseJsonGetNode(response, "receiptId").toString());
                    }
                    if (removeId != 0) {
                        //成功后删除本地的原记录
                        DataSupport.delete(HandleBean.class, removeId);
                        removeId = 0;
                        // Clearing the flag sends later saves down the update path instead of
                        // creating the record again.
                        isLocalDraft = false;
                    }
                    showToast("暂存成功");
                    canClick = true;
                    return;
                }
                // A commit removes the local copy, if there was one, before closing.
                if (removeId != 0) {
                    //成功后删除本地的原记录
                    DataSupport.delete(HandleBean.class, removeId);
                }
                showToast("提交成功");
                finishActivity();
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
                if (TextUtils.isEmpty(toStatus)) {
                    showToast("暂存失败：" + error);
                    canClick = true;
                    return;
                }
                // A failed commit keeps the screen open and the local row untouched, and
                // re-enables taps so the user can retry.
                showToast("提交失败：" + error);
                canClick = true;
            }
        });
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_addhandle;
    }


}

/*
 * Shows a form for a raw-material purchase record in one of three modes, chosen by intent extras:
 * read-only viewing, editing a stored draft, or entering a new record. Text watchers on unit price
 * and quantity keep price, quantity and total_price in step with the inputs. The commit and
 * storage buttons both call createMaterial. It validates (on commit only), builds a PurchasingBean
 * from the fields, and then either saves it locally through LitePal in offline mode or sends
 * stripped JSON to submit. The canClick flag is cleared while a save is running and set again on
 * validation errors, failures and successful draft saves, so taps cannot start overlapping
 * requests.
 */
package com.mz.djt.ui.task.yzda.PurchasingCenter.add;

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
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.bean.PurchasingBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.contract.UploadImg;
import com.mz.djt.model.PurchasingCenterModel;
import com.mz.djt.model.PurchasingCenterModelImp;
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
 * 原料购置记录的新增、查看与暂存
 */
public class AddMaterialActivity extends BaseActivity implements View.OnClickListener, UploadImg {
    private TextView tv_addmaterial_commit, tv_addmaterial_storage, tv_addmaterial_cymc, tv_addmaterial_zj,
            tv_addmaterial_num, tv_addmaterial_data,
            tv_addmaterial_farmname, tv_addmaterial_status;
    private EditText et_addmaterial_jxs, et_addmaterial_sccj,
            et_addmaterial_dj, et_addmaterial_quantity, et_addmaterial_qtmc;
    private RelativeLayout rl_addmaterial_cymc, rl_addmaterial_qtmc, rl_addmaterial_data, rl_addMaterial_number;
    private ImageView iv1, iv2;

    /**
     * Photo lists filled by setText from the bean's URL lists. Every entry gets item type 1, the
     * type the adapters and getImages treat as a real photo, while type 2 marks the add-photo
     * tile.
     */
    private List<PhotoItem> ws_cpzp = new ArrayList<>();
    private List<PhotoItem> ws_jxszp = new ArrayList<>();
    private List<PhotoItem> ws_jkxkzzp = new ArrayList<>();
    private List<PhotoItem> ws_sccjzp = new ArrayList<>();
    private List<PhotoItem> ws_phzp = new ArrayList<>();

    /**
     * Material options passed to the chooser screen; in new mode its first entry supplies the
     * default name and type code.
     */
    private List<OptionItem> materialList = MapConstants.getMaterialList();
    private Calendar calendar = Calendar.getInstance();
    private TextColLayout tclCreateTime;
    /**
     * buy_date is in milliseconds. It is set to now in new mode, copied from the bean in draft
     * mode, and replaced by the date picker's value.
     */
    private long buy_date, Farm_id;

    /**
     * Holds the type code parsed from an OptionItem's type string; the value 5 makes the
     * other-name field visible and required on commit.
     */
    private int product_name;//原材料名称，5为其他
    private String Farm_name;
    private int Breed_second_type;
    private int status;
    private long id; // （保存后才会有id）
    private String num; //  单号 保存后才会有number
    /**
     * LitePal row id of a record saved offline that is being uploaded; submit deletes that local
     * row once the server accepts it, and 0 means no pending local row.
     */
    private long removeId;
    /**
     * Gate for createMaterial. It is true only in new and draft modes, set false when a save
     * starts and restored on validation errors, failures and draft successes.
     */
    private boolean canClick;
    private PurchasingCenterModel purchasingCenterModel;
    /**
     * toStatus and pendingMethod are used by toNext; submit's parameter of the same name shadows
     * the toStatus field inside that method.
     */
    private String pendingMethod, toStatus;

    /**
     * Bean that toNext serializes and resends, taking its id as the local row to delete.
     */
    private PurchasingBean pendingBean;

    /**
     * 1 marks a record held only in the local database; it is copied from a stored bean and reset
     * to 0 after a successful draft upload.
     */
    private int offLineState;

    /**
     * price and quantity mirror the two edit texts; total_price is their product after
     * TvUtil.getDoubleValue.
     */
    private double price = 0.0, quantity = 0.0, total_price;

    @Override
    public int getChildLayoutId() {
        return R.layout.view_addmaterial;
    }

    /**
     * Sets up the title bar and the model, binds views, then picks the mode from the extras:
     * "RecordBean_Look" gives read-only, "RecordBean_Look_Storage" gives an editable draft, and
     * anything else gives a new record.
     */
    @Override
    public void initView() {
        setChildTitle("原料购置");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        purchasingCenterModel = new PurchasingCenterModelImp();
        initViews();
        if (ImApplication.breedManagerBean != null && ImApplication.breedManagerBean != null) {
            if (getIntent().hasExtra("RecordBean_Look")) {
                initLookData();
            } else if (getIntent().hasExtra("RecordBean_Look_Storage")) {
                // Enabling canClick here and in new mode is what lets the commit and storage
                // buttons reach the save logic.
                canClick = true;
                initLookStorageData();
            } else {
                canClick = true;
                initAddData();
            }
        } else {//没有牧场时要判断是否查看数据
            if (getIntent().hasExtra("RecordBean_Look")) {
                initLookData();
            }
        }
    }

    /**
     * Binds every view, registers this activity as click handler, and keeps the other-name row
     * hidden until type 5 is chosen.
     */
    private void initViews() {
        tclCreateTime = (TextColLayout) findViewById(R.id.tcl_create_time);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv1 = (ImageView) findViewById(R.id.iv1);
        rl_addMaterial_number = (RelativeLayout) findViewById(R.id.rl_addMaterial_number);
        tv_addmaterial_num = (TextView) findViewById(R.id.tv_addmaterial_num);
        tv_addmaterial_status = (TextView) findViewById(R.id.tv_addmaterial_status);
        tv_addmaterial_farmname = (TextView) findViewById(R.id.tv_addmaterial_farmname);
        tv_addmaterial_cymc = (TextView) findViewById(R.id.tv_addmaterial_cymc);

        tv_addmaterial_zj = (TextView) findViewById(R.id.tv_addmaterial_zj);
        tv_addmaterial_data = (TextView) findViewById(R.id.tv_addmaterial_data);
        tv_addmaterial_commit = (TextView) findViewById(R.id.tv_addmaterial_commit);
        tv_addmaterial_storage = (TextView) findViewById(R.id.tv_addmaterial_storage);

        et_addmaterial_dj = (EditText) findViewById(R.id.et_addmaterial_dj);
        et_addmaterial_quantity = (EditText) findViewById(R.id.et_addmaterial_quantity);
        et_addmaterial_jxs = (EditText) findViewById(R.id.et_addmaterial_jxs);
        et_addmaterial_sccj = (EditText) findViewById(R.id.et_addmaterial_sccj);
        et_addmaterial_qtmc = (EditText) findViewById(R.id.et_addmaterial_qtmc);

        rl_addmaterial_cymc = (RelativeLayout) findViewById(R.id.rl_addmaterial_cymc);
        rl_addmaterial_data = (RelativeLayout) findViewById(R.id.rl_addmaterial_data);
        rl_addmaterial_qtmc = (RelativeLayout) findViewById(R.id.rl_addmaterial_qtmc);

        tv_addmaterial_commit.setOnClickListener(this);
        tv_addmaterial_storage.setOnClickListener(this);
        rl_addmaterial_cymc.setOnClickListener(this);
        rl_addmaterial_data.setOnClickListener(this);

        rl_addmaterial_qtmc.setVisibility(View.GONE);

        // Decimal input is allowed for unit price, so the watcher below may see a lone ".".
        et_addmaterial_dj.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//单价
        et_addmaterial_dj.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." is read as 0 so parseDouble is never given it. Writing "0" into an
                // empty quantity field fires the quantity watcher, which sets quantity to 0.
                // Example: price 2.5 and quantity 4 show a total of 10.0.
                String pri = s.toString();
                if (pri.length() > 0) {
                    price = ".".equals(pri) ? 0 : Double.parseDouble(pri);
                    if (TextUtils.isEmpty(et_addmaterial_quantity.getText().toString().trim())) {
                        et_addmaterial_quantity.setText(String.valueOf("0"));
                    }
                    total_price = TvUtil.getDoubleValue(price * quantity);
                    tv_addmaterial_zj.setText(String.valueOf(total_price));
                } else {
                    // When price is cleared while quantity has text, "0" is written back. This
                    // re-enters this watcher with "0", so price and the total drop to 0.
                    if (!TextUtils.isEmpty(et_addmaterial_quantity.getText().toString().trim())) {
                        et_addmaterial_dj.setText("0");
                    }
                }
            }
        });

        // Quantity takes digits only (no decimal flag), so parseDouble below sees whole numbers.
        et_addmaterial_quantity.setInputType(InputType.TYPE_CLASS_NUMBER);//数量
        et_addmaterial_quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String quan = s.toString();
                if (quan.length() > 0) {
                    // Same pattern as the price watcher: an empty price is filled with "0", and
                    // the total is recomputed from both stored values.
                    quantity = Double.parseDouble(quan);
                    if (TextUtils.isEmpty(et_addmaterial_dj.getText().toString().trim())) {
                        et_addmaterial_dj.setText(String.valueOf("0"));
                    }
                    total_price = TvUtil.getDoubleValue(price * quantity);
                    tv_addmaterial_zj.setText(String.valueOf(total_price));

                } else {
                    // Clearing quantity while price has text writes "0", which re-enters this
                    // watcher and zeroes quantity and the total.
                    if (!TextUtils.isEmpty(et_addmaterial_dj.getText().toString().trim())) {
                        et_addmaterial_quantity.setText("0");
                    }
                }
            }
        });
    }

    /**
     * Lays the images out four per row. Tapping a photo (type 1) opens a viewer over the URLs of
     * all type-1 items at the tapped position, and tapping the add tile (type 2) starts
     * CameraActivity with the type argument as request code.
     */
    private void initImgAdapter(RecyclerView recyclerView, final ImageAdapter adapter, final int type) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int viewType = adapter.getItemViewType(position);
                switch (viewType) {
                    case 1:
                        List<PhotoItem> data = adapter.getData();
                        List<String> dataList = new ArrayList<>();
                        for (PhotoItem item : data) {
                            if (item.getItemType() == 1) {
                                dataList.add(item.getUrl());
                            }
                        }
                        new PhotosShowDialog(AddMaterialActivity.this, dataList, position).show();
                        break;
                    case 2:
                        Intent intent = new Intent(AddMaterialActivity.this, CameraActivity.class);
                        startActivityForResult(intent, type);
                        break;
                }
            }
        });
        // Returning false in read-only mode leaves long-press unhandled, so nothing can be deleted
        // there. Otherwise a photo item asks for confirmation in a Snackbar and removes that
        // adapter position only when the action is tapped.
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            if (getIntent().hasExtra("RecordBean_Look")) {
                return false;
            }
            int type1 = adapter1.getItemViewType(position);
            if (type1 == 1) {
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", view1 -> adapter1.remove(position)).show();
            }
            return true;
        });
    }

    /**
     * 新增时的界面显示
     */
    private void initAddData() {
        // Fills new-record defaults from the global farm bean: farm name and id, the breed
        // sub-type, today's date, status 0, and the first material option.
        tv_addmaterial_farmname.setText(ImApplication.breedManagerBean.getFarmsName());
        tv_addmaterial_cymc.setText(materialList.size() > 0 ? materialList.get(0).getName() : "");
        tv_addmaterial_data.setText(DateUtil.getYYYY_MM_DD(System.currentTimeMillis(), "yyyy年MM月dd日"));
        tv_addmaterial_status.setText("未提交");
        PhotoItem photoItem = new PhotoItem();
        photoItem.setItemType(2);  //添加图片
        buy_date = System.currentTimeMillis();
        Farm_id = ImApplication.breedManagerBean.getFarmsId();
        Farm_name = ImApplication.breedManagerBean.getFarmsName();
        Breed_second_type = ImApplication.breedManagerBean.getAnimalTwoType();
        // Type code from the first option; with an empty option list it falls back to 1.
        product_name = materialList.size() > 0 ? Integer.parseInt(materialList.get(0).getType()) : 1;
        status = 0;
    }

    /**
     * 查看界面的显示
     */
    private void initLookData() {
        // Read-only mode hides both buttons and the two image icons, disables the inputs and
        // clears their hints, then fills the form from the bean.
        tclCreateTime.setVisibility(View.VISIBLE);
        iv2.setVisibility(View.GONE);
        iv1.setVisibility(View.GONE);
        tv_addmaterial_commit.setVisibility(View.GONE);
        tv_addmaterial_storage.setVisibility(View.GONE);
        rl_addmaterial_cymc.setClickable(false);
        rl_addmaterial_data.setClickable(false);
        et_addmaterial_dj.setEnabled(false);
        et_addmaterial_quantity.setEnabled(false);
        et_addmaterial_jxs.setEnabled(false);
        et_addmaterial_sccj.setEnabled(false);
        et_addmaterial_dj.setHint("");
        et_addmaterial_quantity.setHint("");
        et_addmaterial_jxs.setHint("");
        et_addmaterial_sccj.setHint("");
        PurchasingBean bean = (PurchasingBean) getIntent().getSerializableExtra("RecordBean_Look");
        if (bean != null) {
            setText(bean);
        }
    }

    /**
     * 存储的单子 查看
     */
    private void initLookStorageData() {
        // Copies the stored bean into the fields so a later save keeps its id, number, status,
        // farm and offline state.
        PurchasingBean bean = (PurchasingBean) getIntent().getSerializableExtra("RecordBean_Look_Storage");
        if (bean != null) {
            setText(bean);
            buy_date = bean.getDate();
            Farm_id = bean.getFarm_id();
            Farm_name = bean.getFarm_name();
            Breed_second_type = bean.getBreed_second_type();
            product_name = bean.getProduct_name();
            status = bean.getStatus();
            id = bean.getId();
            num = bean.getNumber();
            // setText above already set the edit texts and fired both watchers; assigning these
            // afterwards makes price, quantity and total_price equal the stored values exactly.
            price = bean.getPrice();
            quantity = bean.getQuantity();
            offLineState = bean.getOffLineState();
            total_price = bean.getTotal_price();
        }

        PhotoItem photoItem = new PhotoItem();
        photoItem.setItemType(2);//添加图片
    }

    /**
     * 根据bean初始化界面
     */
    private void setText(PurchasingBean bean) {
        // The order-number row is shown only when the bean has a non-empty number, which only
        // saved records carry.
        if (bean.getNumber() != null && !TextUtils.isEmpty(bean.getNumber())) {
            rl_addMaterial_number.setVisibility(View.VISIBLE);
            tv_addmaterial_num.setText(TvUtil.getText(bean.getNumber()));
        }
        tclCreateTime.setValue(DateUtil.getYYYY_MM_DD_HH_MM(bean.getCreated_at()));
        tv_addmaterial_status.setText(MapConstants.getStatus(bean.getStatus()));
        tv_addmaterial_farmname.setText(TvUtil.getText(bean.getFarm_name()));
        tv_addmaterial_cymc.setText(MapConstants.getMaterial(bean.getProduct_name()));
        // Type 5 is the "other" material, whose free-text name is shown in its own row.
        if (bean.getProduct_name() == 5) {
            rl_addmaterial_qtmc.setVisibility(View.VISIBLE);
            et_addmaterial_qtmc.setText(bean.getOther_name());
        } else {
            rl_addmaterial_qtmc.setVisibility(View.GONE);
        }
        // Doubles are shown through String.valueOf, so a price of 12 appears as "12.0"; these
        // setText calls also fire the watchers.
        et_addmaterial_dj.setText(TvUtil.getText(String.valueOf(bean.getPrice())));
        et_addmaterial_quantity.setText(TvUtil.getText(String.valueOf(bean.getQuantity())));
        tv_addmaterial_zj.setText(TvUtil.getText(String.valueOf(bean.getTotal_price())));
        tv_addmaterial_data.setText(DateUtil.getYYYY_MM_DD(bean.getDate(), "yyyy年MM月dd日"));
        et_addmaterial_jxs.setText(TvUtil.getText(bean.getDealer_number()));
        et_addmaterial_sccj.setText(TvUtil.getText(bean.getManufacturer_number()));
        // Each non-empty URL list is appended to the matching photo list as type-1 items.
        // Appending rather than replacing means a second call would add duplicates.
        if (bean.getProduct() != null && bean.getProduct().size() > 0) {
            for (String url : bean.getProduct()) {
                PhotoItem item = new PhotoItem();
                item.setUrl(url);
                item.setItemType(1);
                ws_cpzp.add(item);
            }
        }
        if (bean.getDealer() != null && bean.getDealer().size() > 0) {
            for (String url : bean.getDealer()) {
                PhotoItem item = new PhotoItem();
                item.setUrl(url);
                item.setItemType(1);
                ws_jxszp.add(item);
            }
        }
        if (bean.getApproval() != null && bean.getApproval().size() > 0) {
            for (String url : bean.getApproval()) {
                PhotoItem item = new PhotoItem();
                item.setUrl(url);
                item.setItemType(1);
                ws_jkxkzzp.add(item);
            }
        }
        if (bean.getManufacturer() != null && bean.getManufacturer().size() > 0) {
            for (String url : bean.getManufacturer()) {
                PhotoItem item = new PhotoItem();
                item.setUrl(url);
                item.setItemType(1);
                ws_sccjzp.add(item);
            }
        }
        if (bean.getBatch() != null && bean.getBatch().size() > 0) {
            for (String url : bean.getBatch()) {
                PhotoItem item = new PhotoItem();
                item.setUrl(url);
                item.setItemType(1);
                ws_phzp.add(item);
            }
        }
    }

    /**
     * 获取图片链接
     */
    private List<String> getImages(ImageAdapter adapter) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            PhotoItem photoItem = adapter.getData().get(i);
            if (photoItem.getItemType() == 1) {
                data.add(photoItem.getUrl());
            }
        }
        return data;
    }

    /**
     * 提交或暂存原料购置记录
     */
    private void createMaterial(String toCommitStatus, String toMethod) {
        if (canClick) {
            canClick = false;
            String qtmc = et_addmaterial_qtmc.getText().toString().trim();//其他名称
            String jxs = et_addmaterial_jxs.getText().toString().trim();
            String sccj = et_addmaterial_sccj.getText().toString().trim();
            // Only a commit is validated: price must be non-zero, quantity above 0, and type 5
            // needs an other name. Each rejection sets canClick again so the user can retry.
            if (toCommitStatus.equals("1")) {
                if (TextUtils.isEmpty(et_addmaterial_dj.getText().toString().trim()) || price == 0) {
                    showToast("请输入正确单价");
                    canClick = true;
                    return;
                }
                if (TextUtils.isEmpty(et_addmaterial_quantity.getText().toString().trim()) || quantity <= 0) {
                    showToast("请输入数量");
                    canClick = true;
                    return;
                }
                if (product_name == 5 && TextUtils.isEmpty(qtmc)) {
                    showToast("请输入其他名称");
                    canClick = true;
                    return;
                }
            }
            // Type 1 and the carried id and number let the server or local database match an
            // existing record instead of adding a new one.
            PurchasingBean bean = new PurchasingBean();
            bean.setType(1);
            bean.setId(id);
            bean.setNumber(num);
            bean.setStatus(status);
            bean.setFarm_id(Farm_id);
            bean.setFarm_name(Farm_name);
            bean.setBreed_second_type(Breed_second_type);
            bean.setDate(buy_date);
            bean.setProduct_name(product_name);
            bean.setOther_name(qtmc);
            bean.setPrice(price);
            bean.setQuantity(quantity);
            bean.setTotal_price(total_price);
            bean.setDealer_number(jxs);
            bean.setManufacturer_number(sccj);

            // In offline mode the commit intent is stored as an int flag on the bean. A non-zero
            // id updates that local row, while a new bean is saved with offLineState 1; the list
            // is then told to refresh and the screen closes.
            if (ImApplication.offlineMode) {
                if (toCommitStatus.equals("1")) {
                    bean.setToCommitStatus(1);
                } else {
                    bean.setToCommitStatus(0);
                }
                if (bean.getId() != 0) {
                    bean.update(bean.getId());
                } else {
                    bean.setOffLineState(1);
                    bean.save();
                }
                showToast("离线模式下单据将暂存在本地");
                BroadcastManager.getInstance(this).sendBroadcast("RefreshMaterialRecord");
                finishActivity();
            } else {
                // A record that exists only locally is unknown to the server, so it is sent with
                // createOne and its local id is kept in removeId for deletion after success.
                if (offLineState == 1) {//数据库中有
                    removeId = bean.getId();
                    toMethod = "app.farmrecords.farmrecordspurchase.createOne";
                }
                showWaitProgress("");
                String requestJson = GsonUtil.obj2Json(bean);
                // Strips local bookkeeping and region and timestamp fields from the JSON before
                // sending.
                requestJson = GsonUtil.removeProperty(requestJson, "toCommitStatus", "offLineState", "baseObjId", "city_id", "created_at",
                        "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id", "effective_date");//移除冗余字段
                submit(requestJson, toCommitStatus, toMethod);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled chooser leaves the current
        // material unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // 995 is the request code used for the material chooser in onClick; the chosen OptionItem
        // arrives under "Q", and type "5" reveals the other-name row.
        if (requestCode == 995) {
            OptionItem item = (OptionItem) data.getSerializableExtra("Q");
            tv_addmaterial_cymc.setText(item.getName());
            product_name = Integer.valueOf(item.getType());//原料种类
            if (item.getType().equals("5")) {
                rl_addmaterial_qtmc.setVisibility(View.VISIBLE);
            } else {
                rl_addmaterial_qtmc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles the material chooser, the date picker and the two save buttons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_addmaterial_cymc://原材料名称
                Intent intent = new Intent(this, AreaChooseActivity.class);
                intent.putExtra("BreedArea", (Serializable) materialList);
                startActivityForResult(intent, 995);
                break;
            case R.id.rl_addmaterial_data://日期
                // The picker is handed the date text view, and its callback stores the chosen time
                // in buy_date, which goes into the saved bean.
                DateUtil.datePickerShow(this, 1, tv_addmaterial_data, new DateUtil.OnDateSelectListener() {
                    @Override
                    public void onDateSelectListener(long skdate) {
                        buy_date = skdate;
                    }
                });
                break;
            case R.id.tv_addmaterial_commit:
                // A record with neither number nor id has never been saved, so it is created;
                // otherwise it is updated by id or number. Storage follows the same rule with an
                // empty status.
                if (TextUtils.isEmpty(num) && id == 0) {//num为空时为新增
                    createMaterial("1", "app.farmrecords.farmrecordspurchase.createOne");
                } else {//非新增
                    createMaterial("1", "app.farmrecords.farmrecordspurchase.updateByIdOrNumber");
                }
                break;
            case R.id.tv_addmaterial_storage:
                if (TextUtils.isEmpty(num) && id == 0) {//num为空时为新增
                    createMaterial("", "app.farmrecords.farmrecordspurchase.createOne");
                } else {//非新增
                    createMaterial("", "app.farmrecords.farmrecordspurchase.updateByIdOrNumber");
                }
                break;
        }

    }

    /**
     * UploadImg callback that resends pendingBean through createOne with the stored toStatus. It
     * marks the bean's id as the local row to delete once the server accepts it.
     */
    @Override
    public void toNext() {
        removeId = pendingBean.getId();
        pendingMethod = "app.farmrecords.farmrecordspurchase.createOne";
        String requestJson = GsonUtil.obj2Json(pendingBean);
        requestJson = GsonUtil.removeProperty(requestJson, "toCommitStatus", "offLineState", "baseObjId", "city_id", "created_at",
                "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id", "effective_date");//移除冗余字段
        submit(requestJson, toStatus, pendingMethod);
    }

    /**
     * 用OSS基础地址和对象key重新拼接图片链接
     */
    private List<String> getNewImages(ImageAdapter adapter) {
        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            PhotoItem photoItem = adapter.getData().get(i);
            if (photoItem.getItemType() == 1) {
                String data = photoItem.getUrl();
                dataList.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(data));
            }
        }
        return dataList;
    }

    /**
     * Sends the request through the model and tells the record list to refresh on success. A draft
     * stays open for more edits, while a commit closes the screen.
     */
    private void submit(String requestJson, final String toStatus, final String toMethod) {
        purchasingCenterModel.createOrUpdateMaterial(requestJson, toStatus, toMethod, new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                hideWaitProgress();
                BroadcastManager.getInstance(AddMaterialActivity.this).sendBroadcast("RefreshMaterialRecord");
                if (TextUtils.isEmpty(toStatus)) {
                    // For a new draft or an uploaded local row, the server's receiptId becomes id.
                    // Example: local row 7 is stored online, the response carries receiptId 123,
                    // so id becomes 123 and row 7 is deleted. The next tap then takes the update
                    // branch because id is non-zero.
                    if (response != null && (id == 0 || removeId != 0)) {
                        String receiptId = GsonUtil.parseJsonGetNode(response, "receiptId").toString();
                        id = Long.parseLong(receiptId);
                    }
                    if (removeId != 0) {
                        DataSupport.delete(PurchasingBean.class, removeId);
                        removeId = 0;
                        // Clearing offLineState sends later saves down the normal online path
                        // instead of forcing createOne again.
                        offLineState = 0;
                    }
                    showToast("暂存成功");
                    canClick = true;
                } else {
                    // On commit success the local copy, if any, is deleted before closing;
                    // removeId need not be cleared because the activity finishes.
                    if (removeId != 0) {
                        DataSupport.delete(PurchasingBean.class, removeId);
                    }
                    showToast("提交成功");
                    finishActivity();
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
                // Both failure branches set canClick again so the user can retry after the error
                // toast.
                if (TextUtils.isEmpty(toStatus)) {
                    showToast("暂存失败：" + error);
                    canClick = true;
                } else {
                    showToast("提交失败：" + error);
                    canClick = true;
                }
            }
        });
    }
}

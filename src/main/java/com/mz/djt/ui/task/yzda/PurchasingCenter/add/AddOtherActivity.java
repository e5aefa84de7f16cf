/*
 * Screen for entering, viewing or editing an "other purchase" record: name, unit price, quantity,
 * a derived total, dealer and manufacturer text, a record date and a photo grid. initView reads
 * the Intent extras to choose a mode. "RecordBean_Look" gives a read-only view.
 * "RecordBean_Look_Storage" reopens a stored record for editing. No extra starts a new record. The
 * save and commit buttons both go through createOther, which builds a PurchasingBean. In offline
 * mode it stores the bean locally with LitePal. Otherwise it sends the bean as JSON through
 * purchasingCenterModel. A record that was first stored offline has its local photos uploaded
 * before it is sent, and toNext resumes that send.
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
import com.mz.djt.bean.PurchasingBean;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.BroadcastKey;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.contract.UploadImg;
import com.mz.djt.model.PurchasingCenterModel;
import com.mz.djt.model.PurchasingCenterModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.utils.AliyunUploadFile;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.TvUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 其他购买
 */
public class AddOtherActivity extends BaseActivity implements View.OnClickListener, UploadImg {

    private EditText et_addother_mc, et_addother_dj, et_addother_quantity,et_addother_jxs,et_addother_sccj;
    private RecyclerView rv_addother_phzp;
    private RelativeLayout rl_addother_data, rl_addOther_number;
    private TextView tv_addother_status, tv_addother_commit,tv_addother_farmname,tv_addother_num,tv_addother_zj,tv_addother_data,
            tv_addother_storage;
    private ImageAdapter phzp_imgAdapter;
    private ImageView iv1;
    private TextColLayout tclCreateTime;
    private List<PhotoItem> ws_cpzp = new ArrayList<>();
    private List<PhotoItem> ws_jxszp = new ArrayList<>();
    private List<PhotoItem> ws_jkxkzzp = new ArrayList<>();
    private List<PhotoItem> ws_sccjzp = new ArrayList<>();
    /**
     * Backing list handed to the photo adapter, so rows that setText adds here are the adapter's
     * data. Photo rows (type 1) always come before the single add-photo tile (type 2), which stays
     * last.
     */
    private List<PhotoItem> ws_phzp = new ArrayList<>();
    /**
     * Record date in epoch milliseconds. It starts at the current time for a new record and comes
     * from the bean for a stored one; the date picker replaces it.
     */
    private long gr_date;
    private long Farm_id;
    private String Farm_name;
    private int Breed_second_type;
    /**
     * The text watchers keep these in step with the two inputs, and total_price is recomputed
     * whenever either input changes.
     */
    private double price,quantity,total_price;//单价、数量、总价
    /**
     * A value of 0 means the record has no id yet, which selects createOne in onClick. A non-zero
     * id is copied into the bean so the same record is updated.
     */
    private long id=0;
    private String num;
    /**
     * status is the record's numeric state and is copied into the bean unchanged. offLineState 1
     * marks a record that was saved locally and is not yet on the server.
     */
    private int status,offLineState;
    /**
     * Status flag and API method held while local photos upload, so toNext can finish the
     * submission.
     */
    private String pendingToStatus,pendingApiMethod;
    private Calendar calendar = Calendar.getInstance();
    private PurchasingCenterModel purchasingCenterModel;
    private PurchasingBean pendingBean;
    /**
     * Local LitePal row to delete once the server accepts the record; 0 means there is nothing to
     * delete.
     */
    private long removeId;
    /**
     * Guards against double submission. It is true only in the add and edit modes, and createOther
     * clears it until the result is known.
     */
    private boolean canClick;

    @Override
    public void initView() {
        setChildTitle("其他购买");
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
        // With a breed manager present, all three modes are possible. Without one, only the
        // read-only view is set up, and canClick stays false, so createOther does nothing.
        if (ImApplication.breedManagerBean != null && ImApplication.breedManagerBean != null) {
            // 查看
            if (getIntent().hasExtra("RecordBean_Look")) {
                initLookData();
            } else if (getIntent().hasExtra("RecordBean_Look_Storage")) {
                canClick = true;
                initLookStorageData();
            } else {
                canClick = true;
                // 创建
                initAddData();
            }
        } else {
            // 查看
            if (getIntent().hasExtra("RecordBean_Look")) {
                initLookData();
            }
        }
    }

    private void initViews() {
        tclCreateTime = findViewById(R.id.tcl_create_time);
        rl_addOther_number = findViewById(R.id.rl_addOther_number);
        tv_addother_num = findViewById(R.id.tv_addother_num);
        tv_addother_status = findViewById(R.id.tv_addother_status);
        tv_addother_farmname = findViewById(R.id.tv_addother_farmname);
        et_addother_mc = findViewById(R.id.et_addother_mc);
        et_addother_dj = findViewById(R.id.et_addother_dj);
        et_addother_quantity = findViewById(R.id.et_addother_quantity);
        tv_addother_zj = findViewById(R.id.tv_addother_zj);
        tv_addother_data = findViewById(R.id.tv_addother_data);
        et_addother_jxs = findViewById(R.id.et_addother_jxs);
        et_addother_sccj = findViewById(R.id.et_addother_sccj);
        iv1 = findViewById(R.id.iv1);
        rl_addother_data = findViewById(R.id.rl_addother_data);
        tv_addother_commit = findViewById(R.id.tv_addother_commit);
        tv_addother_storage = findViewById(R.id.tv_addother_storage);
        rv_addother_phzp = findViewById(R.id.rv_addother_phzp);

        rl_addother_data.setOnClickListener(this);
        tv_addother_commit.setOnClickListener(this);
        tv_addother_storage.setOnClickListener(this);
        // Price accepts decimals, whereas quantity is limited to whole digits.
        et_addother_dj.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_addother_dj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString();
                if (trim.length() > 0) {
                    try {
                        // A partial entry such as "." fails to parse; the early return keeps the
                        // previous price and total.
                        price = Double.parseDouble(trim);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if(TextUtils.isEmpty(et_addother_quantity.getText().toString().trim())){
                        // Filling an empty quantity with "0" fires the quantity watcher, which
                        // sets quantity to 0 and recomputes the total. The total is computed again
                        // on the next line.
                        et_addother_quantity.setText(String.valueOf("0"));
                    }
                    // Example: price 2.5 and quantity 4 give 10.0, which is passed through
                    // TvUtil.getDoubleValue before display.
                    total_price = TvUtil.getDoubleValue(price * quantity);
                    tv_addother_zj.setText(String.valueOf(total_price));
                } else {
                    if(!TextUtils.isEmpty(et_addother_quantity.getText().toString().trim())){
                        // Clearing the price while a quantity exists writes "0", which re-enters
                        // this watcher and sets price and total to 0.
                        et_addother_dj.setText("0");
                    }
                }
            }
        });
        et_addother_quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_addother_quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString();
                if (trim.length() > 0) {
                    // Mirrors the price watcher: an empty price field is set to "0" so both
                    // operands are present before the total is recomputed.
                    quantity = Double.parseDouble(trim);
                    if(TextUtils.isEmpty(et_addother_dj.getText().toString().trim())){
                        et_addother_dj.setText("0");
                    }
                    total_price = TvUtil.getDoubleValue(price * quantity);
                    tv_addother_zj.setText(String.valueOf(total_price));
                } else {
                    if(!TextUtils.isEmpty(et_addother_dj.getText().toString().trim())){
                        et_addother_quantity.setText("0");
                    }
                }
            }
        });
        phzp_imgAdapter = new ImageAdapter(this, ws_phzp);
        // CAMERA_phzp is the request code that onActivityResult matches to add the returned photo
        // to this grid.
        initImgAdapter(rv_addother_phzp, phzp_imgAdapter, BroadcastKey.CAMERA_phzp);
    }

    private void initImgAdapter(final RecyclerView rv_img, ImageAdapter phzp_imgAdapter, final int type) {
        // Shows the photos four to a row.
        rv_img.setLayoutManager(new GridLayoutManager(this, 4));
        rv_img.setHasFixedSize(true);
        rv_img.setAdapter(phzp_imgAdapter);
        phzp_imgAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Type 1 is an existing photo, which opens the viewer. Type 2 is the add tile, which
            // opens the camera.
            switch (adapter.getItemViewType(position)) {
                case 1:
                    List<PhotoItem> data = adapter.getData();
                    // Only photo URLs are collected. Because the add tile is always last, a
                    // photo's adapter position equals its index in this list, so the viewer opens
                    // on the tapped photo.
                    List<String> list = new ArrayList<>();
                    for (PhotoItem photoItem : data) {
                        if (photoItem.getItemType() == 1) {
                            list.add(photoItem.getUrl());
                        }
                    }
                    //查看照片
                    PhotosShowDialog photosShowDialog = new PhotosShowDialog(AddOtherActivity.this, list, position);
                    photosShowDialog.show();
                    break;
                case 2:
                    // 添加照片
                    Intent intent = new Intent(AddOtherActivity.this, CameraActivity.class);
                    startActivityForResult(intent, type);
                    break;
            }
        });
        phzp_imgAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // In read-only mode, returning false leaves the long press unhandled, so nothing can
            // be deleted.
            if (getIntent().hasExtra("RecordBean_Look"))
                return false;
            // Only photos can be removed, not the add tile. The removal happens when the Snackbar
            // action is confirmed and uses the position captured at the long press.
            if (adapter.getItemViewType(position) == 1)
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG)
                        .setAction("确定", v1 -> {
                            //确认删除
                            adapter.remove(position);
                        })
                        .show();
            return true;
        });
    }

    /**
     * A new record takes its farm, animal type and the current date from the logged-in breed
     * manager. It starts with status 0, shown as "未提交", and its grid holds just the add tile.
     */
    private void initAddData() {
        tv_addother_farmname.setText(ImApplication.breedManagerBean.getFarmsName());
        String date = DateUtil.getYYYY_MM_DD(System.currentTimeMillis(), "yyyy年MM月dd日");
        tv_addother_data.setText(date);
        tv_addother_status.setText("未提交");
        PhotoItem item = new PhotoItem();
        item.setItemType(2);
        phzp_imgAdapter.addData(item);
        gr_date = System.currentTimeMillis();
        Farm_id = ImApplication.breedManagerBean.getFarmsId();
        Farm_name = ImApplication.breedManagerBean.getFarmsName();
        Breed_second_type = ImApplication.breedManagerBean.getAnimalTwoType();
        status = 0;
    }

    /**
     * Disables every input and hides the submit buttons and date arrow. Hints are cleared so empty
     * fields show blank rather than prompts.
     */
    private void initLookData() {
        tclCreateTime.setVisibility(View.VISIBLE);
        iv1.setVisibility(View.GONE);
        rl_addother_data.setClickable(false);
        tv_addother_commit.setVisibility(View.GONE);
        tv_addother_storage.setVisibility(View.GONE);
        et_addother_mc.setEnabled(false);
        et_addother_dj.setEnabled(false);
        et_addother_quantity.setEnabled(false);
        et_addother_jxs.setEnabled(false);
        et_addother_sccj.setEnabled(false);
        et_addother_mc.setHint("");
        et_addother_dj.setHint("");
        et_addother_quantity.setHint("");
        et_addother_jxs.setHint("");
        et_addother_sccj.setHint("");
        PurchasingBean recordBean_look = (PurchasingBean) getIntent().getSerializableExtra("RecordBean_Look");
        if (recordBean_look != null) {
           setText(recordBean_look);
        }
    }

    /**
     * setText fills the inputs, which fires the text watchers. The assignments after it then
     * restore price, quantity and total exactly as stored. Keeping id, num and offLineState makes
     * a later save target the same record.
     */
    private void initLookStorageData() {
        //查看单据
        PurchasingBean store = (PurchasingBean) getIntent().getSerializableExtra("RecordBean_Look_Storage");
        if (store != null) {
            setText(store);
            gr_date = store.getDate();
            Farm_id = store.getFarm_id();
            Farm_name = store.getFarm_name();
            Breed_second_type = store.getBreed_second_type();
            status = store.getStatus();
            id = store.getId();
            num = store.getNumber();
            price = store.getPrice();
            quantity = store.getQuantity();
            total_price = store.getTotal_price();
            offLineState = store.getOffLineState();
        }
        // The add tile is appended after any photos that setText loaded, which keeps it last.
        PhotoItem item = new PhotoItem();
        item.setItemType(2);
        phzp_imgAdapter.addData(item);
    }

    private void setText(PurchasingBean bean) {
        // The number row stays hidden for records that have no number yet.
        if (bean.getNumber() != null && !TextUtils.isEmpty(bean.getNumber())){
            rl_addOther_number.setVisibility(View.VISIBLE);
            tv_addother_num.setText(TvUtil.getText(bean.getNumber()));
        }
        tclCreateTime.setValue(DateUtil.getYYYY_MM_DD_HH_MM(bean.getCreated_at()));
        tv_addother_status.setText(MapConstants.getStatus(bean.getStatus()));
        tv_addother_farmname.setText(TvUtil.getText(bean.getFarm_name()));
        tv_addother_data.setText(DateUtil.getYYYY_MM_DD(bean.getDate(), "yyyy年MM月dd日"));
        et_addother_mc.setText(TvUtil.getText(bean.getOther_name()));
        et_addother_dj.setText(TvUtil.getText(String.valueOf(bean.getPrice())));
        tv_addother_zj.setText(TvUtil.getText(String.valueOf(bean.getTotal_price())));
        et_addother_quantity.setText(TvUtil.getText(String.valueOf(bean.getQuantity())));
        et_addother_jxs.setText(TvUtil.getText(bean.getDealer_number()));
        et_addother_sccj.setText(TvUtil.getText(bean.getManufacturer_number()));
        if (bean.getBatch() != null && bean.getBatch().size() > 0) {
            for (String url : bean.getBatch()) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(url);
                photoItem.setItemType(1);
                ws_phzp.add(photoItem);
            }
            phzp_imgAdapter.setNewData(ws_phzp);
        }
    }

    //需要上传的图片
    private List<String> getImages(ImageAdapter imageAdapter) {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            PhotoItem photoItem = imageAdapter.getData().get(i);
            if (photoItem.getItemType() == 1) {
                String url = photoItem.getUrl();
                images.add(url);
            }
        }
        return images;
    }

    /**
     * The parameter status is the action: "1" means commit and "" means save as draft. this.status
     * is the record's numeric state. method is the server API name chosen in onClick.
     */
    private void createOther(String status,String method) {
        if(canClick) {
            canClick = false;
            String mc = et_addother_mc.getText().toString().trim();
            String jxs = et_addother_jxs.getText().toString().trim();
            String sccj = et_addother_sccj.getText().toString().trim();

                // Only a commit is validated; a draft can be saved with empty or zero fields. Each
                // failed check re-enables the buttons before returning.
                if(status.equals("1")){
                    if(TextUtils.isEmpty(et_addother_dj.getText().toString().trim())|| price == 0){
                        showToast("请输入正确单价");
                        canClick = true;
                        return;
                    }
                    if(TextUtils.isEmpty(et_addother_quantity.getText().toString().trim())|| quantity <= 0){
                        showToast("请输入数量");
                        canClick = true;
                        return;
                    }
                    if(TextUtils.isEmpty(mc)){
                        showToast("请输入名称");
                        canClick = true;
                        return;
                    }
                }
            PurchasingBean purchasingBean = new PurchasingBean();
            // Type 4 marks the record as an "other" purchase.
            purchasingBean.setType(4);
            purchasingBean.setId(id);
            purchasingBean.setNumber(num);
            purchasingBean.setStatus(this.status);
            purchasingBean.setFarm_id(Farm_id);
            purchasingBean.setFarm_name(Farm_name);
            purchasingBean.setBreed_second_type(Breed_second_type);
            purchasingBean.setDate(gr_date);
            purchasingBean.setOther_name(mc);
            purchasingBean.setPrice(price);
            purchasingBean.setQuantity(quantity);
            purchasingBean.setTotal_price(total_price);
            purchasingBean.setDealer_number(jxs);
            purchasingBean.setManufacturer_number(sccj);
            purchasingBean.setBatch(getImages(phzp_imgAdapter));

            // In offline mode nothing goes to the server. toCommitStatus records whether the user
            // committed (1) or only drafted (0). An existing local row is updated by its id; a new
            // one is saved and flagged with offLineState 1.
            if (ImApplication.offlineMode) {
                //离线模式
                if (status.equals("1")) {
                    purchasingBean.setToCommitStatus(1);//上传
                } else {
                    purchasingBean.setToCommitStatus(0);//不上传
                }
                if (purchasingBean.getId() != 0) {
                    purchasingBean.update(purchasingBean.getId());
                } else {
                    purchasingBean.setOffLineState(1);//离线数据
                    purchasingBean.save();
                }
                showToast("离线模式下单据将暂存在本地");
                BroadcastManager.getInstance(this).sendBroadcast("RefreshOtherRecord");
                finishActivity();
                return;
            }

            //修改离线下的数据
            if (offLineState == 1) {
                List<String> images = new ArrayList<>();
                images.addAll(getImages(phzp_imgAdapter));
                if (images.size() > 0 && images.get(0).split("\\/").length >= 2 && images.get(0).split("\\/")[1].equals("storage")) {
                    for (int i = 0; i < images.size(); i++) {
                        // Each photo is uploaded with this activity as the UploadImg callback. The
                        // bean, status and method are parked so toNext can send them, and canClick
                        // stays false meanwhile.
                        uploadFile(images.get(i), images.size(), this);
                    }
                    pendingBean = purchasingBean;
                    pendingToStatus = status;
                    pendingApiMethod = method;
                    return;
                }
                // The record is not on the server yet, so it is created there. removeId makes
                // submit delete the local copy once that succeeds.
                method = "app.farmrecords.farmrecordspurchase.createOne";
                removeId = purchasingBean.getId();
            }

            showWaitProgress("");
            // Local bookkeeping fields and the listed server-side fields are stripped from the
            // JSON before sending.
            String bodyParams = GsonUtil.removeProperty(GsonUtil.obj2Json(purchasingBean), "toCommitStatus", "offLineState","baseObjId","city_id","created_at","delete_flag","province_id",
                    "region_id","street_id","updated_at","village_id","effective_date","operator","standard","remark","product_name");
            submit(bodyParams, status, method);
        }
    }

    /**
     * Rewrites each photo's URL to AliyunUploadFile.baseUrl plus its object key, and returns the
     * new URLs in grid order.
     */
    private List<String> getNewImages(ImageAdapter imageAdapter) {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            PhotoItem photoItem = imageAdapter.getData().get(i);
            if (photoItem.getItemType() == 1) {
                String url = photoItem.getUrl();
                String objectKey = AliyunUploadFile.getObjectKey(url);
                // The photo keeps the uploaded address, so a later save sends it.
                photoItem.setUrl(AliyunUploadFile.baseUrl + "/" + objectKey);
                images.add(photoItem.getUrl());
            }
        }
        return images;
    }


    private void submit(String bodyParams, String status, String method) {
        purchasingCenterModel.createOrUpdateMaterial(bodyParams, status, method, new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                hideWaitProgress();
                BroadcastManager.getInstance(AddOtherActivity.this).sendBroadcast("RefreshOtherRecord");
                // A draft keeps the screen open. When the record was new or came from local
                // storage, the server's receiptId becomes id, so the next tap in onClick uses
                // updateByIdOrNumber.
                if (TextUtils.isEmpty(status)) {
                    if (response != null && (id == 0 || removeId != 0))
                        id = Long.parseLong(GsonUtil.parseJsonGetNode(response, "receiptId").toString());
                    // Once the server holds the record, the local row is deleted. Clearing
                    // removeId and offLineState lets later saves use the normal online path.
                    if (removeId != 0) {
                        DataSupport.delete(PurchasingBean.class, removeId);
                        removeId = 0;
                        offLineState = 0;
                    }
                    showToast("暂存成功");
                    canClick = true;
                } else {
                    // A successful commit also deletes any local copy and then closes the screen.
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
                // On either failure the buttons are re-enabled so the user can retry; the local
                // copy is kept.
                if (TextUtils.isEmpty(status)) {
                    showToast("暂存失败：" + error);
                    canClick = true;
                } else {
                    showToast("提交失败：" + error);
                    canClick = true;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera returns here without touching the grid.
        if (resultCode != RESULT_OK)
            return;
        // A photo is added only when CameraActivity reports success. CAMERA_phzp is the request
        // code given in initViews.
        if (requestCode == BroadcastKey.CAMERA_phzp && data.getBooleanExtra("isSuccess", false)) {
            String url = data.getStringExtra("result");
            PhotoItem photoItem = new PhotoItem();
            photoItem.setUrl(url);
            photoItem.setItemType(1);
            // Inserting at size - 1 keeps the add tile last. Example: [photo, add] has size 2, so
            // the new photo goes in at 1, giving [photo, new, add].
            phzp_imgAdapter.addData(phzp_imgAdapter.getData().size() - 1, photoItem);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
          case R.id.rl_addother_data:
            //选择日期
            DateUtil.datePickerShow(this, 1, tv_addother_data, new DateUtil.OnDateSelectListener() {
                @Override
                public void onDateSelectListener(long time) {
                    // Only the millisecond value is stored here; the picker call receives
                    // tv_addother_data as well.
                    gr_date = time;
                }
            });
            break;
          case R.id.tv_addother_commit:
            // A record with neither a number nor an id is created; any other record is updated by
            // id or number. Commit passes "1" and save passes "".
            if (TextUtils.isEmpty(num) && id == 0){
                createOther("1", "app.farmrecords.farmrecordspurchase.createOne");
            }else {
                createOther("1", "app.farmrecords.farmrecordspurchase.updateByIdOrNumber");
            }
            break;
          case R.id.tv_addother_storage:
            if (TextUtils.isEmpty(num) && id == 0){
                createOther("", "app.farmrecords.farmrecordspurchase.createOne");
            }else {
                createOther("", "app.farmrecords.farmrecordspurchase.updateByIdOrNumber");
            }
            break;
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_addother;
    }

    @Override
    public void toNext() {
        // Resumes the upload path from createOther. Photo URLs are rewritten to their uploaded
        // addresses and the bean is always created on the server. removeId makes submit delete the
        // local row after success.
        pendingBean.setBatch(getNewImages(phzp_imgAdapter));
        removeId = pendingBean.getId();
        pendingApiMethod = "app.farmrecords.farmrecordspurchase.createOne";
        // This strip list is shorter than the one in createOther: operator, standard, remark and
        // product_name are still sent here.
        String bodyParams = GsonUtil.removeProperty(GsonUtil.obj2Json(pendingBean), "toCommitStatus", "offLineState","baseObjId","city_id","created_at","delete_flag","province_id",
                "region_id","street_id","updated_at","village_id","effective_date");
        submit(bodyParams, pendingToStatus, pendingApiMethod);
    }
}

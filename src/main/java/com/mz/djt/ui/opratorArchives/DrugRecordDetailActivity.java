/*
 * Shows a drug filing record form in one of two modes, chosen by the "drugkeeprecordbean" intent
 * extra. Without the extra, the form is editable and each of four photo grids starts with an
 * add-photo tile. With it, the fields are filled from the passed record and disabled, and the
 * grids show the record's stored image URLs. All grids share one set-up routine: tapping a photo
 * opens a viewer, and tapping the add tile starts CameraActivity, whose result comes back through
 * onActivityResult keyed by request code. On submit, checkData gates commitData, which copies the
 * fields and photo URLs into the record, posts it as JSON through the model and finishes with
 * RESULT_OK on success.
 */
package com.mz.djt.ui.opratorArchives;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.R;
import com.mz.djt.bean.DrugKeepRecordBean;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.BroadcastKey;
import com.mz.djt.model.DrugKeepRecordModel;
import com.mz.djt.model.DrugKeepRecordModelImpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DrugRecordDetailActivity extends BaseActivity {
    @BindView(R.id.record_number)
    TextColLayout recordNumber;
    @BindView(R.id.enterprise_full_name)
    TextColLayout enterpriseFullName;
    @BindView(R.id.contactInformation)
    TextColLayout contactInformation;
    @BindView(R.id.address)
    TextColLayout address;
    @BindView(R.id.drug_info)
    TextColLayout drugInfo;
    @BindView(R.id.sales_scope)
    TextColLayout salesScope;
    @BindView(R.id.auth_end_date)
    TextColForSelectLayout authEndDate;
    @BindView(R.id.rv_photo_xsht)
    RecyclerView rvPhotoXsht;
    @BindView(R.id.rv_photo_sqs)
    RecyclerView rvPhotoSqs;
    @BindView(R.id.rv_photo_cns)
    RecyclerView rvPhotoCns;
    @BindView(R.id.rv_photo_pzwh)
    RecyclerView rvPhotoPzwh;
    @BindView(R.id.tv_addhandle_commit)
    TextView tvAddhandleCommit;

    private Unbinder unbinder;
    /**
     * The record being added or viewed: a new bean in add mode, or the deserialized extra in view
     * mode. The date picker writes the auth end date straight into it, and checkData reads that
     * date from here rather than from the field.
     */
    private DrugKeepRecordBean drugKeepRecordBean;
    private DrugKeepRecordModel drugKeepRecordModel;

    /**
     * Backing lists for the four grids, each handed to one ImageAdapter below. Entries of item
     * type 1 are photos whose URL or path is sent with the record.
     */
    private List<PhotoItem> xshtList = new ArrayList<>();
    private List<PhotoItem> sqsList = new ArrayList<>();
    private List<PhotoItem> cnstList = new ArrayList<>();
    private List<PhotoItem> pzwhList = new ArrayList<>();

    private ImageAdapter xshtImageAdp;
    private ImageAdapter sqsImageAdp;
    private ImageAdapter cnstImageAdp;
    private ImageAdapter pzwhImageAdp;

    @Override
    public int getChildLayoutId() {
        return R.layout.fragment_drug_record;
    }

    @Override
    public void initView() {
        // Binding must come before initDate. setFalse clears the click listeners that this bind
        // attaches to the date field and submit button; in the other order they would be attached
        // again afterwards.
        unbinder = ButterKnife.bind(this);
        setChildTitle("药品备案详情");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());

        initDate();
    }

    /**
     * The adapters and grids are set up before either branch so both modes fill the same four
     * lists. Request codes CAMERA_XSHT, CAMERA_SQS, CAMERA_CNST and CAMERA_PZWH send each camera
     * result back to its own grid.
     */
    private void initDate() {
        drugKeepRecordModel = new DrugKeepRecordModelImpl();
        xshtImageAdp = new ImageAdapter(this, xshtList);
        sqsImageAdp = new ImageAdapter(this, sqsList);
        cnstImageAdp = new ImageAdapter(this, cnstList);
        pzwhImageAdp = new ImageAdapter(this, pzwhList);

        initImgAdapter(rvPhotoXsht, xshtImageAdp, BroadcastKey.CAMERA_XSHT);
        initImgAdapter(rvPhotoSqs, sqsImageAdp, BroadcastKey.CAMERA_SQS);
        initImgAdapter(rvPhotoCns, cnstImageAdp, BroadcastKey.CAMERA_CNST);
        initImgAdapter(rvPhotoPzwh, pzwhImageAdp, BroadcastKey.CAMERA_PZWH);

        // In add mode, one placeholder PhotoItem instance is shared by all four adapters, so every
        // grid starts with just an add tile and has nothing else to show.
        if (!getIntent().hasExtra("drugkeeprecordbean")){
            drugKeepRecordBean = new DrugKeepRecordBean();
            // item type 2 is the "add photo" placeholder
            PhotoItem photoItem = new PhotoItem();
            photoItem.setItemType(2);
            xshtImageAdp.addData(photoItem);
            sqsImageAdp.addData(photoItem);
            cnstImageAdp.addData(photoItem);
            pzwhImageAdp.addData(photoItem);
        } else {
            setFalse();
            // In view mode, each image list that is non-null and non-empty becomes photo items of
            // type 1. No add tile is added, so these grids can never start the camera.
            drugKeepRecordBean  = (DrugKeepRecordBean) getIntent().getSerializableExtra("drugkeeprecordbean");
            recordNumber.setValue(drugKeepRecordBean.getNumber());
            enterpriseFullName.setValue(drugKeepRecordBean.getEnterpriseFullName());
            contactInformation.setValue(drugKeepRecordBean.getContactInformation());
            address.setValue(drugKeepRecordBean.getAddress());
            drugInfo.setValue(drugKeepRecordBean.getDrugsName());
            salesScope.setValue(drugKeepRecordBean.getSalesScope());
            // The stored value is in milliseconds, the same unit the picker writes through
            // date.getTime().
            authEndDate.setValue( DateUtil.getYYYY_MM_DD(drugKeepRecordBean.getAuthEndDate()));

            // The pairing of record lists to grids is sales auth to sqs, sales contract to xsht,
            // approval number to pzwh and quality promise to cnst. commitData uses the same
            // pairing when it writes the lists back.
            if (drugKeepRecordBean.getSalesAuthImgList()!=null&& drugKeepRecordBean.getSalesAuthImgList().size()>0){
                for (String imgUrl : drugKeepRecordBean.getSalesAuthImgList()){
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(imgUrl);
                    photoItem.setItemType(1);
                    sqsImageAdp.addData(photoItem);
                }
            }
            if (drugKeepRecordBean.getSalesContractImgList()!=null&& drugKeepRecordBean.getSalesContractImgList().size()>0){
                for (String imgUrl : drugKeepRecordBean.getSalesContractImgList()){
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(imgUrl);
                    photoItem.setItemType(1);
                    xshtImageAdp.addData(photoItem);
                }
            }

            if (drugKeepRecordBean.getProductApprovalNumberImgList()!=null&& drugKeepRecordBean.getProductApprovalNumberImgList().size()>0){
                for (String imgUrl : drugKeepRecordBean.getProductApprovalNumberImgList()){
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(imgUrl);
                    photoItem.setItemType(1);
                    pzwhImageAdp.addData(photoItem);
                }
            }

            if (drugKeepRecordBean.getProductQualityPromiseImgList()!=null&& drugKeepRecordBean.getProductQualityPromiseImgList().size()>0){
                for (String imgUrl : drugKeepRecordBean.getProductQualityPromiseImgList()){
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(imgUrl);
                    photoItem.setItemType(1);
                    cnstImageAdp.addData(photoItem);
                }
            }
            tvAddhandleCommit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the views were never bound.
        if (unbinder!=null)unbinder.unbind();
    }

    /**
     * Makes the form read-only for view mode. It disables all seven field layouts and detaches the
     * listeners ButterKnife put on the date field and submit button, so onViewClicked can no
     * longer open the picker or submit.
     */
    private void setFalse() {
        tvAddhandleCommit.setOnClickListener(null);
        recordNumber.setEnable(false);
        enterpriseFullName.setEnable(false);
        contactInformation.setEnable(false);
        address.setEnable(false);
        drugInfo.setEnable(false);
        salesScope.setEnable(false);
        authEndDate.setEnable(false);
        authEndDate.setOnClickListener(null);
    }

    /**
     * Lays out one photo grid four columns wide and wires its taps. requerstCode is the camera
     * request code that onActivityResult uses to decide which grid receives the new photo.
     */
    private void initImgAdapter(RecyclerView view, ImageAdapter adp, int requerstCode) {
        view.setLayoutManager(new GridLayoutManager(this, 4));
        view.setHasFixedSize(true);
        view.setAdapter(adp);
        adp.setOnItemClickListener( new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 is a photo and type 2 is the add tile; taps on any other type are
                // ignored.
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        // The viewer gets only photo URLs, in grid order, plus the tapped
                        // position. Because the add tile is always last, the position matches the
                        // photo's index in that list. Example: for grid [A, B, +], tapping B
                        // passes [A, B] and 1.
                        List<PhotoItem> data = adapter.getData();
                        List<String> list = new ArrayList<>();
                        for (PhotoItem photoItem : data) {
                            if (photoItem.getItemType() == 1) {
                                list.add((photoItem).getUrl());
                            }
                        }
                        new PhotosShowDialog(DrugRecordDetailActivity.this, list, position).show();
                        break;
                    case 2:
                        // The result returns to onActivityResult carrying requerstCode, so each
                        // grid gets its own photos back.
                        Intent intent = new Intent(DrugRecordDetailActivity.this, CameraActivity.class);
                        startActivityForResult(intent, requerstCode);
                        break;
                }
            }
        });

        // With the "RecordBean_Look" or "drugkeeprecordbean" extra, long presses do nothing.
        // Otherwise only photos can be deleted, and only after the Snackbar's confirm action.
        // Either way the placeholder is never removed.
        adp.setOnItemLongClickListener((baseQuickAdapter, view1, i) -> {
            if (getIntent().hasExtra("RecordBean_Look") || getIntent().hasExtra("drugkeeprecordbean")){
                return false;
            }
            if (baseQuickAdapter.getItemViewType(i) == 1) {
                Snackbar.make(view1,"确认删除？",Snackbar.LENGTH_LONG).setAction("确定",(view2)->{
                    baseQuickAdapter.remove(i);
                }).show();
            }
            return true;
        });
    }

    /**
     * Collects the URLs of photo items (type 1) in display order and skips the add tile. A grid
     * holding only the add tile gives an empty list.
     */
    private List<String> getImages(ImageAdapter adp){
        List<String> list = new ArrayList<>();
        for (int i = 0; i < adp.getData().size(); i++) {
            PhotoItem photoItem = adp.getData().get(i);
            if (photoItem.getItemType() == 1){
                list.add(photoItem.getUrl());
            }
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera runs leave every grid unchanged. The "isSuccess" extra checked below
        // also discards results the camera screen marks as unsuccessful.
        if (resultCode != RESULT_OK) {
            return;
        }
        PhotoItem photoItem;
        // 获取选中图片的路径
        switch (requestCode) {
            // Each case inserts at size()-1, just before the trailing add tile, so the tile stays
            // last. Example: [A, +] has size 2, so the new photo goes to index 1, giving [A, new,
            // +].
            case BroadcastKey.CAMERA_XSHT:
                if (data.getBooleanExtra("isSuccess", false)) {
                    photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                    xshtImageAdp.addData(xshtImageAdp.getData().size()-1, photoItem);
                }
                break;
            case BroadcastKey.CAMERA_SQS:
                if (data.getBooleanExtra("isSuccess", false)) {
                    photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                    sqsImageAdp.addData(sqsImageAdp.getData().size()-1, photoItem);
                }
                break;
            case BroadcastKey.CAMERA_CNST:
                if (data.getBooleanExtra("isSuccess", false)) {
                    photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                    cnstImageAdp.addData(cnstImageAdp.getData().size()-1, photoItem);
                }
                break;
            case BroadcastKey.CAMERA_PZWH:
                if (data.getBooleanExtra("isSuccess", false)) {
                    photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                    pzwhImageAdp.addData(pzwhImageAdp.getData().size()-1, photoItem);
                }
                break;
        }

    }

    /**
     * Copies the editable text fields and the four grids' photo lists into drugKeepRecordBean,
     * then sends it as JSON. The auth end date is already on the bean, set by the picker.
     */
    private void commitData() {
        drugKeepRecordBean.setEnterpriseFullName(enterpriseFullName.getValue());
        drugKeepRecordBean.setContactInformation(contactInformation.getValue());
        drugKeepRecordBean.setAddress(address.getValue());
        drugKeepRecordBean.setSalesScope(salesScope.getValue());
        drugKeepRecordBean.setDrugsName(drugInfo.getValue());

        drugKeepRecordBean.setSalesContractImgList(getImages(xshtImageAdp));
        drugKeepRecordBean.setSalesAuthImgList(getImages(sqsImageAdp));
        drugKeepRecordBean.setProductQualityPromiseImgList(getImages(cnstImageAdp));
        drugKeepRecordBean.setProductApprovalNumberImgList(getImages(pzwhImageAdp));

        // The wait progress is hidden in both callbacks. On failure the activity stays open so the
        // user can retry; on success RESULT_OK goes back to the starting activity.
        showWaitProgress("");
        drugKeepRecordModel.addDrugKeepRecord(GsonUtil.obj2Json(drugKeepRecordBean), new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                Log.i("drugrecord", "result = "+result);
                showToast("添加成功");
                hideWaitProgress();
                setResult(RESULT_OK);
                finishActivity();
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                Log.i("drugrecord", "error = "+error);
                showToast("添加失败，请稍后重试");
                hideWaitProgress();
            }
        });
    }

    /**
     * Builds a dialog date picker that shows only year, month and day columns and sits at the
     * bottom of the screen. A chosen date is stored on the bean in milliseconds and shown in the
     * field.
     */
    private void initStartTimePicker() {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                drugKeepRecordBean.setAuthEndDate(date.getTime());
                authEndDate.setValue(DateUtil.getYYYY_MM_DD(date.getTime()));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitText("确定")
                .setCancelText("取消")
                .setLabel("年", "月", "日", "月","月","月")
                .isDialog(true).build();

        // 修改pickview 样式
        Dialog mDialog = pvTime.getDialog();
        // The dialog is checked for null before its container is stretched to full width and
        // pinned to the bottom, and before its window gets the slide animation.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;

            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                //修改弹出动画
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        pvTime.show();
    }

    /**
     * Both views reach this method through ButterKnife's click bindings. In view mode, setFalse
     * has removed those listeners, so neither case runs.
     */
    @OnClick({R.id.auth_end_date, R.id.tv_addhandle_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auth_end_date:
                initStartTimePicker();
                break;
            case R.id.tv_addhandle_commit:
                if (checkData())
                    commitData();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first problem, showing a toast. They require a company
     * name, drug info, an auth end date other than 0, and at least one photo in the sales-contract
     * (xsht) grid. The other three grids and the remaining text fields may be empty.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(enterpriseFullName.getValue())){
            showToast("请输入药品生产企业名称");
            return false;
        }
        if (TextUtils.isEmpty(drugInfo.getValue())){
            showToast("请输入授权销售的药品");
            return false;
        }
        if (drugKeepRecordBean.getAuthEndDate()==0){
            showToast("请输入授权截止日期");
            return false;
        }

        if (getImages(xshtImageAdp).size()==0){
            showToast("请拍摄销售合同照片");
            return false;
        }
        return true;
    }
}

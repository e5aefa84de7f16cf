/*
 * Shows a staff record as five text fields and four photo grids, either to add a new record or to
 * view and edit one passed in the intent. init builds the grids, whose lists hold type 1 photo
 * items and type 2 add tiles. Tapping an add tile starts CameraActivity with that grid's request
 * code, and onActivityResult inserts the returned URL before the last item. With no record, every
 * grid starts with an add tile and the commit button calls commitData. With a record, the fields
 * are locked until the right button unlocks them and relabels the button, so onViewClicked calls
 * updateData instead. Both submit methods copy the form and type 1 URLs into the bean, send it as
 * JSON, and finish with RESULT_OK on success.
 */
package com.mz.djt.ui.opratorArchives;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.DrugPersonBean;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.DrugQualificationModel;
import com.mz.djt.model.DrugQualificationModelImpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;

import java.util.ArrayList;
import java.util.List;

public class StaffDetailActivity extends BaseActivity {
    @BindView(R.id.name)
    TextColLayout name;
    @BindView(R.id.phone)
    TextColLayout phone;
    @BindView(R.id.address)
    TextColLayout address;
    @BindView(R.id.id_card_number)
    TextColLayout idCardNumber;
    @BindView(R.id.zige_card_number)
    TextColLayout zigeCardNumber;
    @BindView(R.id.benren_photo)
    RecyclerView benrenPhoto;
    @BindView(R.id.id_card_photo)
    RecyclerView idCardPhoto;
    @BindView(R.id.biye_card_photo)
    RecyclerView biyeCardPhoto;
    @BindView(R.id.zige_card_photo)
    RecyclerView zigeCardPhoto;
    @BindView(R.id.tv_addhandle_commit)
    TextView tvAddhandleCommit;
    /**
     * Each adapter is built in init over the matching list below; the edit path also fills those
     * lists directly and hands them back with setNewData.
     */
    private ImageAdapter benrenImageAdp;
    private ImageAdapter idCardImageAdp;
    private ImageAdapter biyeCardImageAdp;
    private ImageAdapter zigeCardImageAdp;
    private DrugQualificationModel drugQualificationModel;
    /**
     * A fresh bean in add mode, or the intent's Serializable in edit mode; both submit paths fill
     * and send this same object, so any bean field the form does not set keeps its incoming value.
     */
    private DrugPersonBean drugPersonBean;
    private Unbinder unbinder;
    private List<PhotoItem> benrenList = new ArrayList<>();
    private List<PhotoItem> idCardList = new ArrayList<>();
    private List<PhotoItem> biyeCardList = new ArrayList<>();
    private List<PhotoItem> zigeCardList = new ArrayList<>();

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_staff_detail;
    }

    @Override
    public void initView() {
        // Binding must come before init, which uses the bound RecyclerViews and text fields right
        // away.
        unbinder = ButterKnife.bind(this);
        drugQualificationModel = new DrugQualificationModelImpl();
        setChildTitle("药师档案详情");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        init();
    }

    private void init() {
        benrenImageAdp = new ImageAdapter(this, benrenList);
        idCardImageAdp = new ImageAdapter(this, idCardList);
        biyeCardImageAdp = new ImageAdapter(this, biyeCardList);
        zigeCardImageAdp = new ImageAdapter(this, zigeCardList);
        // Request codes 1006 to 1009 tie each grid's camera launch to its case in
        // onActivityResult, so a change here needs the same change there.
        initImgAdapter(benrenPhoto, benrenImageAdp, 1006);
        initImgAdapter(idCardPhoto, idCardImageAdp, 1007);
        initImgAdapter(biyeCardPhoto, biyeCardImageAdp, 1008);
        initImgAdapter(zigeCardPhoto, zigeCardImageAdp, 1009);
        // No record in the intent means add mode: the fields keep their default editable state and
        // each grid shows only an add tile.
        if (!getIntent().hasExtra("drugPersonBean")) {
            drugPersonBean = new DrugPersonBean();
            // 类型 1 为已有图片，类型 2 为添加按钮
            PhotoItem imageInfor = new PhotoItem();
            imageInfor.setItemType(2);
            // One PhotoItem instance, carrying only the add-tile type, is added to all four
            // adapters.
            benrenImageAdp.addData(imageInfor);
            idCardImageAdp.addData(imageInfor);
            biyeCardImageAdp.addData(imageInfor);
            zigeCardImageAdp.addData(imageInfor);
        } else {
            // setFalse runs before the data loads and clears the long-press listeners that
            // initImgAdapter set, so a viewed record cannot lose photos until editing is unlocked.
            setFalse();
            drugPersonBean = (DrugPersonBean) getIntent().getSerializableExtra("drugPersonBean");
            name.setValue(drugPersonBean.getUserName());
            phone.setValue(drugPersonBean.getPhone());
            address.setValue(drugPersonBean.getAddress());
            idCardNumber.setValue(drugPersonBean.getIdNumber());
            zigeCardNumber.setValue(drugPersonBean.getQualificationNumber());
            // Each non-empty URL list becomes type 1 items; a null or empty list leaves that grid
            // with no items at all, not even an add tile.
            if (drugPersonBean.getPhotoList() != null && drugPersonBean.getPhotoList().size() > 0) {
                for (String str : drugPersonBean.getPhotoList()) {
                    PhotoItem imageInfor = new PhotoItem();
                    imageInfor.setUrl(str);
                    imageInfor.setItemType(1);
                    benrenList.add(imageInfor);
                }
                benrenImageAdp.setNewData(benrenList);
            }
            if (drugPersonBean.getGraduationImgList() != null && drugPersonBean.getGraduationImgList().size() > 0) {
                for (String str : drugPersonBean.getGraduationImgList()) {
                    PhotoItem imageInfor = new PhotoItem();
                    imageInfor.setUrl(str);
                    imageInfor.setItemType(1);
                    biyeCardList.add(imageInfor);
                }
                biyeCardImageAdp.setNewData(biyeCardList);
            }
            if (drugPersonBean.getIdNumberImgList() != null && drugPersonBean.getIdNumberImgList().size() > 0) {
                for (String str : drugPersonBean.getIdNumberImgList()) {
                    PhotoItem imageInfor = new PhotoItem();
                    imageInfor.setUrl(str);
                    imageInfor.setItemType(1);
                    idCardList.add(imageInfor);
                }
                idCardImageAdp.setNewData(idCardList);
            }
            if (drugPersonBean.getQualificationImgList() != null && drugPersonBean.getQualificationImgList().size() > 0) {
                for (String str : drugPersonBean.getQualificationImgList()) {
                    PhotoItem imageInfor = new PhotoItem();
                    imageInfor.setUrl(str);
                    imageInfor.setItemType(1);
                    zigeCardList.add(imageInfor);
                }
                zigeCardImageAdp.setNewData(zigeCardList);
            }
            // The role code is stored in preferences as text and parsed here; a non-numeric value
            // throws NumberFormatException.
            int approleCode = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
            // City and county drug roles get no right button, so for them the record stays
            // read-only.
            if (approleCode == RoleEnum.GOV_DRUG_CITY.getRoleCode() || approleCode == RoleEnum.GOV_DRUG_COUNTY.getRoleCode()) {

            } else {
                setRightButtonVisibility(View.VISIBLE);
                setRightButtonBackground(R.drawable.update_img);
                setRightButton(new BaseRightClickListener() {
                    @Override
                    public void RightButtonClick(View v) {
                        // This label is what makes onViewClicked route to updateData rather than
                        // commitData.
                        tvAddhandleCommit.setText("修改");
                        tvAddhandleCommit.setVisibility(View.VISIBLE);
                        setTrue();
                        PhotoItem imageInfor = new PhotoItem();
                        imageInfor.setItemType(2);
                        // Add tiles are appended to all four lists only when the personal photo
                        // grid has none, so repeated taps on the right button don't stack extra
                        // tiles; only that one grid is checked.
                        if (getAddImages(benrenImageAdp).size() == 0) {
                            benrenList.add(imageInfor);
                            idCardList.add(imageInfor);
                            biyeCardList.add(imageInfor);
                            zigeCardList.add(imageInfor);
                        }
                        // Passing each list back through setNewData makes the adapters redraw with
                        // the new tiles.
                        benrenImageAdp.setNewData(benrenList);
                        biyeCardImageAdp.setNewData(biyeCardList);
                        idCardImageAdp.setNewData(idCardList);
                        zigeCardImageAdp.setNewData(zigeCardList);

                    }
                });
            }
            // In edit mode the submit button stays hidden until the right button shows it.
            tvAddhandleCommit.setVisibility(View.GONE);
        }
    }

    /**
     * Locks the five text fields and removes long-press delete from every grid; taps on photos
     * still open the preview.
     */
    private void setFalse() {
        name.setEnable(false);
        phone.setEnable(false);
        address.setEnable(false);
        idCardNumber.setEnable(false);
        zigeCardNumber.setEnable(false);
        notLongClick(benrenImageAdp);
        notLongClick(idCardImageAdp);
        notLongClick(biyeCardImageAdp);
        notLongClick(zigeCardImageAdp);
    }

    /**
     * Reverses setFalse; the long-press handler installed here replaces the one from
     * initImgAdapter and has no RecordBean_Look check.
     */
    private void setTrue() {
        name.setEnable(true);
        phone.setEnable(true);
        address.setEnable(true);
        idCardNumber.setEnable(true);
        zigeCardNumber.setEnable(true);
        canLongClick(benrenImageAdp);
        canLongClick(idCardImageAdp);
        canLongClick(biyeCardImageAdp);
        canLongClick(zigeCardImageAdp);
    }

    private void notLongClick(ImageAdapter adapter) {
        adapter.setOnItemLongClickListener(null);
    }

    private void canLongClick(ImageAdapter adapter) {
        adapter.setOnItemLongClickListener((adp, view, postion) -> {
            // 长按删除图片
            if (adp.getItemViewType(postion) == 1) {
                // Only type 1 items can be removed, so the add tile always stays.
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", v -> adp.remove(postion)).show();
            }
            // Returning true consumes the long press on every item, the add tile included.
            return true;
        });
    }

    /**
     * Add path: fills the bean from the form, takes the enterprise id from the application's
     * stored enterprise info, and posts the bean with addDrugPersonQualification; getImages keeps
     * only type 1 URLs, so add tiles are never sent.
     */
    private void commitData() {
        // Only this path sets the enterprise id; updateData keeps whatever the incoming bean held.
        drugPersonBean.setEnterpriseId(ImApplication.getEnterpryInfo().getEnterpriseId());
        drugPersonBean.setUserName(name.getValue());
        drugPersonBean.setPhone(phone.getValue());
        drugPersonBean.setAddress(address.getValue());
        drugPersonBean.setIdNumber(idCardNumber.getValue());
        drugPersonBean.setQualificationNumber(zigeCardNumber.getValue());
        drugPersonBean.setIdNumberImgList(getImages(idCardImageAdp));
        drugPersonBean.setGraduationImgList(getImages(biyeCardImageAdp));
        drugPersonBean.setPhotoList(getImages(benrenImageAdp));
        drugPersonBean.setQualificationImgList(getImages(zigeCardImageAdp));
        // Both callbacks below hide the wait dialog opened here before doing anything else.
        showWaitProgress("");
        drugQualificationModel.addDrugPersonQualification(GsonUtil.obj2Json(drugPersonBean), new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                hideWaitProgress();
                Log.i("StaffDetail", "result = " + result);
                // On success the caller receives RESULT_OK and this screen closes; on failure the
                // error is shown and the form stays open.
                setResult(RESULT_OK);
                finishActivity();
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
                showToast(error);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled camera results are ignored; the camera must also report isSuccess true, and
        // its result extra becomes the photo URL.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1006:
                if (intent.getBooleanExtra("isSuccess", false)) {
                    PhotoItem imageInfor = new PhotoItem();
                    imageInfor.setUrl(intent.getStringExtra("result"));
                    imageInfor.setItemType(1);
                    // Inserting at size - 1 puts the photo just before the add tile kept last;
                    // e.g. two photos plus the tile give size 3, so the photo goes to index 2 and
                    // the tile moves to index 3.
                    benrenImageAdp.addData(benrenImageAdp.getData().size() - 1, imageInfor);
                }
                break;
            case 1007:
                if (intent.getBooleanExtra("isSuccess", false)) {
                    PhotoItem imageInfor = new PhotoItem();
                    imageInfor.setUrl(intent.getStringExtra("result"));
                    imageInfor.setItemType(1);
                    idCardImageAdp.addData(idCardImageAdp.getData().size() - 1, imageInfor);
                }
                break;
            case 1008:
                if (intent.getBooleanExtra("isSuccess", false)) {
                    PhotoItem imageInfor = new PhotoItem();
                    imageInfor.setUrl(intent.getStringExtra("result"));
                    imageInfor.setItemType(1);
                    biyeCardImageAdp.addData(biyeCardImageAdp.getData().size() - 1, imageInfor);
                }
                break;
            case 1009:
                if (intent.getBooleanExtra("isSuccess", false)) {
                    PhotoItem imageInfor = new PhotoItem();
                    imageInfor.setUrl(intent.getStringExtra("result"));
                    imageInfor.setItemType(1);
                    zigeCardImageAdp.addData(zigeCardImageAdp.getData().size() - 1, imageInfor);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets up one grid with four columns and a fixed size; the click handler captures type so the
     * camera result returns to this grid's case.
     */
    private void initImgAdapter(final RecyclerView recyclerView, final ImageAdapter adapter, final int type) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adp, View view, int postion) {
                // The cases match the item types set in init: 1 previews photos, 2 opens the
                // camera.
                switch (adp.getItemViewType(postion)) {
                    case 1:// 图片预览
                        // The preview gets only type 1 URLs but is started at the adapter
                        // position; since the add tile sits last, each photo's position equals its
                        // index in this list.
                        List<PhotoItem> imageInforList = adp.getData();
                        List<String> imgUrlList = new ArrayList<>();
                        for (PhotoItem imageInfor : imageInforList) {
                            if (imageInfor.getItemType() == 1) {
                                imgUrlList.add(imageInfor.getUrl());
                            }
                        }
                        new PhotosShowDialog(StaffDetailActivity.this, imgUrlList, postion).show();
                        break;
                    case 2:// 添加图片
                        Intent intent = new Intent(StaffDetailActivity.this, CameraActivity.class);
                        startActivityForResult(intent, type);
                        break;
                }
            }
        });
        adapter.setOnItemLongClickListener((adp, view, postion) -> {
            // Records opened with the RecordBean_Look extra ignore long presses; returning false
            // leaves the press unconsumed.
            if (getIntent().hasExtra("RecordBean_Look"))
                return false;
            // 长按删除图片
            if (adp.getItemViewType(postion) == 1) {
                // Deletion happens only when the Snackbar action is tapped; letting the bar time
                // out keeps the photo.
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", v -> adp.remove(postion)).show();
            }
            return true;
        });
    }

    /**
     * 获取图片
     */
    private List<String> getImages(ImageAdapter imageAdapter) {
        // Collects the URLs of type 1 items in display order, skipping add tiles; an empty grid
        // yields an empty list, never null.
        List<String> imgUrlList = new ArrayList<>();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            PhotoItem _imageInfor = imageAdapter.getData().get(i);
            if (_imageInfor.getItemType() == 1) {
                imgUrlList.add(_imageInfor.getUrl());
            }
        }
        return imgUrlList;
    }

    /**
     * Collects the add-tile items instead; the right button uses only the size of this list to
     * tell whether tiles are already present.
     */
    private List<String> getAddImages(ImageAdapter imageAdapter) {
        List<String> imgUrlList = new ArrayList<>();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            PhotoItem _imageInfor = imageAdapter.getData().get(i);
            if (_imageInfor.getItemType() == 2) {
                imgUrlList.add(_imageInfor.getUrl());
            }
        }
        return imgUrlList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.tv_addhandle_commit)
    public void onViewClicked() {
        // The button text picks the path: the label set by the right button means updating the
        // existing record, any other text means adding a new one.
        if (tvAddhandleCommit.getText().toString().trim().equals("修改"))
            updateData();
        else
            commitData();

    }

    /**
     * Edit path: copies the form and images the same way as commitData but leaves the enterprise
     * id untouched and sends the bean with updateDrugPersonQualification.
     */
    private void updateData() {
        drugPersonBean.setUserName(name.getValue());
        drugPersonBean.setPhone(phone.getValue());
        drugPersonBean.setAddress(address.getValue());
        drugPersonBean.setIdNumber(idCardNumber.getValue());
        drugPersonBean.setQualificationNumber(zigeCardNumber.getValue());
        drugPersonBean.setIdNumberImgList(getImages(idCardImageAdp));
        drugPersonBean.setGraduationImgList(getImages(biyeCardImageAdp));
        drugPersonBean.setPhotoList(getImages(benrenImageAdp));
        drugPersonBean.setQualificationImgList(getImages(zigeCardImageAdp));
        showWaitProgress("");
        drugQualificationModel.updateDrugPersonQualification(GsonUtil.obj2Json(drugPersonBean), new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                hideWaitProgress();
                Log.i("StaffDetail", "result = " + result);
                setResult(RESULT_OK);
                finishActivity();
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
                // On failure the response is logged and shown, and the screen stays open for
                // another try.
                Log.i("StaffDetail", "error = " + error);
                showToast(error);
            }
        });
    }
}

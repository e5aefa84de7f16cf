/*
 * Shows and edits an enterprise's business qualification record inside a
 * QualificationArchiveActivity host. initView binds the views, sets up two photo grids and calls
 * getData. getData fetches the record through the host's model and, if the view still exists,
 * fills a read-only form with setData. canUpdate switches to edit mode: it unlocks the fields,
 * shows the commit button and adds an add-photo item to each grid. Photos come back from
 * CameraActivity into onActivityResult, and a map pick arrives through setAddress. commitData
 * copies the form into the same bean, uploads it as JSON and on success reloads, which locks the
 * form again. Grid items of type 1 are photos and type 2 is the add button.
 */
package com.mz.djt.ui.opratorArchives;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.mz.djt.bean.EnterpryBean;
import com.mz.djt.bean.EnterpryBensinesBean;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.cdjy.choose.LocationMapActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;

import java.util.ArrayList;
import java.util.List;

public class OperQualiFragment extends BaseFragment {
    @BindView(R.id.cp_name)
    TextColLayout cpName;
    @BindView(R.id.address)
    TextColLayout address;
    @BindView(R.id.location)
    TextColForSelectLayout location;
    @BindView(R.id.lon)
    TextColLayout lon;
    @BindView(R.id.lat)
    TextColLayout lat;
    @BindView(R.id.user_name)
    TextColLayout userName;
    @BindView(R.id.phone)
    TextColLayout phone;
    @BindView(R.id.fanwei)
    TextColLayout fanwei;
    /**
     * Released in onDestroyView; after that every bound view field is null.
     */
    private Unbinder unbinder;
    @BindView(R.id.yyzz_photo)
    RecyclerView yyzzPhoto;
    @BindView(R.id.zige_photo)
    RecyclerView zigePhoto;
    @BindView(R.id.tv_addhandle_commit)
    TextView tvAddhandleCommit;
    @BindView(R.id.xuke_number)
    TextColLayout xukeNumber;
    @BindView(R.id.fading_name)
    TextColLayout fadingName;
    @BindView(R.id.fading_phone)
    TextColLayout fadingPhone;

    /**
     * Initial data given to the two grid adapters; setNewData later replaces what the adapters
     * hold.
     */
    private List<PhotoItem> zhizhaoList = new ArrayList<>();
    private List<PhotoItem> zigeList = new ArrayList<>();

    /**
     * Grid for the photos from getBusinessLicenseList; zigeImageAdp holds the ones from
     * getQualificationLicenseList.
     */
    private ImageAdapter zhizhaoImageAdp;
    private ImageAdapter zigeImageAdp;
    /**
     * Null until the first query succeeds; setAddress and commitData write into it, so they need
     * it loaded.
     */
    private EnterpryBensinesBean enterpryBensinesBean;
    /**
     * Host activity; it supplies the model, the enterprise id, and the progress and toast helpers.
     */
    private QualificationArchiveActivity qlaa;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        // Assumes the host is a QualificationArchiveActivity; any other host throws
        // ClassCastException here.
        qlaa = (QualificationArchiveActivity) getBaseActivity();
        zhizhaoImageAdp = new ImageAdapter(qlaa, zhizhaoList);
        zigeImageAdp = new ImageAdapter(qlaa, zigeList);
        // Request codes 333 and 444 tie each camera result back to the right grid in
        // onActivityResult.
        initImgAdapter(yyzzPhoto, zhizhaoImageAdp, 333);
        initImgAdapter(zigePhoto, zigeImageAdp, 444);
        getData();
    }

    private void getData() {
        // Both callbacks hide the wait progress, which commitData shows before it reloads through
        // this method.
        qlaa.getDrugKeepRecordModel().queryEntryDangAn(qlaa.getEntryId(),
                new SuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        qlaa.hideWaitProgress();
                        Log.i("oper_quali", "result = " + result);
                        enterpryBensinesBean = GsonUtil.json2Obj(result, EnterpryBensinesBean
                                .class);
                        // The reply can arrive after onDestroyView has nulled the views; the bean
                        // is still stored, but the form is left alone.
                        if (cpName == null) {
                            return;
                        }
                        setData();
                    }
                }, new FailureListener() {
                    @Override
                    public void onError(String error) {
                        qlaa.hideWaitProgress();
                        Log.i("oper_quali", "error = " + error);
                        qlaa.showToast("数据查询失败。请稍后重试");
                    }
                });
    }

    private void setData() {
        // Locking first means every reload, including the one after a commit, returns the form to
        // read-only with the commit button hidden.
        setFalse();
        cpName.setValue(enterpryBensinesBean.getEnterpriseName());
        address.setValue(enterpryBensinesBean.getOperatingAddress());
        location.setValue(enterpryBensinesBean.getResidentialAddress());
        lon.setValue(enterpryBensinesBean.getLongitude());
        lat.setValue(enterpryBensinesBean.getLatitude());
        userName.setValue(enterpryBensinesBean.getPersion());
        phone.setValue(enterpryBensinesBean.getPhone());
        fanwei.setValue(enterpryBensinesBean.getStoreScope());
        xukeNumber.setValue(enterpryBensinesBean.getLicenseKey());
        fadingName.setValue(enterpryBensinesBean.getLegalPersion());
        fadingPhone.setValue(enterpryBensinesBean.getLegalPersionPhone());
        tvAddhandleCommit.setVisibility(View.GONE);
        // Each URL becomes a type-1 photo item, and the new list replaces the grid's data, which
        // also drops any add button. A null or empty list leaves the grid unchanged.
        if (enterpryBensinesBean.getBusinessLicenseList() != null && enterpryBensinesBean
                .getBusinessLicenseList().size() > 0) {
            List<PhotoItem> photoItems = new ArrayList<>();
            for (String url : enterpryBensinesBean.getBusinessLicenseList()) {
                PhotoItem item = new PhotoItem();
                item.setItemType(1);
                item.setUrl(url);
                photoItems.add(item);
            }
            zhizhaoImageAdp.setNewData(photoItems);
        }
        if (enterpryBensinesBean.getQualificationLicenseList() != null && enterpryBensinesBean
                .getQualificationLicenseList().size() > 0) {
            List<PhotoItem> photoItems = new ArrayList<>();
            for (String url : enterpryBensinesBean.getQualificationLicenseList()) {
                PhotoItem item = new PhotoItem();
                item.setItemType(1);
                item.setUrl(url);
                photoItems.add(item);
            }
            zigeImageAdp.setNewData(photoItems);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_oper_quali;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Receives a place chosen on the map and updates both the views and the bean, since commitData
     * never reads these three views. It must be called after the bean has loaded.
     */
    public void setAddress(String address, String longitude, String latitude) {
        location.setValue(address);
        lon.setValue(longitude);
        lat.setValue(latitude);
        enterpryBensinesBean.setResidentialAddress(address);
        enterpryBensinesBean.setLongitude(longitude);
        enterpryBensinesBean.setLatitude(latitude);
    }

    @OnClick({R.id.location, R.id.tv_addhandle_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Started from the host activity, so the result with code 112 goes to the activity's
            // onActivityResult, not to this fragment's.
            case R.id.location:
                Intent intent = new Intent(qlaa, LocationMapActivity.class);
                qlaa.startActivityForResult(intent, 112);
                break;
            case R.id.tv_addhandle_commit:
                commitData();
                break;
            default:
                break;
        }
    }

    private void commitData() {
        // The id written is the one held by ImApplication, not the one from the host's getEntryId.
        EnterpryBean enterpryInfo = ImApplication.getEnterpryInfo();
        enterpryBensinesBean.setEnterpriseId(enterpryInfo.getEnterpriseId());
        enterpryBensinesBean.setEnterpriseName(cpName.getValue());
        enterpryBensinesBean.setOperatingAddress(address.getValue());
        enterpryBensinesBean.setPersion(userName.getValue());
        enterpryBensinesBean.setPhone(phone.getValue());
        enterpryBensinesBean.setStoreScope(fanwei.getValue());
        // getImages drops add-button items, so only photo URLs are uploaded.
        enterpryBensinesBean.setBusinessLicenseList(getImages(zhizhaoImageAdp));
        enterpryBensinesBean.setQualificationLicenseList(getImages(zigeImageAdp));
        enterpryBensinesBean.setLegalPersion(fadingName.getValue());
        enterpryBensinesBean.setLicenseKey(xukeNumber.getValue());
        enterpryBensinesBean.setLegalPersionPhone(fadingPhone.getValue());
        // On success, getData hides this progress and setData locks the form again; on failure the
        // form stays editable and the error text is shown.
        qlaa.showWaitProgress("");
        qlaa.getDrugKeepRecordModel().updateBesinesQual(GsonUtil.obj2Json(enterpryBensinesBean),
                new SuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("oper_quali_commit", "result = " + result);
                        getData();
                    }
                }, new FailureListener() {
                    @Override
                    public void onError(String error) {
                        qlaa.hideWaitProgress();
                        qlaa.showToast(error);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera screen adds nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 333:
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem item = new PhotoItem();
                    item.setUrl(data.getStringExtra("result"));
                    item.setItemType(1);
                    // Inserts just before the trailing add button: a grid [p1, add] has size 2, so
                    // index 1 gives [p1, p2, add].
                    zhizhaoImageAdp.addData(zhizhaoImageAdp.getData().size() - 1, item);
                }
                break;
            case 444:
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem item = new PhotoItem();
                    item.setUrl(data.getStringExtra("result"));
                    item.setItemType(1);
                    zigeImageAdp.addData(zigeImageAdp.getData().size() - 1, item);
                }
                break;
            default:
                break;
        }
    }

    private void initImgAdapter(RecyclerView recyclerView, final ImageAdapter imageAdp, final int
            REQUEST_CODE) {
        // Four items per row; fixed size tells the RecyclerView that data changes do not alter its
        // own dimensions.
        recyclerView.setLayoutManager(new GridLayoutManager(qlaa, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageAdp);
        imageAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A type-1 tap opens a viewer of all photo URLs, starting at the tapped one, and a
                // type-2 tap starts the camera. Because the add button sits last, a photo's
                // position equals its index in the URL list.
                int itemType = adapter.getItemViewType(position);
                switch (itemType) {
                    case 1:
                        // item type 1 is a picture, 2 is the "add" button
                        List<String> list = new ArrayList<>();
                        List<PhotoItem> dataList = adapter.getData();
                        for (PhotoItem item : dataList) {
                            if (item.getItemType() == 1) {
                                list.add(item.getUrl());
                            }
                        }
                        new PhotosShowDialog(qlaa, list, position).show();
                        break;
                    case 2:
                        Intent intent = new Intent(qlaa, CameraActivity.class);
                        // The fragment's own startActivityForResult sends the result, with
                        // REQUEST_CODE, to this fragment's onActivityResult.
                        startActivityForResult(intent, REQUEST_CODE);
                        break;
                    default:
                        break;
                }
            }
        });
        // A long press on a photo asks for confirmation and removes it only when the snackbar
        // action is tapped. The event is consumed for every item type.
        imageAdp.setOnItemLongClickListener((adapter, view, position) -> {
            int itemViewType = adapter.getItemViewType(position);
            switch (itemViewType) {
                case 1:
                    Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", v -> {
                        adapter.remove(position);
                    }).show();
                    break;
            }
            return true;
        });
    }

    /**
     * Used by setFalse so photos cannot be deleted while the form is read-only.
     */
    private void notLongClick(ImageAdapter imageAdp) {
        imageAdp.setOnItemLongClickListener(null);
    }

    private void canLongClick(ImageAdapter imageAdp) {
        // Same handler as the one installed in initImgAdapter; setTrue puts it back in edit mode.
        imageAdp.setOnItemLongClickListener((adapter, view, position) -> {
            int itemViewType = adapter.getItemViewType(position);
            switch (itemViewType) {
                case 1:
                    Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", v -> {
                        adapter.remove(position);
                    }).show();
                    break;
            }
            return true;
        });
    }

    /**
     * Read-only mode: disables every field, removes the location tap handler and turns off photo
     * deletion.
     */
    private void setFalse() {
        cpName.setEnable(false);
        address.setEnable(false);
        location.setEnable(false);
        location.setOnClickListener(null);
        lon.setEnable(false);
        lat.setEnable(false);
        userName.setEnable(false);
        phone.setEnable(false);
        fanwei.setEnable(false);
        xukeNumber.setEnable(false);
        fadingName.setEnable(false);
        fadingPhone.setEnable(false);
        notLongClick(zhizhaoImageAdp);
        notLongClick(zigeImageAdp);
    }

    /**
     * Edit mode; lon and lat stay disabled because they change only through setAddress after a map
     * pick.
     */
    private void setTrue() {
        cpName.setEnable(true);
        address.setEnable(true);
        location.setEnable(true);
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qlaa.startActivityForResult(new Intent(qlaa, LocationMapActivity.class), 112);
            }
        });
        userName.setEnable(true);
        phone.setEnable(true);
        fanwei.setEnable(true);
        xukeNumber.setEnable(true);
        fadingName.setEnable(true);
        fadingPhone.setEnable(true);
        canLongClick(zhizhaoImageAdp);
        canLongClick(zigeImageAdp);
    }

    /**
     * Public switch into edit mode. Calling it again adds no second add button, because existing
     * type-2 items are detected first.
     */
    public void canUpdate() {
        setTrue();
        tvAddhandleCommit.setVisibility(View.VISIBLE);
        // The same type-2 item is used for both fresh lists and for appending to non-empty grids.
        PhotoItem addButton = new PhotoItem();
        addButton.setItemType(2);
        List<PhotoItem> zhizhaoButtonList = new ArrayList<>();
        List<PhotoItem> zigeButtonList = new ArrayList<>();
        zigeButtonList.add(addButton);
        zhizhaoButtonList.add(addButton);
        boolean addZigeButton = true;
        boolean addzhizhaoButton = true;
        for (PhotoItem item : zigeImageAdp.getData()) {
            if (item.getItemType() == 2) {
                addZigeButton = false;
            }
        }
        for (PhotoItem item : zhizhaoImageAdp.getData()) {
            if (item.getItemType() == 2) {
                addzhizhaoButton = false;
            }
        }
        // A non-empty grid without a button gets the button appended. An empty grid is set to
        // hold only the button; a grid that already has a button is left as it is.
        if (addZigeButton && zigeImageAdp.getData().size() > 0) {
            zigeImageAdp.addData(addButton);
        } else if (zigeImageAdp.getData().isEmpty()) {
            zigeImageAdp.setNewData(zigeButtonList);
        }
        if (addzhizhaoButton && zhizhaoImageAdp.getData().size() > 0) {
            zhizhaoImageAdp.addData(addButton);
        } else if (zhizhaoImageAdp.getData().isEmpty()) {
            zhizhaoImageAdp.setNewData(zhizhaoButtonList);
        }
    }

    /**
     * Collects only type-1 URLs in grid order; an empty grid, or one holding just the add button,
     * gives an empty list.
     */
    private List<String> getImages(ImageAdapter imageAdp) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < imageAdp.getData().size(); i++) {
            PhotoItem item = imageAdp.getData().get(i);
            if (item.getItemType() == 1) {
                list.add(item.getUrl());
            }
        }
        return list;
    }
}

/*
 * Edits one inspection record: a record bean (`business`) held inside a DTO (`dto`), a flat list
 * of check-content beans, check photos, a signature image, a map location and a selected site.
 * With a "cureId" extra, the record is loaded through SupervisionDiagnosisModel and becomes
 * read-only when its status is 1. Without it, a new record is started for the logged-in user and
 * the check list is fetched from the model. setValueToComponent copies the record into the views,
 * and onActivityResult writes picker, camera and signature results back into it. save and submit
 * gather the adapters' state into the DTO, then create or update sends it with status 0 or 1. The
 * canEdit flag gates every click handler, the photo long-press delete and the visibility of the
 * save and submit buttons.
 */
package com.mz.djt.ui.task.dcfk.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.SupervisionAnimalCurelocalityBean;
import com.mz.djt.bean.SupervisionAnimalCurelocalityDto;
import com.mz.djt.bean.SupervisionCheckContentBean;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.SupervisionDiagnosisModel;
import com.mz.djt.model.SupervisionEnterpriseBean;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.login.LoginInfoBean;
import com.mz.djt.ui.task.cdjy.choose.LocationMapActivity;
import com.mz.djt.ui.task.dcfk.SignatureActivity;
import com.mz.djt.ui.task.dcfk.SupervisionCheckContentAdapter;
import com.mz.djt.ui.task.dcfk.other.choose.SelectFactoryActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * In both the new and the loaded case, business is the same object as dto.getSac(), so every
 * setter called on business is part of what save and submit send.
 */
public class SupervisionDiagnosisActivity extends BaseActivity {
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.submit)
    Button submit;
    private Unbinder mUnbinder;
    @BindView(R.id.number)
    TextColLayout number;
    @BindView(R.id.status)
    TextColLayout status;
    @BindView(R.id.user_name)
    TextColLayout userName;
    @BindView(R.id.date)
    TextColLayout date;
    @BindView(R.id.location)
    TextColForSelectLayout location;
    @BindView(R.id.business_name)
    TextColForSelectLayout businessName;
    @BindView(R.id.business_owner)
    TextColLayout businessOwner;
    @BindView(R.id.business_mobile)
    TextColLayout businessMobile;
    @BindView(R.id.business_range)
    TextColLayout businessRange;
    @BindView(R.id.business_address)
    TextColLayout businessAddress;
    @BindView(R.id.license_img)
    ImageView businessPhoto;
    @BindView(R.id.check_item)
    RecyclerView checkItem;
    @BindView(R.id.suggestion)
    TextInputEditText suggestion;
    @BindView(R.id.photos)
    RecyclerView photos;
    @BindView(R.id.iv_supervision_signature)
    ImageView ivSupervisionSignature;

    /**
     * Flat list of check-content beans, either fetched from the server or taken from a loaded
     * record; parseCheckContentValues groups it by type for the check adapter.
     */
    private List<SupervisionCheckContentBean> mMapList;

    private SupervisionCheckContentAdapter mAdapter;
    private ImageAdapter mPhotosAdapter;
    /**
     * True for new records and for loaded records with status 0, false for status 1; any other
     * loaded status leaves it at the field default, false.
     */
    private boolean canEdit; //是否可以编辑
    private SupervisionDiagnosisModel mModel;
    private SupervisionAnimalCurelocalityDto dto;
    private SupervisionAnimalCurelocalityBean business;

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        setChildTitle("诊疗点执法检查记录");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());

        // The photo adapter is created before either branch because both initValues and
        // setValueToComponent add items to it; request code 1006 routes camera results back to
        // this grid in onActivityResult.
        mPhotosAdapter = new ImageAdapter(this, new ArrayList<>());
        initImgAdapter(photos, mPhotosAdapter, 1006);
        mModel = new SupervisionDiagnosisModel();
        Intent intent = getIntent();
        // The presence of a "cureId" extra, not its value, decides between loading an existing
        // record and starting a new one.
        if (intent.hasExtra("cureId")) {
            long cureId = intent.getLongExtra("cureId", 0);
            getDetailsById(cureId);
        } else {
            initValues();
        }
        checkItem.setLayoutManager(new LinearLayoutManager(this));
        checkItem.setHasFixedSize(true);
    }

    private void initValues() {
        // New records are always editable and get an editable check-item adapter.
        canEdit = true;
        mAdapter = new SupervisionCheckContentAdapter(this, true);

        checkItem.setAdapter(mAdapter);
        // Type 2 items are the "add photo" tile, whose click opens the camera; type 1 items are
        // real photos.
        PhotoItem item = new PhotoItem();
        item.setItemType(2);
        mPhotosAdapter.addData(item);
        // Check items from the bundled JSON file are shown at once; getCheckContent replaces them
        // with server content once the server answers.
        String jsonStr = MyTextUtil.getJson(this, "supervisionDiagnosis.json");
        JsonArray jsonArray = GsonUtil.getJsonArray(jsonStr);
        List<SupervisionCheckContentAdapter.ContentWithList> supervisionCheckContentBeans = GsonUtil.parseJsonArrayList(jsonArray, SupervisionCheckContentAdapter.ContentWithList.class);
        mAdapter.setNewData(supervisionCheckContentBeans);

        dto = new SupervisionAnimalCurelocalityDto();
        business = new SupervisionAnimalCurelocalityBean();
        LoginInfoBean loginInfo = ImApplication.getLoginInfo();
        // Without login info there is no user to own the record, so the screen closes before any
        // request is made.
        if (loginInfo == null) {
            showToast("用户信息获取失败");
            finishActivity();
            return;
        }
        business.setUserId(loginInfo.getUserId());
        business.setUserName(loginInfo.getRealName());
        // updatedAt starts as the current time in milliseconds, and the date field shows it.
        business.setUpdatedAt(new Date().getTime());
        dto.setSac(business);
        // Must run after dto and business exist, because its callback writes dto's mapList and
        // setValueToComponent reads business.
        getCheckContent();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder is null until initView binds, hence the check.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_supervision_diagnosis;
    }

    @OnClick({R.id.location, R.id.business_name, R.id.iv_supervision_signature, R.id.save, R.id.submit})
    public void onViewClicked(View view) {
        Intent intent;
        // Each case returns early when canEdit is false, so a read-only record opens no picker and
        // sends nothing. The request codes used here must match the branches in onActivityResult,
        // for example 127 for the signature screen.
        switch (view.getId()) {
            case R.id.business_name:
                if (!canEdit) {
                    return;
                }
                intent = new Intent(this, SelectFactoryActivity.class);
                intent.putExtra("enterType", SupervisionConstants.TYPE_CURE);
                startActivityForResult(intent, SupervisionConstants.SELECT_ENTERPRISE);
                break;
            case R.id.iv_supervision_signature:
                if (!canEdit) {
                    return;
                }
                intent = new Intent(this, SignatureActivity.class);
                startActivityForResult(intent, 127);
                break;
            case R.id.location:
                if (!canEdit) {
                    return;
                }
                startActivityForResult(LocationMapActivity.class, null, SupervisionConstants.LOCATION);
                break;
            case R.id.save:
                if (!canEdit) {
                    return;
                }
                save();
                break;
            case R.id.submit:
                if (!canEdit) {
                    return;
                }
                submit();
                break;
        }
    }

    private void setValueToComponent() {
        number.setValue(business.getNumber());
        // Only statuses 0 and 1 have a label; any other value leaves the status field unchanged.
        if (business.getStatus() == 0) {
            status.setValue("待提交");
        } else if (business.getStatus() == 1) {
            status.setValue("已生效");
        }
        userName.setValue(business.getUserName());
        date.setValue(DateUtil.getYYYY_MM_DD(business.getUpdatedAt()));

        //地址
        location.setValue(business.getLocalAddress());

        //基本信息
        businessName.setValue(business.getCurelocalityName());
        // The site and location pickers are disabled for read-only records, on top of the canEdit
        // checks in onViewClicked.
        businessName.setEnable(canEdit);
        location.setEnable(canEdit);
        businessOwner.setValue(business.getPersion());
        businessMobile.setValue(business.getPhone());
        businessRange.setValue(business.getCurelocalityScope());
        businessAddress.setValue(business.getLocality());
        // The licence image and its full-screen preview are set only when a URL exists; with none,
        // the view keeps whatever it showed before.
        if (!TextUtils.isEmpty(business.getLicenseKeyUrlStr())) {
            Picasso.with(this).load(business.getLicenseKeyUrlStr()).fit().into(businessPhoto);
            businessPhoto.setOnClickListener(view -> {
                List<String> list = new ArrayList<>();
                list.add(business.getLicenseKeyUrlStr());
                new PhotosShowDialog(SupervisionDiagnosisActivity.this, list).show();
            });
        }
        //检查项
        mAdapter.setNewData(parseCheckContentValues());
        suggestion.setText(MyTextUtil.checkText(business.getCorrectSuggestion()));
        suggestion.setEnabled(canEdit);

        List<PhotoItem> photoItems = new ArrayList<>();

        //检查照片
        if (!TextUtils.isEmpty(business.getCheckPhotoStr())) {
            // When checkPhotoStr is non-empty it is parsed and overwrites the checkPhoto list, so
            // the string wins over any list set earlier.
            business.setCheckPhoto(GsonUtil.json2Obj(business.getCheckPhotoStr(), List.class));
        }

        if (business.getCheckPhoto() != null) {
            // Each stored URL becomes a type 1 item, in stored order; the photo grid is then
            // replaced, and the signature is loaded at 80dp square.
            for (String url : business.getCheckPhoto()) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(url);
                photoItem.setItemType(1);
                photoItems.add(photoItem);
            }
        }
        //检查照片加载到适配器
        mPhotosAdapter.setNewData(photoItems);

        //签名照片
        Picasso.with(this).load(business.getSignUrl())
                .config(Bitmap.Config.RGB_565)
                .resize(DensityUtil.dp2px(80), DensityUtil.dp2px(80))
                .into(ivSupervisionSignature);

        //是否可以添加照片
        if (canEdit) {
            //提交按钮可用
            submit.setVisibility(View.VISIBLE);
            //暂存可用
            save.setVisibility(View.VISIBLE);
            //照片可以添加
            PhotoItem item = new PhotoItem();
            // The add tile is appended after the photos so it is always last; onActivityResult
            // inserts new photos at size - 1 to keep it there. Read-only records get no tile, so
            // the camera cannot be opened for them.
            item.setItemType(2);
            mPhotosAdapter.addData(item);
        } else {
            submit.setVisibility(View.GONE);
            save.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything but RESULT_OK is ignored, leaving the record unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == SupervisionConstants.LOCATION) {
            if (data.hasExtra("address")) {
                location.setValue(data.getStringExtra("address"));
                business.setLocalAddress(data.getStringExtra("address"));
            }
            if (data.hasExtra("longitude")) {
                // Coordinates are stored as decimal strings built from the doubles; for example,
                // 116.4 becomes "116.4".
                business.setLocalLongitude(data.getDoubleExtra("longitude", 0) + "");
            }
            if (data.hasExtra("latitude")) {
                business.setLocalLatitude(data.getDoubleExtra("latitude", 0) + "");
            }
        } else if (requestCode == 127) {
            // The returned image location is both shown and stored as signUrl, which checkValues
            // requires before a submit.
            String result = data.getStringExtra("result");
            //加载签名图片
            Picasso.with(this).load(result).fit().into(ivSupervisionSignature);
            business.setSignUrl(result);
        } else if (requestCode == 1006) {
            if (data.getBooleanExtra("isSuccess", false)) {
                PhotoItem item = new PhotoItem();
                item.setUrl(data.getStringExtra("result"));
                item.setItemType(1);
                // Example: with [photo A, add tile] the new photo goes to index 1, giving [A, new,
                // tile], so the add tile stays last.
                mPhotosAdapter.addData(mPhotosAdapter.getData().size() - 1, item);
            }
        } else if (SupervisionConstants.SELECT_ENTERPRISE == requestCode) {
            if (data.hasExtra("selectedEnterprise")) {
                SupervisionEnterpriseBean enterpriseInfo = data.getParcelableExtra("selectedEnterprise");
                if (enterpriseInfo != null) {
                    // The selected site fills every site field on the record; a non-zero
                    // curelocalityId satisfies one of the checkValues rules.
                    business.setCurelocalityId(enterpriseInfo.getEnterpriseId());
                    business.setCurelocalityName(enterpriseInfo.getEnterpriseName());
                    business.setPersionId(enterpriseInfo.getPersionId());
                    business.setPersion(enterpriseInfo.getPersion());
                    business.setPhone(enterpriseInfo.getPhone());
                    business.setLicenseKey(enterpriseInfo.getBusinessLicence());
                    business.setLicenseKeyUrlStr(enterpriseInfo.getBusinessLicenceUrl());
                    business.setLocality(enterpriseInfo.getRegisteredAddress());
                    business.setCurelocalityScope(enterpriseInfo.getStoreScope());
                    // setValueToComponent rewrites the suggestion and the photo grid from the
                    // record, which does not yet hold these unsaved edits, so both are captured
                    // first and restored afterwards. The copied photo list already ends with the
                    // add tile, so only one tile remains.
                    String suggestionText = suggestion.getText().toString();
                    List<PhotoItem> currentPhotos = new ArrayList<>(mPhotosAdapter.getData());
                    setValueToComponent();
                    suggestion.setText(suggestionText);
                    mPhotosAdapter.setNewData(currentPhotos);
                }
            }
        }
    }

    private void submit() {
        // Flattens the grouped check items back into one list for the DTO; the groups hold the
        // bean lists built by parseCheckContentValues.
        List<SupervisionCheckContentAdapter.ContentWithList> newData = mAdapter.getData();
        List<SupervisionCheckContentBean> mapList = new ArrayList<>();
        for (SupervisionCheckContentAdapter.ContentWithList contentWithList : newData) {
            mapList.addAll(contentWithList.getContentBeans());
        }
        dto.setMapList(mapList);
        List<PhotoItem> dataPhotos = this.mPhotosAdapter.getData();
        List<String> pathList = new ArrayList<>();
        // Only type 1 items are photos; the add tile is skipped.
        for (PhotoItem item : dataPhotos) {
            if (item.getItemType() == 1) {
                pathList.add(item.getUrl());
            }
        }
        business.setCheckPhoto(pathList);
        String suggestionText = suggestion.getText().toString();
        business.setCorrectSuggestion(suggestionText);
        // Validation runs after the record is filled in, so a failed check still leaves the
        // gathered data on business and dto.
        if (!checkValues()) {
            return;
        }
        // An id of 0 means the server has not stored this record yet.
        if (business.getId() == 0) {
            create(1);
        } else {
            update(1);
        }
    }

    /**
     * Gathers data the same way as submit but skips checkValues, so a draft can be stored with
     * missing fields.
     */
    private void save() {
        List<SupervisionCheckContentAdapter.ContentWithList> newData = mAdapter.getData();
        List<SupervisionCheckContentBean> mapList = new ArrayList<>();
        for (SupervisionCheckContentAdapter.ContentWithList contentWithList : newData) {
            mapList.addAll(contentWithList.getContentBeans());
        }
        dto.setMapList(mapList);
        List<PhotoItem> dataPhotos = this.mPhotosAdapter.getData();
        List<String> pathList = new ArrayList<>();
        for (PhotoItem item : dataPhotos) {
            if (item.getItemType() == 1) {
                pathList.add(item.getUrl());
            }
        }
        business.setCheckPhoto(pathList);
        String suggestionText = suggestion.getText().toString();
        business.setCorrectSuggestion(suggestionText);
        //保存时为id==0则create  否则update
        if (business.getId() == 0) {
            create(0);
        } else {
            update(0);
        }
    }

    /**
     * 校验数据
     *
     * @return false不过，true校验通过
     */
    private boolean checkValues() {
        // Checks run in this order and stop at the first failure, so only one missing item is
        // reported: location, then site, then signature.
        if (TextUtils.isEmpty(business.getLocalAddress())) {
            showToast("请定位");
            return false;
        }
        if (business.getCurelocalityId() == 0) {
            showToast("请选择诊疗点");
            return false;
        }

        if (TextUtils.isEmpty(business.getSignUrl())) {
            showToast("请企业代表签名");
            return false;
        }
        return true;
    }

    /**
     * 获取检查内容list
     */
    private void getCheckContent() {
        // On success, each fetched bean starts as is_ok 1 with empty content, becomes dto's
        // mapList, and is grouped for the adapter. On failure, only a toast appears, and the
        // bundled JSON items from initValues stay on screen.
        mModel.getCheckContent(s -> {
            mMapList = GsonUtil.parseJsonArrayList(GsonUtil.getJsonArray(s), SupervisionCheckContentBean.class);
            if (mMapList != null && mMapList.size() > 0) {
                for (SupervisionCheckContentBean bean : mMapList) {
                    bean.setIs_ok(1);
                    bean.setContent("");
                }
            }
            dto.setMapList(mMapList);
            setValueToComponent();
            List<SupervisionCheckContentAdapter.ContentWithList> list = parseCheckContentValues();
            mAdapter.setNewData(list);
        }, msg -> showToast("获取数据失败，error：" + msg));
    }

    /**
     * 根据ID获取记录详情
     *
     * @param id recordID
     */
    private void getDetailsById(long id) {
        showWaitProgress("获取数据");
        mModel.getDetailsById(id, s -> {
            hideWaitProgress();
            //将获取的值赋值给dto
            dto = GsonUtil.json2Obj(s, SupervisionAnimalCurelocalityDto.class);
            business = dto.getSac();
            mMapList = dto.getMapList();
            if (business.getStatus() == 0) {
                canEdit = true;
            } else if (business.getStatus() == 1) {
                canEdit = false;
            }
            // For loaded records, the check adapter is created only here, after canEdit is known,
            // since it receives canEdit when constructed; setValueToComponent then fills it from
            // mMapList.
            mAdapter = new SupervisionCheckContentAdapter(this, canEdit);
            checkItem.setAdapter(mAdapter);
            mAdapter.setNewData(new ArrayList<>());
            setValueToComponent();
        }, msg -> {
            hideWaitProgress();
            showToast(msg);
        });
    }

    /**
     * create
     *
     * @param status 1提交，0保存
     */
    private void create(int status) {
        showWaitProgress("提交");
        mModel.create(dto, status, s -> {
            hideWaitProgress();
            if (status == 1) {
                showToast("提交成功");
                finishActivity();
            } else {
                // For a draft, the response's "id" is stored on the record, so the next save or
                // submit calls update instead of creating a second record; a submit closes the
                // screen instead.
                long idNew = GsonUtil.parseJsonGetNode(s, "id").getAsLong();
                business.setId(idNew);
                showToast("暂存成功");
            }
        }, msg -> {
            hideWaitProgress();
            showToast(msg);
        });
    }

    /**
     * update
     *
     * @param status 1提交，0保存
     */
    private void update(int status) {
        showWaitProgress("提交");
        // The record keeps its id; a submit closes the screen, while a draft leaves it open for
        // more edits.
        mModel.update(dto, status, s -> {
            hideWaitProgress();
            if (status == 1) {
                showToast("提交成功");
                finishActivity();
            } else {
                showToast("暂存成功");
            }
        }, msg -> {
            hideWaitProgress();
            showToast(msg);
        });
    }

    private void initImgAdapter(RecyclerView recyclerView, ImageAdapter adapter, int requestCode) {
        // Four photos per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The preview receives only photo URLs but the raw adapter position; since the
                // tile is last, photo positions match list indexes. For example, tapping position
                // 1 in [A, B, tile] opens B.
                switch (adapter.getItemViewType(position)) {
                    case 1: {
                        List<PhotoItem> data = adapter.getData();
                        List<String> urls = new ArrayList<>();
                        for (PhotoItem item : data) {
                            if (item.getItemType() == 1) {
                                urls.add(item.getUrl());
                            }
                        }
                        PhotosShowDialog dialog = new PhotosShowDialog(SupervisionDiagnosisActivity.this, urls, position);
                        dialog.show();
                        break;
                    }
                    case 2: {
                        Intent intent = new Intent(SupervisionDiagnosisActivity.this, CameraActivity.class);
                        // The caller's requestCode (1006 here) routes the camera result to the
                        // photo branch of onActivityResult.
                        startActivityForResult(intent, requestCode);
                        break;
                    }
                }
            }
        });
        // Read-only records return false and leave the long press unhandled. Editable ones consume
        // it even on the add tile, but only photos get a prompt that removes the item once
        // confirmed.
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            if (!canEdit) {
                return false;
            }
            if (adapter1.getItemViewType(position) == 1) {
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG)
                        .setAction("确定", view1 -> adapter1.remove(position)).show();
            }
            return true;
        });
    }

    /**
     * 将检查内容按检查项类型分组，供检查项适配器使用
     *
     * @return 赋值数据
     */
    private List<SupervisionCheckContentAdapter.ContentWithList> parseCheckContentValues() {
        List<SupervisionCheckContentAdapter.ContentWithList> list = new ArrayList<>();

        // A null list yields no groups, for example before the server answers.
        if (mMapList == null) return list;

        // Groups follow the order of MapConstants.getCheckCoddes(); codes with no beans are
        // skipped, and beans whose type is not in that list are left out. Example: bean types [3,
        // 1, 3] with codes [1, 2, 3] give group 1 with one bean, then group 3 with two beans in
        // their original order.
        List<Integer> types = MapConstants.getCheckCoddes();
        List<Integer> dbTypes = new ArrayList<>();
        for (SupervisionCheckContentBean bean : mMapList) {
            dbTypes.add(bean.getType());
        }
        for (Integer i : types) {
            if (!dbTypes.contains(i)) {
                continue;
            }
            SupervisionCheckContentAdapter.ContentWithList content = new SupervisionCheckContentAdapter.ContentWithList();
            content.setCode(i);
            List<SupervisionCheckContentBean> beanList = new ArrayList<>();
            for (SupervisionCheckContentBean bean : mMapList) {
                if (bean.getType() == i) {
                    beanList.add(bean);
                }
            }
            content.setContentBeans(beanList);
            list.add(content);
        }
        return list;
    }
}

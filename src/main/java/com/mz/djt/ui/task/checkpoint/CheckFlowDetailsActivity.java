/*
 * Shows one check-flow record in one of two modes, chosen by whether the launching intent carries
 * a non-zero id. In view mode the presenter fetches the record and calls gotDetails, which fills
 * every field, disables it and hides the submit button. In entry mode the activity builds the
 * photo grid, the pickers and the default values, then asks the presenter for the checkpoint list.
 * mPresenter.submit() takes no arguments, so the entered values are exposed through the View
 * contract's getters. Those getters read either from the layouts or from fields that the picker
 * callbacks and onActivityResult fill in.
 */
package com.mz.djt.ui.task.checkpoint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.CheckFlowBean;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.contract.ChckeFlowContract;
import com.mz.djt.model.ChckeFlowModel;
import com.mz.djt.presenter.ChckeFlowPresenter;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.cdjy.choose.LocationMapActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;
import com.mz.module_common.components.RadioDialog;
import com.mz.module_common.entry.DialogItem;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CheckFlowDetailsActivity extends BaseActivity implements ChckeFlowContract.View {
  @BindView(R.id.number) TextColLayout number;
  @BindView(R.id.origin) TextColLayout origin;
  @BindView(R.id.produce_address_details) TextColLayout produceAddressDetails;
  @BindView(R.id.distinct_details) TextColLayout distinctDetails;
  @BindView(R.id.car_number) TextColLayout carNumber;
  @BindView(R.id.quarantine_photo) ImageView quarantinePhoto;
  @BindView(R.id.carrier_man) TextColLayout carrierMan;
  @BindView(R.id.owner) TextColLayout owner;
  @BindView(R.id.animal_type) TextColLayout animalType;
  @BindView(R.id.unit) TextColLayout unit;
  @BindView(R.id.user_for) TextColForSelectLayout userFor;
  @BindView(R.id.location) TextColForSelectLayout location;
  @BindView(R.id.photos) RecyclerView photos;
  @BindView(R.id.check_point) TextColForSelectLayout checkPoint;
  @BindView(R.id.date) TextColForSelectLayout date;
  @BindView(R.id.in_quantity) TextColLayout inQuantity;
  @BindView(R.id.out_quantity) TextColLayout outQuantity;
  @BindView(R.id.treatment_quantity) TextColLayout treatmentQuantity;
  @BindView(R.id.death_quantity) TextColLayout deathQuantity;
  @BindView(R.id.check_result) TextColForSelectLayout checkResult;
  @BindView(R.id.access_department) TextColLayout accessDepartment;
  @BindView(R.id.quarantine_number) TextColLayout quarantineNumber;
  @BindView(R.id.disinfect_number) TextColLayout disinfectNumber;
  @BindView(R.id.cert_department) TextColLayout certDepartment;
  @BindView(R.id.other_cert) TextColLayout otherCert;
  @BindView(R.id.has_sign) TextColForSelectLayout hasSign;
  @BindView(R.id.other_cert_number) TextColLayout otherCertNumber;
  @BindView(R.id.law_break_reason) TextColLayout lawBreakReason;
  @BindView(R.id.police_punish) TextColLayout policePunish;
  @BindView(R.id.police_manage) TextColLayout policeManage;
  @BindView(R.id.punish_money) TextColLayout punishMoney;
  @BindView(R.id.manage_money) TextColLayout manageMoney;
  @BindView(R.id.through_result) TextColLayout throughResult;
  @BindView(R.id.supervisor) TextColLayout supervisor;
  @BindView(R.id.submit_btn) Button submitBtn;

  /**
   * Request code for the map screen. The camera uses the literal codes 666 (photo grid) and 777
   * (quarantine photo), and onActivityResult dispatches on all three.
   */
  private static final int LOCATION = 111;
  /**
   * Intent extra key; actionStart writes it and initView reads it, so both must use the same key.
   */
  private static final String ID = "id";

  private Unbinder mUnbinder;
  private ChckeFlowContract.Presenter mPresenter;
  private ImageAdapter mImageAdapter;

  private RadioDialog mCheckPointDialog;
  private RadioDialog mPurposeDialog;
  private RadioDialog mCheckResultDialog;
  private RadioDialog mHasSignDialog;
  private RadioDialog mOtherCheckTypeDialog;

  private String selectedPurpose;//用途
  private double longitude;//定位经度
  private double latitude;//定位纬度
  private String locationAddress;//定位地址
  /**
   * Image path returned by the camera for the quarantine certificate. When it is null or empty, a
   * tap on the image opens the camera instead of the viewer.
   */
  private String quarantineNumberPhoto;
  /**
   * Holds the parsed key of the chosen result ("1" or "2"). It stays 0 until a choice is made, so
   * 0 means not chosen.
   */
  private int checkedResult;//检查结果
  /**
   * Same scheme as checkedResult: 1 or 2 once chosen, 0 before.
   */
  private int hasSignValue;//标识
  private int otherCertType;//其他证明类型
  /**
   * 0 means no checkpoint chosen. It is also passed to the checkpoint dialog as the preselected
   * key "0".
   */
  private long checkPointId;//检查站ID
  private String checkPointName;//检查站名称
  private long supervisorId;
  private String supervisorName;
  /**
   * Only set in view mode.
   */
  private long id;

  /**
   * Passing 0 opens an empty entry form, because initView treats an id of 0 the same as a missing
   * extra.
   */
  public static void actionStart(Context context, long id) {
    Intent intent = new Intent(context, CheckFlowDetailsActivity.class);
    intent.putExtra(ID, id);
    context.startActivity(intent);
  }

  @Override
  public int getChildLayoutId() {
    return R.layout.activity_check_flow_details;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mUnbinder != null) mUnbinder.unbind();
  }

  @Override
  public void initView() {
    // Binding must happen before any bound view is touched; it is released in onDestroy.
    mUnbinder = ButterKnife.bind(this);
    setChildTitle("防疫检查");
    setLeftButtonVisibility(View.VISIBLE);
    setLeftButtonBackground(R.drawable.back);
    setLeftButton(new BaseLeftClickListener() {
      @Override
      public void LeftButtonClick(View v) {
        finishActivity();
      }
    });
    // The presenter is created before the branch because both modes call it.
    mPresenter = new ChckeFlowPresenter(this, new ChckeFlowModel());

    Intent intent = getIntent();
    // getLongExtra returns the default 0 when the extra is absent, so both checks route a missing
    // id and an id of 0 to entry mode.
    if (intent.hasExtra(ID) && intent.getLongExtra(ID, 0) != 0) {
      id = intent.getLongExtra(ID, 0);
      // Entry-mode setup is skipped here, so mImageAdapter stays null and the pickers get no click
      // listeners. gotDetails builds its own photo adapter instead.
      mPresenter.getDetailsById(id);
    } else {
      initViews();
      setDefaultValues();
      setListeners();
      setViewDisplay();
      // The checkpoint picker has no click listener until getCheckPointsSuccess delivers the list.
      mPresenter.getCheckPointList();
    }
  }

  private void initViews() {
    List<PhotoItem> list = new ArrayList<>();
    PhotoItem photoItem = new PhotoItem();
    // Type 2 is the "add" tile and type 1 is a taken photo. The grid starts with just the add
    // tile, and new photos are inserted in front of it so it always stays last.
    photoItem.setItemType(2);
    list.add(photoItem);
    mImageAdapter = new ImageAdapter(this, list);
    photos.setLayoutManager(new GridLayoutManager(this, 4));
    photos.setHasFixedSize(true);
    photos.setAdapter(mImageAdapter);
    mImageAdapter.setOnItemClickListener(((adapter, view, position) -> {
      // Tapping a photo (type 1) opens the viewer; tapping the add tile (type 2) opens the camera
      // with request 666.
      switch (adapter.getItemViewType(position)) {
        case 1:
          //展示图片dialog
          List data = adapter.getData();
          List<String> picList = new ArrayList<>();
          // Only type 1 items are collected. Because the add tile is last, a photo's adapter
          // position equals its index in picList. For example, with photos at 0 and 1 and the tile
          // at 2, tapping position 1 opens the viewer on the second URL.
          for (PhotoItem item : (List<PhotoItem>) data) {
            if (item.getItemType() == 1) {
              picList.add(item.getUrl());
            }
          }
          new PhotosShowDialog(this, picList, position).show();
          break;
        case 2:
          startActivityForResult(new Intent(this, CameraActivity.class), 666);
          break;
        default:
      }
    }));

    mImageAdapter.setOnItemLongClickListener(((adapter, view, position) -> {
      // Only photos can be deleted. A long press on the add tile still returns true but does
      // nothing.
      if (1 == adapter.getItemViewType(position)) {
        Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", v -> {
          // The position captured at long-press time is removed only if the user confirms in the
          // Snackbar before it times out.
          adapter.remove(position);
        }).show();
      }
      return true;
    }));

    quarantinePhoto.setOnClickListener(view -> {
      // A tap captures a new photo (777) when none is set, and otherwise shows the current one
      // full-size.
      if (TextUtils.isEmpty(quarantineNumberPhoto)) {
        startActivityForResult(new Intent(this, CameraActivity.class), 777);
      } else {
        List<String> list1 = new ArrayList<>();
        list1.add(quarantineNumberPhoto);
        new PhotosShowDialog(this, list1).show();
      }
    });

    quarantinePhoto.setOnLongClickListener(view -> {
      Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", v -> {
        // Clearing the path restores the placeholder, and getQuarantinePhoto then returns null.
        quarantineNumberPhoto = null;
        quarantinePhoto.setImageDrawable(getResources().getDrawable(R.drawable.add_img));
      }).show();
      return true;
    });
  }

  private void setDefaultValues() {
    checkPointId = 0L;
    checkPointName = "";
    // The supervisor defaults to the logged-in user. No picker changes it; the supervisor layout
    // only displays the name.
    supervisorId = ImApplication.getLoginInfo().getUserId();
    supervisorName = ImApplication.getLoginInfo().getRealName();
  }

  private void setViewDisplay() {
    checkPoint.setValue("请选择");
    // Shows the time the form was opened, formatted to the minute.
    date.setValue(DateUtil.getYYYY_MM_DD_HH_MM(new Date().getTime()));
    checkResult.setValue("请选择");

    supervisor.setValue(supervisorName);
    userFor.setValue("请选择");
    location.setValue("请定位");

    hasSign.setValue("请选择");
  }

  private void setListeners() {
    // The map screen returns the "address", "longitude" and "latitude" extras, which
    // onActivityResult reads.
    location.setOnClickListener(view -> {
      startActivityForResult(new Intent(this, LocationMapActivity.class), LOCATION);
    });

    userFor.setOnClickListener(view -> {
      // Each RadioDialog is built on the first tap and then reused for later taps.
      if (mPurposeDialog == null) {
        mPurposeDialog = new RadioDialog(this, "用途", getPurposeTypes());
        mPurposeDialog.setOnItemSelectedListener(dialogItem -> {
          // Stores the key "1" to "6", not the label. getPurpose returns this key, and it is null
          // until a choice is made.
          selectedPurpose = dialogItem.getKey();
          userFor.setValue(dialogItem.getText());
        });
      }
      mPurposeDialog.show();
    });

    checkResult.setOnClickListener(view -> {
      if (mCheckResultDialog == null) {
        mCheckResultDialog = new RadioDialog(this, "检查结果", getCheckResults());
        mCheckResultDialog.setOnItemSelectedListener(dialogItem -> {
          // The keys come from getCheckResults, so parsing yields 1 or 2.
          checkedResult = Integer.valueOf(dialogItem.getKey());
          checkResult.setValue(dialogItem.getText());
        });
      }
      mCheckResultDialog.show();
    });

    hasSign.setOnClickListener(view -> {
      if (mHasSignDialog == null) {
        mHasSignDialog = new RadioDialog(this, "标识", getHasSignItems());
        mHasSignDialog.setOnItemSelectedListener(dialogItem -> {
          hasSignValue = Integer.valueOf(dialogItem.getKey());
          hasSign.setValue(dialogItem.getText());
        });
      }
      mHasSignDialog.show();
    });

    submitBtn.setOnClickListener(view -> {
      // The presenter collects the form values through this activity's contract getters.
      mPresenter.submit();
    });
  }

  /**
   * The same list converts a stored usage key back into its label in setValueToComponent, so both
   * directions depend on these key/label pairs.
   */
  private List<DialogItem> getPurposeTypes() {
    List<DialogItem> list = new ArrayList<>();
    list.add(new DialogItem("1", "饲养"));
    list.add(new DialogItem("2", "屠宰"));
    list.add(new DialogItem("3", "展览"));
    list.add(new DialogItem("4", "演出"));
    list.add(new DialogItem("5", "比赛"));
    list.add(new DialogItem("6", "其它"));
    return list;
  }

  private List<DialogItem> getCheckResults() {
    List<DialogItem> list = new ArrayList<>();
    list.add(new DialogItem("1", "合格"));
    list.add(new DialogItem("2", "不合格"));
    return list;
  }

  private List<DialogItem> getHasSignItems() {
    List<DialogItem> list = new ArrayList<>();
    list.add(new DialogItem("1", "有"));
    list.add(new DialogItem("2", "无"));
    return list;

  }

  @Override
  public void getCheckPointsSuccess(List<DialogItem> list) {
    // The click listener is only installed once the list arrives. The dialog is built on the first
    // tap with that list, and later calls reuse the existing dialog along with its original list.
    checkPoint.setOnClickListener(view -> {
      if (mCheckPointDialog == null) {
        // Before any choice, checkPointId + "" is "0", which is passed as the selected key.
        mCheckPointDialog = new RadioDialog(this, "检查站", list, checkPointId + "");
        mCheckPointDialog.setOnItemSelectedListener(dialogItem -> {
          // Long.valueOf throws NumberFormatException if a checkpoint key is not numeric.
          checkPointId = Long.valueOf(dialogItem.getKey());
          checkPointName = dialogItem.getText();
          checkPoint.setValue(dialogItem.getText());
        });
      }
      mCheckPointDialog.show();
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or failed result returns here, so data is only read when the result is
    // RESULT_OK.
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case LOCATION:
        // Each extra is checked separately. A missing coordinate keeps its previous value, which
        // starts at 0.
        if (data.hasExtra("address")) {
          locationAddress = data.getStringExtra("address");
          location.setValue(locationAddress);
        }
        if (data.hasExtra("longitude")) {
          longitude = data.getDoubleExtra("longitude", 0);
        }
        if (data.hasExtra("latitude")) {
          latitude = data.getDoubleExtra("latitude", 0);
        }
        break;
      case 666:
        if (data.getBooleanExtra("isSuccess", false)) {
          PhotoItem item = new PhotoItem();
          item.setUrl(data.getStringExtra("result"));
          item.setItemType(1);
          // Inserting at size - 1 keeps the add tile last. For example, [photo, add] has size 2,
          // so the new item goes to index 1, giving [photo, new, add].
          mImageAdapter.addData(mImageAdapter.getData().size() - 1, item);
          // Scrolls to the last index, the add tile, so the newly inserted photo just before it is
          // brought into view.
          photos.scrollToPosition(mImageAdapter.getData().size() - 1);
        }
        break;
      case 777:
        if (data.getBooleanExtra("isSuccess", false)) {
          quarantineNumberPhoto = data.getStringExtra("result");
          // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, and the image is scaled to an
          // 80dp square to fit the thumbnail.
          Picasso.with(this).load(quarantineNumberPhoto).config(Bitmap.Config.RGB_565)
              .resize(DensityUtil.dp2px(80.f), DensityUtil.dp2px(80.f)).into(quarantinePhoto);
        }
        break;
    }
  }

  @Override
  public void gotDetails(CheckFlowBean bean) {
    setValueToComponent(bean);
  }

  private void setValueToComponent(CheckFlowBean bean) {
    // Every text field is disabled as it is filled, which makes the screen read-only. Numeric bean
    // values are turned into text with + "".
    setTextLayoutValueDisable(number, bean.getNumber());
    setTextLayoutValueDisable(origin, bean.getSourceArea());//货源地
    setTextLayoutValueDisable(produceAddressDetails, bean.getOrigin());//产地
    setTextLayoutValueDisable(distinctDetails, bean.getDestination());//目的地
    setTextLayoutValueDisable(carNumber, bean.getTransportNumber());//车牌号
    setTextLayoutValueDisable(carrierMan, bean.getCarrierMan());//承运人
    setTextLayoutValueDisable(owner, bean.getOwner());//货主

    setTextLayoutValueDisable(animalType, bean.getProductType());//产品类别
    setTextLayoutValueDisable(inQuantity, bean.getCheckedQuantity() + "");//检疫数量
    setTextLayoutValueDisable(outQuantity, bean.getApprovedQuantity() + "");//合格放行数量
    setTextLayoutValueDisable(treatmentQuantity, bean.getUnapprovedQuantity() + "");//不合格数量
    setTextLayoutValueDisable(deathQuantity, bean.getDiedQuantity() + "");//死亡数量
    setTextLayoutValueDisable(accessDepartment, bean.getReceiveDepartment());//接收单位
    setTextLayoutValueDisable(quarantineNumber, bean.getQuarantineNumber());//检疫证号
    setTextLayoutValueDisable(disinfectNumber, bean.getDisinfectionNumber());//消毒证号

    setTextLayoutValueDisable(certDepartment, bean.getIssuingUnit());//出证单位
    setTextLayoutValueDisable(otherCert, bean.getOtherCertificate());//其他证明
    setTextLayoutValueDisable(otherCertNumber, bean.getOtherCertificateNumber());//其他证明号
    setTextLayoutValueDisable(lawBreakReason, bean.getIllegalReason());//违法事实
    setTextLayoutValueDisable(policePunish, bean.getPunishDecision());//行政处罚决定
    setTextLayoutValueDisable(policeManage, bean.getDealDecision());//行政处理决定

    setTextLayoutValueDisable(punishMoney, bean.getPunishAmount() + "");
    setTextLayoutValueDisable(manageMoney, bean.getDealAmount() + "");//处理金额
    setTextLayoutValueDisable(throughResult, bean.getPassage());//批准放行
    setTextLayoutValueDisable(supervisor, bean.getCheckerName());
    setTextLayoutValueDisable(unit, bean.getUnit());
    List<String> qList = bean.getQuarantineNumberPhotoList();
    if (qList != null && !qList.isEmpty()) {
      // Only the first quarantine photo is displayed. This mode installs no click listener on it,
      // because initViews did not run.
      Picasso.with(this).load(qList.get(0)).config(Bitmap.Config.RGB_565)
          .resize(DensityUtil.dp2px(80.f), DensityUtil.dp2px(80.f)).into(quarantinePhoto);
    }

    setTextLayoutForSelectValueDisable(date, DateUtil.getYYYY_MM_DD_HH_MM(bean.getDate()));//检疫日期
    // A linear scan maps the stored key to its label. A key with no match, including null, leaves
    // an empty label, because equals is called on the item key.
    String key = bean.getUsage();
    String s = "";
    for (DialogItem item : getPurposeTypes()) {
      if (item.getKey().equals(key)) {
        s = item.getText();
      }
    }
    setTextLayoutForSelectValueDisable(userFor, s);//用途
    setTextLayoutForSelectValueDisable(location, bean.getAddress());//地址

    key = bean.getCheckResult();
    s = "";
    for (DialogItem item : getCheckResults()) {
      if (item.getKey().equals(key)) {
        s = item.getText();
      }
    }
    setTextLayoutForSelectValueDisable(checkResult, s);//检疫结果

    List<DialogItem> list = getHasSignItems();
    int signK = bean.getIdentifier();
    s = "";
    for (DialogItem item : list) {
      // The key string is parsed and compared as an int. An identifier of 0, or any value other
      // than 1 or 2, shows blank.
      if (Integer.valueOf(item.getKey()) == signK) {
        s = item.getText();
      }
    }
    setTextLayoutForSelectValueDisable(hasSign, s);//标识

    setTextLayoutForSelectValueDisable(checkPoint, bean.getCheckpointName());
    // Hiding the button means a record opened in view mode cannot be resubmitted.
    submitBtn.setVisibility(View.GONE);

    List<String> picList = bean.getTransportPhotoList();
    if (picList != null && !picList.isEmpty()) {
      // The grid gets a layout manager and adapter only when photos exist. Otherwise the
      // RecyclerView stays without either.
      photos.setLayoutManager(new GridLayoutManager(this, 4));
      List<PhotoItem> pl = new ArrayList<>();
      for (String url : picList) {
        PhotoItem item = new PhotoItem();
        item.setItemType(1);
        item.setUrl(url);
        pl.add(item);
      }
      ImageAdapter photosAdapter = new ImageAdapter(this, pl);
      photos.setAdapter(photosAdapter);
      photos.setHasFixedSize(true);

      // Every item here is type 1, so the tapped position is also the URL's index in picList1.
      photosAdapter.setOnItemClickListener(((adapter, view, position) -> {
        //展示图片dialog
        List data = adapter.getData();
        List<String> picList1 = new ArrayList<>();
        for (PhotoItem item : (List<PhotoItem>) data) {
          if (item.getItemType() == 1) {
            picList1.add(item.getUrl());
          }
        }
        new PhotosShowDialog(this, picList1, position).show();
      }));
    }

  }

  /**
   * Disables the layout, then sets its value.
   */
  private void setTextLayoutValueDisable(TextColLayout layout, String value) {
    layout.setEnable(false);
    layout.setValue(value);
  }

  private void setTextLayoutForSelectValueDisable(TextColForSelectLayout layout, String value) {
    layout.setEnable(false);
    layout.setValue(value);
  }

  @Override
  public void submitSuccess() {
    showToast("提交成功");
    finishActivity();
  }

  /**
   * No progress view is shown here; the message appears as a toast. hideLoading hides
   * BaseActivity's wait progress.
   */
  @Override
  public void showLoading(String s) {
    showToast(s);
  }

  @Override
  public void hideLoading() {
    hideWaitProgress();
  }

  @Override
  public long getSelectedCheckPointId() {
    return checkPointId;
  }

  @Override
  public String getSelectedCheckPointName() {
    return checkPointName;
  }

  @Override
  public String getSource() {
    return origin.getValue();
  }

  @Override
  public String getProduceAddress() {
    return produceAddressDetails.getValue();
  }

  @Override
  public String getDestination() {
    return distinctDetails.getValue();
  }

  @Override
  public String getCarNo() {
    return carNumber.getValue();
  }

  @Override
  public String getQuarantinePhoto() {
    return quarantineNumberPhoto;
  }

  @Override
  public String getCarrier() {
    return carrierMan.getValue();
  }

  @Override
  public String getOwner() {
    return owner.getValue();
  }

  @Override
  public String getProductType() {
    return animalType.getValue();
  }

  @Override
  public String getUnit() {
    return unit.getValue();
  }

  @Override
  public String getPurpose() {
    return selectedPurpose;
  }

  @Override
  public double getLongitude() {
    return longitude;
  }

  @Override
  public double getLatitude() {
    return latitude;
  }

  @Override
  public String getLocationAddress() {
    return locationAddress;
  }

  @Override
  public List<String> getPicList() {//图片
    // Drops the add tile and returns only the photo paths. mImageAdapter exists only after
    // initViews, which runs in entry mode.
    List<PhotoItem> list = mImageAdapter.getData();
    List<String> picList = new ArrayList<>();
    for (PhotoItem item : list) {
      if (item.getItemType() == 1) {
        picList.add(item.getUrl());
      }
    }
    return picList;
  }

  @Override
  public float getCheckQuantity() {//检疫数量
    String value = inQuantity.getValue();
    // Empty text gives 0, and "12.5" gives 12.5f. Text that is not a number makes Float.valueOf
    // throw NumberFormatException. The other quantity and money getters follow the same rule.
    return !TextUtils.isEmpty(value) ? Float.valueOf(value) : 0;
  }

  @Override
  public float getThroughQuanity() {//合格放行数量
    String value = outQuantity.getValue();
    return !TextUtils.isEmpty(value) ? Float.valueOf(value) : 0;
  }

  @Override
  public float getTreatmentQuantity() {
    String value = treatmentQuantity.getValue();
    return !TextUtils.isEmpty(value) ? Float.valueOf(value) : 0;
  }

  @Override
  public float getDeathQuantity() {//死亡数量
    String value = deathQuantity.getValue();
    return !TextUtils.isEmpty(value) ? Float.valueOf(value) : 0;
  }

  @Override
  public int getCheckResult() {
    // 0 if the user never chose a result, 1 or 2 otherwise.
    return checkedResult;
  }

  @Override
  public String getMoveDepartment() {
    return accessDepartment.getValue();
  }

  @Override
  public String getQuarantineNumber() {
    return quarantineNumber.getValue();
  }

  @Override
  public String getDisinfectNumber() {
    return disinfectNumber.getValue();
  }

  @Override
  public int getHasSign() {
    // 0 if never chosen, otherwise 1 for "有" or 2 for "无".
    return hasSignValue;
  }

  @Override
  public String getCertDepartment() {
    return certDepartment.getValue();
  }

  @Override
  public String getOtherCertType() {
    // Returns the free text of the otherCert layout.
    return otherCert.getValue();
  }

  @Override
  public String getOtherCertNumber() {
    return otherCertNumber.getValue();
  }

  @Override
  public String getLawBreakReason() {
    return lawBreakReason.getValue();
  }

  @Override
  public String getPolicePunish() {
    return policePunish.getValue();
  }

  @Override
  public String getPoliceManage() {
    return policeManage.getValue();
  }

  @Override
  public float getPunishMoney() {
    String value = punishMoney.getValue();
    return !TextUtils.isEmpty(value) ? Float.valueOf(value) : 0;
  }

  @Override
  public float getMangeMoney() {
    String value = manageMoney.getValue();
    return !TextUtils.isEmpty(value) ? Float.valueOf(value) : 0;
  }

  @Override
  public String getThroughResult() {
    return throughResult.getValue();
  }

  @Override
  public long getSupervisorId() {
    // Set by setDefaultValues in entry mode. In view mode it keeps the field default of 0.
    return supervisorId;
  }

  @Override
  public String getSupervisorName() {
    return supervisorName;
  }
}

/*
 * Shows a retail livestock immunisation record with its vaccination rows, then lets permitted
 * users fill it in, save it as a draft, submit it, or update only its ear tags. initData either
 * loads an existing record by id through mModel or builds a new record from a retail farm passed
 * in the intent. In both cases mBean is replaced, the vaccination rows go to ImmuneMessageAdapter,
 * and setDataToComponent fills the views and wires the buttons. Ear tags are chosen in
 * EarTagsSelectActivity and return through onActivityResult; results for other request codes go to
 * the adapter. Before a submit, checkData validates the newest vaccination row.
 */
package com.mz.djt.ui.task.shda;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.RetailFarmBean;
import com.mz.djt.bean.RetailImmuneFileDetailsBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.FarmModelIml;
import com.mz.djt.model.RetailImmuneModel;
import com.mz.djt.model.RetailImmuneModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.cdjy.choose.EarTagsSelectActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImmuneFileDetailsActivity extends BaseActivity {
  /**
   * Callback with the same signature as Activity.onActivityResult.
   */
  interface BackData {
    void onActivityResult(int requestCode, int resultCode, Intent data);
  }

  private TextColLayout mNumberView;
  private TextColLayout mVillageView;
  private TextColLayout mFarmView;
  private TextColLayout mOwnerView;
  private TextColLayout mMobileView;
  private TextColLayout mStockView;
  private TextColLayout mAreaView;
  private TextColForSelectLayout mMarkView;
  private Button mSubmitButton;
  private Button mSaveButton;
  private RecyclerView mImmuneMessage;
  private ImmuneMessageAdapter mAdapter;

  /**
   * Working copy of the whole form. initData and getData replace it, so click listeners read it at
   * click time rather than capturing an earlier instance.
   */
  private RetailImmuneFileDetailsBean mBean;
  public static final String IMMUNE_FILE_ID = "immuneFileId";

  private RetailImmuneModel mModel;
  /**
   * Filled asynchronously by getFarmDetails and null until that reply arrives or if it fails;
   * checkData skips its stock limit while it is null.
   */
  private BreedManagerBean mFarmsBean;

  @Override
  public int getChildLayoutId() {
    return R.layout.activity_immune_file_details;
  }

  @Override
  public void initView() {
    setChildTitle("免疫档案");
    setLeftButtonBackground(R.drawable.back);
    setLeftButtonVisibility(View.VISIBLE);
    setLeftButton(view -> finishActivity());
    // initViews must come first because initData uses mAdapter and the views it creates.
    initViews();
    initData();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results return here, so the code below can assume data carries the
    // picker's extras.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    // 123 is the request code used when launching the ear-tag picker; the returned list replaces
    // the record's ear numbers and the row shows their count.
    if (requestCode == 123) {
      ArrayList list = (ArrayList) data.getSerializableExtra("selectedMarks");
      mBean.getImmunizationRecord().setEar_number(list);
      mMarkView.setValue(mBean.getImmunizationRecord().getEar_number().size() + "");
    }else {
      // Any other request code is passed to the adapter's own onActivityResult.
      mAdapter.onActivityResult(requestCode, resultCode, data);
    }


  }

  private void initViews() {
    // Placeholder record with one empty vaccination row, so the list has a row to show before
    // initData supplies real data.
    mBean = new RetailImmuneFileDetailsBean();
    List<RetailImmuneFileDetailsBean.VaccinesBean> list = new ArrayList<>();
    list.add(new RetailImmuneFileDetailsBean.VaccinesBean());
    mBean.setVaccines(list);
    mNumberView = findViewById(R.id.number);
    mVillageView = findViewById(R.id.village);
    mFarmView = findViewById(R.id.farm);
    mOwnerView = findViewById(R.id.owner);
    mMobileView = findViewById(R.id.phone);
    mStockView = findViewById(R.id.stock);
    mAreaView = findViewById(R.id.area);
    mMarkView = findViewById(R.id.ear_tags);
    mSubmitButton = findViewById(R.id.submit);
    mSaveButton = findViewById(R.id.save);
    mImmuneMessage = findViewById(R.id.immune_message);
    mAdapter = new ImmuneMessageAdapter();
    mAdapter.bindToRecyclerView(mImmuneMessage);
    mImmuneMessage.setLayoutManager(new LinearLayoutManager(this));
    mImmuneMessage.setAdapter(mAdapter);
    mImmuneMessage.setHasFixedSize(true);
    mModel = new RetailImmuneModelImp();
    // Passes the current farm, selection and breed type so the picker opens with these tags
    // preselected; its answer comes back through onActivityResult with code 123.
    mMarkView.setOnClickListener(v -> {
      Intent intent = new Intent(this, EarTagsSelectActivity.class);
      intent.putExtra("farmId", mBean.getImmunizationRecord().getFarm_id());
      intent.putExtra("selectedMarks", (Serializable) mBean.getImmunizationRecord().getEar_number());
      intent.putExtra("fromTransportation", false);
      intent.putExtra("markType", mBean.getImmunizationRecord().getBreed_second_type());
      startActivityForResult(intent, 123);
    });
    mAdapter.setNewData(mBean.getVaccines());
    // Initial animal type for the adapter; initData or getData replaces it with the record's own
    // breed_second_type.
    mAdapter.setAnimalSecondType(102);
  }

  private void initData() {
    Intent intent = getIntent();
    // An id extra wins over retailFarmId. With neither extra, the placeholder stays and
    // setDataToComponent never runs, so the buttons keep their layout defaults.
    if (intent.hasExtra(IMMUNE_FILE_ID)) {
      getData(intent.getIntExtra(IMMUNE_FILE_ID, 0));
    } else if (intent.hasExtra("retailFarmId")) {
      RetailFarmBean bean =
        (RetailFarmBean) intent.getSerializableExtra("retailFarmId");
      mBean = new RetailImmuneFileDetailsBean();
      RetailImmuneFileDetailsBean.ImmunizationRecordBean immunizationRecordBean =
        new RetailImmuneFileDetailsBean.ImmunizationRecordBean();
      immunizationRecordBean.setName(bean.getLinkman());
      immunizationRecordBean.setVillage_id(bean.getVillageId());
      immunizationRecordBean.setVillage(bean.getVillage());
      immunizationRecordBean.setMobile(bean.getPhone());
      immunizationRecordBean.setFarm_id(bean.getFarmsId());
      immunizationRecordBean.setFarm_name(bean.getFarmsName());
      immunizationRecordBean.setUnit(MapConstants.getAnimalToUnit(immunizationRecordBean.getBreed_second_type()));
      mBean.setImmunizationRecord(immunizationRecordBean);
      List<RetailImmuneFileDetailsBean.VaccinesBean> vaccinesBeanList =
        new ArrayList<>();
      RetailImmuneFileDetailsBean.VaccinesBean vaccinesBean =
        new RetailImmuneFileDetailsBean.VaccinesBean();
      // A new file starts with one row: dated now, first dose, the first entry of the use-method
      // list as its method.
      vaccinesBean.setDate(new Date().getTime());
      vaccinesBean.setVaccine_type(101);
      vaccinesBean.setTimes(1);
      vaccinesBean.setMethod(Integer.valueOf(MapConstants.getUseMethodList().get(0).getType()));
      vaccinesBean.setDrug_unit(5);
      vaccinesBeanList.add(vaccinesBean);
      mBean.setVaccines(vaccinesBeanList);
      mAdapter.setNewData(mBean.getVaccines());
      mAdapter.setAnimalSecondType(mBean.getImmunizationRecord().getBreed_second_type());
      // Fills the header views and wires the buttons for this new record, whose status is the
      // bean's default.
      setDataToComponent();
    }
  }

  /**
   * Only stores the farm's details for checkData's stock check. A failure just shows a toast and
   * leaves mFarmsBean null, which turns that check off.
   */
  private void getFarmDetails(long farmId) {
    FarmModelIml model = new FarmModelIml();
    model.getFarmById(farmId, json -> {
      mFarmsBean = GsonUtil.json2Obj(json, BreedManagerBean.class);
    }, error -> {
      showToast("获取养殖场信息异常,error:" + error);
    });
  }

  private void getData(int id) {
    showWaitProgress("加载数据...");
    // Progress is hidden first on both paths; an empty reply keeps the placeholder and leaves the
    // buttons unwired.
    mModel.getRetailImmuneFileById(id, json -> {
      hideWaitProgress();
      if (TextUtils.isEmpty(json)) return;
      mBean = GsonUtil.json2Obj(json, RetailImmuneFileDetailsBean.class);
      getFarmDetails(mBean.getImmunizationRecord().getFarm_id());
      // For a non-zero status opened by the village-vet role, a fresh row is appended after the
      // last one. It copies that row's vaccine type and drug unit and numbers itself one past the
      // count: with 2 rows, times becomes 3. The stored approleCode must be numeric text, or
      // Integer.valueOf throws.
      if (mBean.getImmunizationRecord().getStatus() != 0 && Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode")).intValue() == RoleEnum.VILLAGE_VET.getRoleCode()) {
        List<RetailImmuneFileDetailsBean.VaccinesBean> originList = mBean.getVaccines();
        // Needs at least one existing row; an empty vaccine list makes get(-1) throw.
        RetailImmuneFileDetailsBean.VaccinesBean bean = originList.get(originList.size() - 1);
        RetailImmuneFileDetailsBean.VaccinesBean add = new RetailImmuneFileDetailsBean.VaccinesBean();
        add.setDate(new Date().getTime());
        add.setVaccine_type(bean == null ? 101 : bean.getVaccine_type());
        add.setVaccine_id(mBean.getImmunizationRecord().getId());
        add.setTimes(originList.size() + 1);
        if (ImApplication.getLoginInfo() != null)
          add.setOperator_name(ImApplication.getLoginInfo().getRealName());
        List<?> list = MapConstants.getUseMethodList();
        // The method is set only when the use-method list exists.
        if (list != null)
          add.setMethod(Integer.valueOf(((OptionItem) list.get(0)).getType()));
        add.setDrug_unit(bean == null ? 5 : bean.getDrug_unit());
        mBean.getVaccines().add(add);
      }
      // The adapter is refreshed only after the optional extra row is added, so it shows the final
      // list.
      mAdapter.setNewData(mBean.getVaccines());
      mAdapter.setAnimalSecondType(mBean.getImmunizationRecord().getBreed_second_type());
      setDataToComponent();
    }, error -> {
      hideWaitProgress();
      showToast("获取数据异常,error:" + error);
    });
  }

  private void setDataToComponent() {
    RetailImmuneFileDetailsBean.ImmunizationRecordBean value =
      mBean.getImmunizationRecord();
    // With no record nothing is shown and neither button gets a listener.
    if (value == null) return;
    mNumberView.setValue(value.getNumber());
    mVillageView.setValue(value.getVillage());
    mFarmView.setValue(value.getFarm_name());
    mOwnerView.setValue(value.getName());
    mMobileView.setValue(value.getMobile());
    mStockView.setValue(String.valueOf(value.getStock()));
    mAreaView.setValue(String.valueOf(value.getAcreage()));
    mMarkView.setValue(value.getEar_number() == null ? "0" : String.valueOf(value.getEar_number().size()));
    // Only the village-vet role can edit; any other role sees both buttons hidden, which leaves
    // the screen read-only.
    if (Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode")).intValue() == RoleEnum.VILLAGE_VET.getRoleCode()) {
      // Status 0 allows both paths. Submit validates and sends state 1, and save skips validation
      // and sends state 0. An id of 0 means the record is not yet on the server, so it is created;
      // otherwise it is updated.
      if (value.getStatus() == 0) {
        mSubmitButton.setText("提交");
        mSubmitButton.setOnClickListener(v -> {
          // An empty area is read as 0, so checkData rejects it. The draft path reads it the
          // same way.
          mBean.getImmunizationRecord().setAcreage(parseArea());
          // Rows are edited inside the adapter, so its list is copied back into mBean before
          // validation reads the last row.
          mBean.setVaccines(mAdapter.getData());
          if (!checkData()) return;
          if (mBean.getImmunizationRecord().getId() == 0) {
            createData(1);
          } else {
            updateData(1);
          }
        });
        mSaveButton.setText("暂存");
        mSaveButton.setOnClickListener(v -> {
          mBean.setVaccines(mAdapter.getData());
          mBean.getImmunizationRecord().setAcreage(parseArea());
          if (mBean.getImmunizationRecord().getId() == 0) {
            createData(0);
          } else {
            updateData(0);
          }
        });
      } else {
        // For a record that is already saved or submitted, submit always updates with state 1
        // after validation.
        mSubmitButton.setText("提交");
        mSubmitButton.setOnClickListener(v -> {
          mBean.setVaccines(mAdapter.getData());
          mBean.getImmunizationRecord().setAcreage(parseArea());
          if (!checkData()) return;
          updateData(1);
        });
        // The second button is relabelled to send only the ear tags, through updateMarks.
        mSaveButton.setText("更新耳标");
        mSaveButton.setOnClickListener(v -> updateMarks());
      }
    } else {
      // Hidden rather than disabled, so other roles cannot trigger any save path.
      mSubmitButton.setVisibility(View.GONE);
      mSaveButton.setVisibility(View.GONE);
    }
  }

  /**
   * Empty text becomes 0. Text that is not a number makes Double.valueOf throw
   * NumberFormatException.
   */
  private double parseArea() {
    String text = mAreaView.getValue();
    return TextUtils.isEmpty(text) ? 0 : Double.valueOf(text);
  }

  /**
   * Validates only the last vaccination row, the one being entered, plus the record's area and ear
   * tags. Checks run in the order shown, and the first failure shows its toast and returns false.
   */
  private boolean checkData() {

    RetailImmuneFileDetailsBean.ImmunizationRecordBean value =
      mBean.getImmunizationRecord();
    RetailImmuneFileDetailsBean.VaccinesBean immuneBean = mBean.getVaccines().get(mBean.getVaccines().size() - 1);
    // Runs only once farm details have arrived: a quantity of 60 against a stock scale of 50 is
    // rejected.
    if (mFarmsBean != null && immuneBean.getQuantity() > mFarmsBean.getStockScale()) {
      showToast("免疫数量超出存栏");
      return false;
    }
    if (value.getAcreage() <= 0) {
      showToast("圈舍面积输入有误");
      return false;
    }
    if (immuneBean.getVaccine_type() == 999 && TextUtils.isEmpty(immuneBean.getOther_type())) {
      showToast("请录入其它免疫病种");
      return false;
    }
    if (TextUtils.isEmpty(immuneBean.getVaccine_name())) {
      showToast("请选择或输入疫苗");
      return false;
    }
    if (immuneBean.getDays() <= 0) {
      showToast("免疫日龄输入有误");
      return false;
    }
    if (immuneBean.getQuantity() <= 0) {
      showToast("免疫数量输入有误");
      return false;
    }
    if (immuneBean.getDrug_quantity() <= 0) {
      showToast("免疫剂量输入有误");
      return false;
    }
    if (TextUtils.isEmpty(immuneBean.getOperator_name())) {
      showToast("请填写免疫人员");
      return false;
    }
    // More tags than immunised animals is refused: 12 tags with a quantity of 10 fails, while no
    // tags at all passes.
    if (value.getEar_number() != null && value.getEar_number().size() > immuneBean.getQuantity()) {
      showToast("耳标号数量超过免疫数,请重新选标");
      return false;
    }
    if (immuneBean.getBatch() == null || immuneBean.getBatch().size() == 0) {
      showToast("请录入批号照片");
      return false;
    }
    if (immuneBean.getManufacturer() == null || immuneBean.getManufacturer().size() == 0) {
      showToast("请录入生产厂家照片");
      return false;
    }
    return true;
  }

  /**
   * state is 1 from submit and 0 from a draft save. On success the screen closes; on failure it
   * stays open with mBean unchanged so the user can retry.
   */
  private void createData(int state) {
    showWaitProgress("提交...");
    mModel.createRetailImmuneFile(mBean, state, json -> {
      hideWaitProgress();
      showToast("提交成功");
      finishActivity();
    }, error -> {
      hideWaitProgress();
      showToast("提交失败,error:" + error);
    });
  }

  /**
   * Same flow as createData, sent as an update of the existing id.
   */
  private void updateData(int state) {
    showWaitProgress("提交...");
    mModel.upDateRetailImmuneFile(mBean, state, json -> {
      hideWaitProgress();
      showToast("提交成功");
      finishActivity();
    }, error -> {
      hideWaitProgress();
      showToast("提交失败,error:" + error);
    });
  }

  private void updateMarks() {
    showWaitProgress("更新...");
    // The record is sent with an empty vaccine list so the request carries only the record and its
    // ear tags; the adapter's rows are not touched here.
    mBean.setVaccines(new ArrayList<>());
    mModel.updateRetailImmuneMarks(mBean, json -> {
      hideWaitProgress();
      showToast("更新成功");
      finishActivity();
    }, error -> {
      hideWaitProgress();
      showToast("更新失败,error:" + error);
    });
  }
}

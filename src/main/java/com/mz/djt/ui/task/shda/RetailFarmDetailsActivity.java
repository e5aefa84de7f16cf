/*
 * Lets a user add a new small-farm record or edit an existing one; whether the launching Intent
 * carries RETAIL_FARM_BEAN picks the mode. In edit mode the stored record is fetched by farm id
 * and shown with the vaccinator, village and livestock-count fields locked. In add mode the
 * logged-in government user is fetched first: the new bean is pre-filled with that user's
 * province-to-town area and identity, then the villages of that town are loaded for the picker.
 * mBean is the shared state. It stays null until one of those network calls succeeds, and the
 * submit button does nothing until then. On press, the view values are copied into mBean and
 * validated, then sent with createFarm or updateFarm; on success a list-refresh event is posted
 * and the screen closes.
 */
package com.mz.djt.ui.task.shda;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.AreaBean;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.RetailFarmBean;
import com.mz.djt.bean.RetailsFarmListItemBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.AreaSelectModelImp;
import com.mz.djt.model.RetailBreedFileModelImp;
import com.mz.djt.model.RetailModel;
import com.mz.djt.model.RetailModelImp;
import com.mz.djt.model.UserInfoModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.login.GovUserInfoBean;
import com.mz.djt.ui.login.LoginInfoBean;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.EventBusUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RetailFarmDetailsActivity extends BaseActivity {
    @BindView(R.id.farm_name)
    TextColLayout farmName;
    @BindView(R.id.farm_area)
    TextColLayout farmArea;
    @BindView(R.id.village)
    TextColForSelectLayout village;
    @BindView(R.id.farm_address_details)
    TextColLayout farmAddressDetails;
    @BindView(R.id.farm_owner)
    TextColLayout farmOwner;
    @BindView(R.id.farm_owner_mobile)
    TextColLayout farmOwnerMobile;
    @BindView(R.id.owner_id_card)
    TextColLayout farmOwnerId;
    @BindView(R.id.immi_name)
    TextColLayout immiName;
    @BindView(R.id.pig)
    TextColLayout pig;
    @BindView(R.id.cow)
    TextColLayout cow;
    @BindView(R.id.sheep)
    TextColLayout sheep;
    @BindView(R.id.chicken)
    TextColLayout chicken;
    @BindView(R.id.duck)
    TextColLayout duck;
    @BindView(R.id.goose)
    TextColLayout goose;
    @BindView(R.id.other)
    TextColLayout other;
    @BindView(R.id.submit)
    Button submit;
    private List<OptionItem> animalType = new ArrayList<>();
    private List<OptionItem> breedType = new ArrayList<>();
    private Unbinder mUnbinder;
    /**
     * Created in initViews and used only for createFarm and updateFarm.
     */
    private RetailModel mModel;
    /**
     * The record being built or edited; assigned only by getDetails or setInitialValues once a
     * network response arrives, and null before that.
     */
    private RetailFarmBean mBean;
    /**
     * Filled asynchronously by getVillages and handed to the village picker; it is still empty if
     * the picker opens before the response arrives.
     */
    private List<OptionItem> villages = new ArrayList<>();

    /**
     * Intent extra key whose presence selects edit mode; its value is read as a parcelable
     * RetailsFarmListItemBean.
     */
    public static final String RETAIL_FARM_BEAN = "retailFarmBean";

    @Override
    public void initView() {
        // Binding must happen before any annotated view is touched below; the returned Unbinder is
        // released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        setChildTitle("添加养殖户");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());
        getIntent();
        initViews();
        initValues();
    }

    private void initViews() {
        mModel = new RetailModelImp();

    }

    private void initValues() {
        // One OptionItem per key of MapConstants.firstAnimalType, with the key as the type string
        // and the mapped value as the name.
        for (int type : MapConstants.firstAnimalType.keySet()) {
            animalType.add(new OptionItem(String.valueOf(type),
                    String.valueOf(MapConstants.firstAnimalType.get(type))));
        }
        breedType = MapConstants.getProductSecondTypeList();

        Intent intent = getIntent();

        if (intent.hasExtra(RETAIL_FARM_BEAN)) {
            RetailsFarmListItemBean itemBean = intent.getParcelableExtra(RETAIL_FARM_BEAN);
            setChildTitle(itemBean.getFarmsName());
            // The record arrives asynchronously; a press before then finds mBean null and
            // fillAndCheckData rejects it.
            getDetails(itemBean.getFarmsId());
            submit.setVisibility(View.VISIBLE);
            submit.setText("修改");
            submit.setOnClickListener(view -> {
                if (!fillAndCheckData()) {
                    return;
                }
                update();
            });
        } else {
            // Add mode. mBean is created only after the user-info call succeeds.
            getLoginUserInfo();
            submit.setVisibility(View.VISIBLE);
            submit.setText("添加");
            submit.setOnClickListener(view -> {
                if (!fillAndCheckData()) {
                    return;
                }
                submit();
            });
            // The village picker is wired only in add mode; in edit mode the village field is also
            // disabled.
            addClickListeners();
        }

    }

    private void addClickListeners() {
        village.setOnClickListener(v -> {
            Intent intent = new Intent(this, AreaChooseActivity.class);
            intent.putExtra("BreedArea", (Serializable) villages);
            intent.putExtra("title", "村");
            // Request code 888 must match the case handled in onActivityResult.
            startActivityForResult(intent, 888);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other result code leaves the bean unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 888:
                if (data != null && data.hasExtra("Q")) {
                    OptionItem item = (OptionItem) data.getSerializableExtra("Q");
                    // The option's type holds the village id as a string (built from
                    // AreaBean.getValue in getVillages), so it is parsed back to a long here.
                    mBean.setVillageId(Long.valueOf(item.getType()));
                    mBean.setVillage(item.getName());
                    village.setValue(mBean.getVillage());
                }
                break;
            default:
        }

    }

    /**
     * Reads every value before calling any setter, so a count that fails to parse throws before
     * mBean changes. Area and village fields are not set here; they come from setInitialValues,
     * getDetails or the picker result.
     */
    private void fillDataFromComponent() {
        String farmsName = farmName.getValue();
        String address = farmAddressDetails.getValue();
        String linkman = farmOwner.getValue();
        String phone = farmOwnerMobile.getValue();
        String idCard = farmOwnerId.getValue();
        String vacUserName = immiName.getValue();

        int pigScale = getIntFromTextCol(pig);
        int oxScale = getIntFromTextCol(cow);
        int sheepScale = getIntFromTextCol(sheep);
        int chickenScale = getIntFromTextCol(chicken);
        int duckScale = getIntFromTextCol(duck);
        int gooseScale = getIntFromTextCol(goose);
        int otherScale = getIntFromTextCol(other);

        mBean.setIdcard(idCard);
        mBean.setVacUserName(vacUserName);
        mBean.setFarmsName(farmsName);
        mBean.setAddress(address);
        mBean.setLinkman(linkman);
        mBean.setPhone(phone);
        mBean.setPigScale(pigScale);
        mBean.setSheepScale(sheepScale);
        mBean.setOxScale(oxScale);
        mBean.setChickenScale(chickenScale);
        mBean.setDuckScale(duckScale);
        mBean.setGooseScale(gooseScale);
        mBean.setOtherScale(otherScale);
    }

    /**
     * An empty field counts as 0; "12" gives 12, while "1.5" or "abc" throws
     * NumberFormatException, which is caught in fillAndCheckData.
     */
    private int getIntFromTextCol(TextColLayout col) {
        String str = col.getValue();
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        return Integer.valueOf(str);
    }


    /**
     * Copies the screen into mBean and checks it. False before mBean is loaded, or when a count
     * is not a whole number or checkData refuses the entry.
     */
    private boolean fillAndCheckData() {
        if (mBean == null) {
            return false;
        }
        try {
            fillDataFromComponent();
        } catch (NumberFormatException e) {
            showToast("请正确填写存栏数量");
            return false;
        }
        return checkData();
    }

    /**
     * Checks run in order (farm name, owner name, mobile via MyTextUtil.checkMobile, ID card
     * exactly 18 characters). The first failure shows its own toast and returns false; for
     * example, a 17-character ID card is refused.
     */
    private boolean checkData() {

        if (TextUtils.isEmpty(mBean.getFarmsName())) {
            showToast("请填写散户场名称");
            return false;
        }
        if (TextUtils.isEmpty(mBean.getLinkman())) {
            showToast("请填写场主名称");
            return false;
        }
        if (!MyTextUtil.checkMobile(mBean.getPhone())) {
            showToast("请正确填写手机号");
            return false;
        }
        if (mBean.getIdcard().length() != 18) {
            showToast("请正确填写身份证号");
            return false;
        }


        return true;
    }

    private void submit() {
        showWaitProgress("提交...");
        // Both callbacks hide the progress dialog first; on failure the screen stays open so the
        // user can retry.
        mModel.createFarm(mBean, response -> {
            hideWaitProgress();
            showToast("添加成功");
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.what = EventTag.RETAIL_FARM_LIST_REFRESH;
            // Any subscriber on the default EventBus receives what = RETAIL_FARM_LIST_REFRESH before this screen closes.
            EventBus.getDefault().post(messageEvent);
            finishActivity();

        }, error -> {
            hideWaitProgress();
            showToast("添加失败，error：" + error);
        });
    }

    private void update() {
        showWaitProgress("提交");
        mModel.updateFarm(mBean, response -> {
            hideWaitProgress();
            // Sends the same code RETAIL_FARM_LIST_REFRESH as submit, through EventBusUtil. Unlike add, success shows no
            // toast.
            EventBusUtil.post(new MessageEvent(EventTag.RETAIL_FARM_LIST_REFRESH));
            finishActivity();
        }, error -> {
            hideWaitProgress();
            showToast(error);
        });
    }

    /**
     * Fetches the record with getOriginStock and parses the JSON into a new RetailFarmBean that
     * replaces mBean, then shows it with the edit-mode fields locked.
     */
    private void getDetails(long farmsId) {
        showWaitProgress("获取数据");
        new RetailBreedFileModelImp().getOriginStock(farmsId, response -> {
            hideWaitProgress();
            mBean = GsonUtil.json2Obj(response, RetailFarmBean.class);
            setValueToComponent(false);
        }, error -> {
            hideWaitProgress();
            showToast(error);
        });
    }


    /**
     * Needs a logged-in user with a nonzero id; otherwise only a toast is shown, mBean stays null
     * and the submit button stays inert.
     */
    private void getLoginUserInfo() {
        LoginInfoBean user = ImApplication.getLoginInfo();
        if (user == null) {
            showToast("用户信息获取失败");
            return;
        }
        long userId = user.getUserId();
        if (userId == 0) {
            showToast("用户信息获取失败");
            return;
        }
        showWaitProgress("获取用户信息...");
        new UserInfoModelImp().getGovUserInfo(userId, response -> {
            hideWaitProgress();
            GovUserInfoBean govUserInfoBean = GsonUtil.json2Obj(response, GovUserInfoBean.class);
            // The bean is built and shown before villages are requested, and the villages come
            // from the user's town id.
            setInitialValues(govUserInfoBean);
            getVillages(govUserInfoBean);

        }, error -> {
            hideWaitProgress();
            showToast("用户信息获取失败,error:" + error);
        });

    }

    /**
     * Starts a fresh bean with status 1. The creator and vaccinator ids are both set to the
     * government user's id. A null user info yields a bean with only the status set.
     */
    private void setInitialValues(GovUserInfoBean govUserInfoBean) {
        mBean = new RetailFarmBean();
        mBean.setStatus(1);
        if (null != govUserInfoBean) {
            mBean.setProvince(govUserInfoBean.getProvince());
            mBean.setProvinceId(govUserInfoBean.getProvinceId());
            mBean.setCity(govUserInfoBean.getCity());
            mBean.setCityId(govUserInfoBean.getCityId());
            mBean.setCounty(govUserInfoBean.getCounty());
            mBean.setCountyId(govUserInfoBean.getCountyId());
            mBean.setTown(govUserInfoBean.getTown());
            mBean.setTownId(govUserInfoBean.getTownId());
            mBean.setCreatedId(govUserInfoBean.getUserId());
            mBean.setVacUserId(govUserInfoBean.getUserId());
            mBean.setVacUserName(govUserInfoBean.getRealName());

        }
        setValueToComponent(true);

    }

    /**
     * Appends one OptionItem per AreaBean (value as the type string, label as the name) without
     * clearing the existing list. Nothing is requested when the user info is null.
     */
    private void getVillages(GovUserInfoBean govUserInfoBean) {
        if (null != govUserInfoBean) {
            showWaitProgress("获取村列表");
            long townId = govUserInfoBean.getTownId();
            new AreaSelectModelImp().getVillages(townId, response -> {
                hideWaitProgress();
                List<AreaBean> list = GsonUtil.parseList(response, AreaBean.class);
                if (list.size() > 0) {
                    for (AreaBean bean : list) {
                        villages.add(new OptionItem(String.valueOf(bean.getValue()),
                                bean.getLabel()));
                    }

                }
            }, error -> {
                hideWaitProgress();
                showToast("获取村列表失败，error:" + error);
            });
        }


    }


    /**
     * enable applies only to the vaccinator, village and count fields; name, area, address, owner,
     * phone and ID card stay editable in both modes. Counts are turned into text with "" + int, so
     * a zero count shows as "0".
     */
    private void setValueToComponent(boolean enable) {
        setTextLayoutValue(farmName, mBean.getFarmsName(), true);
        // The area line is the four names joined with no separator, e.g. "A" + "B" + "C" + "D"
        // gives "ABCD".
        setTextLayoutValue(farmArea, mBean.getProvince() + mBean.getCity() + mBean.getCounty() + mBean.getTown(), true);
        setTextLayoutValue(farmAddressDetails, mBean.getAddress(), true);
        setTextLayoutValue(farmOwner, mBean.getLinkman(), true);
        setTextLayoutValue(farmOwnerMobile, mBean.getPhone(), true);
        setTextLayoutValue(farmOwnerId, mBean.getIdcard(), true);
        setTextLayoutValue(immiName, mBean.getVacUserName(), enable);
        setTextLayoutSelectValue(village, mBean.getVillage(), enable);
        setTextLayoutValue(pig, "" + mBean.getPigScale(), enable);
        setTextLayoutValue(cow, "" + mBean.getOxScale(), enable);
        setTextLayoutValue(sheep, "" + mBean.getSheepScale(), enable);
        setTextLayoutValue(chicken, "" + mBean.getChickenScale(), enable);
        setTextLayoutValue(duck, "" + mBean.getDuckScale(), enable);
        setTextLayoutValue(goose, "" + mBean.getGooseScale(), enable);
        setTextLayoutValue(other, "" + mBean.getOtherScale(), enable);
    }


    private void setTextLayoutValue(TextColLayout layout, String value, boolean enable) {
        layout.setValue(MyTextUtil.checkText(value));
        layout.setEnable(enable);
    }

    private void setTextLayoutSelectValue(TextColForSelectLayout layout, String value, boolean enable) {
        layout.setValue(MyTextUtil.checkText(value));
        layout.setEnable(enable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has bound the views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * The layout resource used for this screen's content.
     */
    @Override
    public int getChildLayoutId() {
        return R.layout.activity_retail_farm_details;
    }
}

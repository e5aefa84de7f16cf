/*
 * Builds one immunisation record for a retail farm from a form of per-vaccine quantities and
 * per-species ear-mark selections. It checks the record against the farm's stock, then either
 * sends it through CRetailImmuneModel or, in offline mode, saves it locally through LitePal. All
 * steps share the immuneBean field: setDefaultValue fills login and farm data into it,
 * getOriginStock or setBreed loads the stock ceilings, onActivityResult writes the picker's
 * ear-mark lists back, and the submit click copies the form into it before checkNum runs. initView
 * must run first, since it binds the views, registers for events and creates the beans the other
 * calls write into. A REFRESH_RETAIL_IMMUNE event reruns the three loading steps until
 * onDestroyView unregisters.
 */
package com.mz.djt.ui.task.shda.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.bean.RetailBreedFileBean;
import com.mz.djt.bean.RetailImmuneBean;
import com.mz.djt.bean.RetailMarkBean;
import com.mz.djt.bean.RetailsFarmListItemBean;
import com.mz.djt.model.CRetailImmuneModel;
import com.mz.djt.model.RetailBreedFileModelImp;
import com.mz.djt.model.RetailDetailModel;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.material.earMark.EarMarkConstants;
import com.mz.djt.ui.material.earMark.choose.RetailEarMarkSelectActivity;
import com.mz.djt.ui.task.shda.CImmuneDetailsActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.EventBusUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.module_common.components.RadioDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

public class NewImmuneFragment extends BaseFragment {
    public static final String IMMUNE_FILE_ID = "immuneFileId";
    @BindView(R.id.remake)
    TextColLayout remake;
    @BindView(R.id.tv_swine_fever_quantity)
    EditText tvSwineFeverQuantity;
    @BindView(R.id.tv_mouth_illness_quantity)
    EditText tvMouthIllnessQuantity;
    @BindView(R.id.tv_ear_illness_quantity)
    EditText tvEarIllnessQuantity;
    @BindView(R.id.tv_cow_mouth_quantity)
    EditText tvCowMouthQuantity;
    @BindView(R.id.tv_sheep_mouth_quantity)
    EditText tvSheepMouthQuantity;
    @BindView(R.id.tv_sheep_ruminant_quantity)
    EditText tvSheepRuminantQuantity;
    @BindView(R.id.tv_chicken_flu_quantity)
    EditText tvChickenFluQuantity;
    @BindView(R.id.tv_newcastle_disease_quantity)
    EditText tvNewcastleDiseaseQuantity;
    @BindView(R.id.tv_duck_flu_quantity)
    EditText tvDuckFluQuantity;
    @BindView(R.id.tv_goose_flu_quantity)
    EditText tvGooseFluQuantity;
    @BindView(R.id.tv_other_quantity)
    EditText tvOtherQuantity;
    @BindView(R.id.tv_swine_fever_stock)
    TextView tvSwineFeverStock;
    @BindView(R.id.tv_mouth_illness_stock)
    TextView tvMouthIllnessStock;
    @BindView(R.id.tv_ear_illness_stock)
    TextView tvEarIllnessStock;
    @BindView(R.id.tv_cow_mouth_stock)
    TextView tvCowMouthStock;
    @BindView(R.id.tv_sheep_mouth_stock)
    TextView tvSheepMouthStock;
    @BindView(R.id.tv_sheep_ruminant_stock)
    TextView tvSheepRuminantStock;
    @BindView(R.id.tv_chicken_flu_stock)
    TextView tvChickenFluStock;
    @BindView(R.id.tv_newcastle_disease_stock)
    TextView tvNewcastleDiseaseStock;
    @BindView(R.id.tv_duck_flu_stock)
    TextView tvDuckFluStock;
    @BindView(R.id.tv_goose_flu_stock)
    TextView tvGooseFluStock;
    @BindView(R.id.tv_other_stock)
    TextView tvOtherStock;
    @BindView(R.id.tv_swine_fever_quantity_last)
    EditText tvSwineFeverQuantityLast;
    @BindView(R.id.tv_mouth_illness_quantity_last)
    EditText tvMouthIllnessQuantityLast;
    @BindView(R.id.tv_ear_illness_quantity_last)
    EditText tvEarIllnessQuantityLast;
    @BindView(R.id.tv_cow_mouth_quantity_last)
    EditText tvCowMouthQuantityLast;
    @BindView(R.id.tv_sheep_mouth_quantity_last)
    EditText tvSheepMouthQuantityLast;
    @BindView(R.id.tv_sheep_ruminant_quantity_last)
    EditText tvSheepRuminantQuantityLast;
    @BindView(R.id.tv_chicken_flu_quantity_last)
    EditText tvChickenFluQuantityLast;
    @BindView(R.id.tv_newcastle_disease_quantity_last)
    EditText tvNewcastleDiseaseQuantityLast;
    @BindView(R.id.tv_duck_flu_quantity_last)
    EditText tvDuckFluQuantityLast;
    @BindView(R.id.tv_goose_flu_quantity_last)
    EditText tvGooseFluQuantityLast;
    @BindView(R.id.tv_other_quantity_last)
    EditText tvOtherQuantityLast;
    @BindView(R.id.tv_swine_fever_add)
    EditText tvSwineFeverAdd;
    @BindView(R.id.tv_mouth_illness_add)
    EditText tvMouthIllnessAdd;
    @BindView(R.id.tv_ear_illness_add)
    EditText tvEarIllnessAdd;
    @BindView(R.id.tv_cow_mouth_add)
    EditText tvCowMouthAdd;
    @BindView(R.id.tv_sheep_mouth_add)
    EditText tvSheepMouthAdd;
    @BindView(R.id.tv_sheep_ruminant_add)
    EditText tvSheepRuminantAdd;
    @BindView(R.id.tv_chicken_flu_add)
    EditText tvChickenFluAdd;
    @BindView(R.id.tv_newcastle_disease_add)
    EditText tvNewcastleDiseaseAdd;
    @BindView(R.id.tv_duck_flu_add)
    EditText tvDuckFluAdd;
    @BindView(R.id.tv_goose_flu_add)
    EditText tvGooseFluAdd;
    @BindView(R.id.tv_other_add)
    EditText tvOtherAdd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_update_submit)
    Button btnUpdateSubmit;
    @BindView(R.id.pig_arrow)
    ImageView pigArrow;
    @BindView(R.id.ll_pig_mark)
    LinearLayout llPigMark;
    @BindView(R.id.cow_arrow)
    ImageView cowArrow;
    @BindView(R.id.ll_cow_mark)
    LinearLayout llCowMark;
    @BindView(R.id.sheep_arrow)
    ImageView sheepArrow;
    @BindView(R.id.ll_sheep_mark)
    LinearLayout llSheepMark;
    @BindView(R.id.tv_pig_mark_quantity)
    TextView tvPigMarkQuantity;
    @BindView(R.id.tv_cow_mark_quantity)
    TextView tvCowMarkQuantity;
    @BindView(R.id.tv_cow_mark_stock)
    TextView tvCowMarkStock;
    @BindView(R.id.tv_sheep_mark_quantity)
    TextView tvSheepMarkQuantity;
    @BindView(R.id.tnow_quantity)
    TextView tnowQuantity;
    @BindView(R.id.tv_title_stock)
    TextView tvTitleStock;
    Unbinder unbinder;
    Unbinder unbinder1;
    /**
     * Stock ceilings per species, zero until the online stock callback or setBreed fills them.
     * checkNum compares entered quantities and ear-mark counts against them, so while they are
     * still zero any positive quantity is rejected. oxScale plays the same role for cattle as the
     * fields named with Stock.
     */
    private int pigStock;
    private int oxScale;
    private int sheepStock;
    private int chickenStock;
    private int duckStock;
    private int gooseStock;
    private int otherStock;

    /**
     * Farm the record is for, taken from the "itemBean" argument or, failing that, from the
     * hosting RetailFarmAccountActivity. Its farmsId drives the per-vaccine stock request and the
     * defaults written into immuneBean.
     */
    private RetailsFarmListItemBean itemBean;
    /**
     * Record being edited and submitted. Its vaccine counts are overwritten from the form on each
     * submit click, and its ear-mark lists are replaced whenever the picker returns RESULT_OK.
     */
    private RetailImmuneBean immuneBean;
    private RetailImmuneBean lastItenBean;
    private RadioDialog mDialog;
    /**
     * Stock snapshot for the farm. The online stock callback fills it field by field, offline mode
     * replaces it with the stored row, and update hands it to CImmuneDetailsActivity.
     */
    private RetailBreedFileBean retailBreedFileBean;

    //是否可编辑
    private boolean enable;
    /**
     * Set only when the fragment has no "itemBean" argument. It then serves both as the source of
     * itemBean and as the context for the ear-mark picker intents.
     */
    private RetailFarmAccountActivity retailFarmAccountActivity;
    /**
     * Kept so later code can test again whether an "itemBean" argument was supplied; that test
     * chooses the picker context and what happens after a successful submit.
     */
    private Bundle bundle;

    /**
     * Binds views and registers for events before anything reads them, then works out the farm.
     * getArguments must be non-null, since the first test calls getParcelable on it. immuneBean is
     * created before setDefaultValue and getOriginStock because both write into it.
     * setDefaultValue runs before getOriginStock because the stock lookup reads farmsId back from
     * immuneBean, not from itemBean; setAllCount reads itemBean directly.
     */
    @Override
    public void initView(View root, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, root);
        EventBusUtil.register(this);
        bundle = getArguments();
        if (null != bundle.getParcelable("itemBean")) {
            itemBean = bundle.getParcelable("itemBean");
        } else {
            retailFarmAccountActivity = (RetailFarmAccountActivity) this.getBaseActivity();
            itemBean = retailFarmAccountActivity.getItemBean();
        }
        immuneBean = new RetailImmuneBean();
        retailBreedFileBean = new RetailBreedFileBean();
        // enable gates the submit click and the picker's markSelectable flag, and through
        // setComponentStatus it decides whether the quantity fields can be edited.
        enable = true;

        setAllCount();
        setDefaultValue(itemBean);
        getOriginStock();

    }

    /**
     * Requests the per-vaccine stock labels for the farm and shows a wait dialog until either
     * callback hides it. The success string is parsed into a HashMap, where Gson turns JSON
     * numbers into Double, so each value is cast to double and truncated with intValue; a value of
     * 35.0 shows as "35". Every one of the eleven keys read below must be present, because
     * unboxing a missing (null) value throws. The failure callback shows the error text as a
     * toast.
     */
    private void setAllCount() {
        mActivity.showWaitProgress("获取数据");
        RetailDetailModel.getInstance().getImmune(
                itemBean.getFarmsId(),
                s -> {
                    mActivity.hideWaitProgress();
                    // Views are unbound once onDestroyView has run.
                    if (tvSwineFeverStock == null) return;
                    Map<String, Object> map = GsonUtil.json2Obj(s, HashMap.class);
                    // Labels read keys exactly as written here: key "1" fills the pig
                    // foot-and-mouth label and key "2" the swine fever label, matching VacType1
                    // and VacType2 in the record.
                    tvSwineFeverStock.setText(Double.valueOf((double) map.get("2")).intValue() + "");
                    tvMouthIllnessStock.setText(Double.valueOf((double) map.get("1")).intValue() + "");
                    tvEarIllnessStock.setText(Double.valueOf((double) map.get("3")).intValue() + "");
                    tvCowMouthStock.setText(Double.valueOf((double) map.get("4")).intValue() + "");
                    tvSheepMouthStock.setText(Double.valueOf((double) map.get("5")).intValue() + "");
                    tvSheepRuminantStock.setText(Double.valueOf((double) map.get("6")).intValue() + "");
                    tvChickenFluStock.setText(Double.valueOf((double) map.get("7")).intValue() + "");
                    tvNewcastleDiseaseStock.setText(Double.valueOf((double) map.get("11")).intValue() + "");
                    tvDuckFluStock.setText(Double.valueOf((double) map.get("8")).intValue() + "");
                    tvGooseFluStock.setText(Double.valueOf((double) map.get("9")).intValue() + "");
                    tvOtherStock.setText(Double.valueOf((double) map.get("10")).intValue() + "");
                },
                s -> {
                    mActivity.hideWaitProgress();
                    mActivity.showToast(s);
                }
        );
    }

    /**
     * 填充免疫单默认值：登录人、养殖场信息及免疫类型
     */
    private void setDefaultValue(RetailsFarmListItemBean itemBean) {
        // Without login info the method stops here, leaving the date, user, farm fields, type and
        // ear-mark lists of immuneBean as they were. getOriginStock then reads whatever farmsId
        // immuneBean already held.
        if (ImApplication.getLoginInfo() == null) {
            this.getBaseActivity().showToast("用户信息获取失败");
            return;
        }
        // 登录人信息
        immuneBean.setImmDate(new Date().getTime());
        immuneBean.setVacUserId(ImApplication.getLoginInfo().getUserId());
        immuneBean.setVacUserName(ImApplication.getLoginInfo().getRealName());

        // 养殖场ID
        immuneBean.setFarmsId(itemBean.getFarmsId());
        // 所属养殖场
        immuneBean.setFarmsName(itemBean.getFarmsName());
        // 联系人
        immuneBean.setLinkman(itemBean.getLinkman());

        immuneBean.setPhone(itemBean.getPhone());
        // The month string from DateUtil.getMM is parsed as a number. Values below 6 give immune
        // type 1 and the rest give 2, so "05" yields 1 and "06" yields 2.
        if (Integer.valueOf(DateUtil.getMM(System.currentTimeMillis())) < 6) {
            immuneBean.setImmType(1);
        } else {
            immuneBean.setImmType(2);
        }

        immuneBean.setMakerUser(ImApplication.getLoginInfo().getRealName());
        // Fresh ArrayList instances are needed because the picker intents cast these lists to
        // ArrayList and checkNum calls size() on all three. Empty lists let a record with no ear
        // marks pass the count and cap checks. On a refresh this also drops the previous
        // selection, and the labels below are reset to 0 to match.
        immuneBean.setEarmarkPigList(new ArrayList<>());
        immuneBean.setEarmarkOxList(new ArrayList<>());
        immuneBean.setEarmarkSheepList(new ArrayList<>());
        tvPigMarkQuantity.setText("0");
        tvCowMarkQuantity.setText("0");
        tvSheepMarkQuantity.setText("0");
    }

    /**
     * Routes the five clickable views. Submit runs collectDataFromComponent, checkData and
     * checkNum in that order and stops at the first failure, then branches on
     * ImApplication.offlineMode. The update button opens the detail screen, and each ear-mark row
     * opens the picker for one species.
     */
    @OnClick({R.id.btn_submit, R.id.btn_update_submit,R.id.ll_pig_mark, R.id.ll_cow_mark, R.id.ll_sheep_mark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // While editing is disabled the submit click does nothing, not even validation.
                if (!enable) {
                    return;
                }
                collectDataFromComponent();
                if (!checkData()) return;

                if (!checkNum()) return;

                if(ImApplication.offlineMode){
                    // Offline branch: the record is flagged with offline value 2 and stored with
                    // LitePal instead of being sent, and the break skips submit.
                    immuneBean.setOffline(2);
                    // Each selected ear-mark number is deleted from the locally stored
                    // RetailMarkBean rows, one deleteAll per number, so a mark used in this record
                    // drops out of the local pool. A number with no matching row deletes nothing,
                    // and empty lists are skipped by the size checks.
                    if(immuneBean.getEarmarkPigList().size() > 0)
                    for(String s : immuneBean.getEarmarkPigList())
                        DataSupport.deleteAll(RetailMarkBean.class, "earmarkNumber = ?", s);
                    if(immuneBean.getEarmarkOxList().size() > 0)
                    for(String s : immuneBean.getEarmarkOxList())
                        DataSupport.deleteAll(RetailMarkBean.class, "earmarkNumber = ?", s);
                    if(immuneBean.getEarmarkSheepList().size() > 0)
                    for(String s : immuneBean.getEarmarkSheepList())
                        DataSupport.deleteAll(RetailMarkBean.class, "earmarkNumber = ?", s);
                    // Persists immuneBean in the local LitePal database; no server call is made in
                    // this branch.
                    immuneBean.save();
                    this.getBaseActivity().showToast("当前无网络，数据将暂存在本地");
                    if(!ImApplication.offlineMode)
                    {
                        EventBusUtil.post(new MessageEvent(EventTag.REFRESH_RETAIL_IMMUNE));
                        this.getBaseActivity().finishActivity();
                    }
                    break;
                }
                // Online path: submit returns at once and the outcome arrives in its callbacks.
                submit();
                break;
            case R.id.btn_update_submit:
                update();
                break;
            case R.id.ll_pig_mark:
                Intent intent1;
                // The picker is started from getBaseActivity when an "itemBean" argument exists
                // and from the stored host activity otherwise, the same test initView used to
                // choose where itemBean comes from.
                if (null != bundle.getParcelable("itemBean")) {
                    intent1 = new Intent(getBaseActivity(), RetailEarMarkSelectActivity.class);
                } else {
                    intent1 = new Intent(retailFarmAccountActivity, RetailEarMarkSelectActivity.class);
                }
                intent1.putExtra("markSelectable", enable);
                intent1.putExtra("initialMarkType", 1);
                // The current pig selection is passed in so the picker opens with it. The cast
                // relies on the list being one of the ArrayList instances set in setDefaultValue
                // or onActivityResult.
                intent1.putStringArrayListExtra("selectedMarks", (ArrayList<String>) immuneBean.getEarmarkPigList());
                // The pig, cow and sheep request codes go with initialMarkType 1, 2 and 3 and must
                // match the branches in onActivityResult.
                startActivityForResult(intent1, EarMarkConstants.REQUEST_PIG_MARKS);
                break;
            case R.id.ll_cow_mark:
                Intent intent2;
                if (null != bundle.getParcelable("itemBean")) {
                    intent2 = new Intent(getBaseActivity(), RetailEarMarkSelectActivity.class);
                } else {
                    intent2 = new Intent(retailFarmAccountActivity, RetailEarMarkSelectActivity.class);
                }
                intent2.putExtra("markSelectable", enable);
                intent2.putExtra("initialMarkType", 2);
                intent2.putStringArrayListExtra("selectedMarks", (ArrayList<String>) immuneBean.getEarmarkOxList());
                startActivityForResult(intent2, EarMarkConstants.REQUEST_COW_MARKS);
                break;
            case R.id.ll_sheep_mark:
                Intent intent3;
                if (null != bundle.getParcelable("itemBean")) {
                    intent3 = new Intent(getBaseActivity(), RetailEarMarkSelectActivity.class);
                } else {
                    intent3 = new Intent(retailFarmAccountActivity, RetailEarMarkSelectActivity.class);
                }
                intent3.putExtra("markSelectable", enable);
                intent3.putExtra("initialMarkType", 3);
                intent3.putStringArrayListExtra("selectedMarks", (ArrayList<String>) immuneBean.getEarmarkSheepList());
                startActivityForResult(intent3, EarMarkConstants.REQUEST_SHEEP_MARKS);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results leave the selections and labels untouched, and a
        // result without a "selectedMarks" extra does the same.
        if (Activity.RESULT_OK != resultCode) return;
        if (EarMarkConstants.REQUEST_PIG_MARKS == requestCode) {
            if (data.hasExtra("selectedMarks")) {
                ArrayList<String> selectedMarks = data.getStringArrayListExtra("selectedMarks");
                immuneBean.setEarmarkPigList(selectedMarks);
                // getStringArrayListExtra can return null, and in that case the label shows 0.
                if (null != immuneBean.getEarmarkPigList()) {
                    tvPigMarkQuantity.setText(immuneBean.getEarmarkPigList().size()+"");
                }
                else
                    tvPigMarkQuantity.setText("0");
            }
        } else if (EarMarkConstants.REQUEST_COW_MARKS == requestCode) {
            if (data.hasExtra("selectedMarks")) {
                ArrayList<String> selectedMarks = data.getStringArrayListExtra("selectedMarks");
                immuneBean.setEarmarkOxList(selectedMarks);
                if (null != immuneBean.getEarmarkOxList()) {
                    tvCowMarkQuantity.setText(immuneBean.getEarmarkOxList().size()+"");
                }
                else
                    tvCowMarkQuantity.setText("0");
            }
        } else if (EarMarkConstants.REQUEST_SHEEP_MARKS == requestCode) {
            if (data.hasExtra("selectedMarks")) {
                ArrayList<String> selectedMarks = data.getStringArrayListExtra("selectedMarks");
                immuneBean.setEarmarkSheepList(selectedMarks);
                if (null != immuneBean.getEarmarkSheepList()) {
                    tvSheepMarkQuantity.setText(immuneBean.getEarmarkSheepList().size()+"");
                }
                else
                    tvSheepMarkQuantity.setText("0");
            }
        }
    }

    /**
     * Copies the eleven quantity fields into the vaccine counts of immuneBean, each read through
     * getIntFromEdit so an empty field counts as 0. This overwrites the stock values
     * getOriginStock had placed in the same counts, so checkNum sees only what was typed.
     */
    private void collectDataFromComponent() {
        // 猪瘟
        int pigSwineFever = getIntFromEdit(tvSwineFeverQuantity);
        // 口蹄疫猪数量
        int pigMouthIllness = getIntFromEdit(tvMouthIllnessQuantity);
        // 蓝耳病数量
        int pigEarIllness = getIntFromEdit(tvEarIllnessQuantity);
        // 牛口蹄疫数量
        int cowMouthIllness = getIntFromEdit(tvCowMouthQuantity);
        // 羊口蹄疫数量
        int sheepMouthIllness = getIntFromEdit(tvSheepMouthQuantity);
        //小反刍数量
        int sheepRuminantIllness = getIntFromEdit(tvSheepRuminantQuantity);
        // 禽流感数量
        int chickenFlu = getIntFromEdit(tvChickenFluQuantity);
        // 鸡新城疫数量
        int newcastleDisease = getIntFromEdit(tvNewcastleDiseaseQuantity);
        // 鸭禽流感数量
        int duckFlu = getIntFromEdit(tvDuckFluQuantity);
        // 鹅流感数量
        int gooseFlu = getIntFromEdit(tvGooseFluQuantity);
        // 其他数量
        int otherIllness = getIntFromEdit(tvOtherQuantity);

        // VacType1 对应口蹄疫(猪)，VacType2 对应猪瘟
        immuneBean.setVacType1(pigMouthIllness);
        immuneBean.setVacType2(pigSwineFever);
        immuneBean.setVacType3(pigEarIllness);
        immuneBean.setVacType4(cowMouthIllness);
        immuneBean.setVacType5(sheepMouthIllness);
        immuneBean.setVacType6(sheepRuminantIllness);
        immuneBean.setVacType7(chickenFlu);
        // Newcastle disease is stored in VacType10, duck flu in VacType8, goose flu in VacType9
        // and the other vaccine in VacType11. setLastImmune and checkNum use the same pairing, so
        // moving one slot means changing all three places.
        immuneBean.setVacType10(newcastleDisease);
        immuneBean.setVacType8(duckFlu);
        immuneBean.setVacType9(gooseFlu);
        immuneBean.setVacType11(otherIllness);

        // 读取各项补充输入，结果暂未使用
        int vacType1Last = getIntFromEdit(tvSwineFeverAdd);     // 猪瘟
        int vacType2Last = getIntFromEdit(tvMouthIllnessAdd);   // 口蹄疫(猪)
        int vacType3Last = getIntFromEdit(tvEarIllnessAdd);     // 蓝耳病
        int vacType4Last = getIntFromEdit(tvCowMouthAdd);       // 口蹄疫(牛)
        int vacType5Last = getIntFromEdit(tvSheepMouthAdd);     // 口蹄疫（羊）
        int vacType6Last = getIntFromEdit(tvSheepRuminantAdd);  // 小反刍
        int vacType7Last = getIntFromEdit(tvChickenFluAdd);     // 鸡禽流感
        int vacType8Last = getIntFromEdit(tvNewcastleDiseaseAdd);// 鸡新城疫
        int vacType9Last = getIntFromEdit(tvDuckFluAdd);        // 鸭禽流感
        int vacType10Last = getIntFromEdit(tvGooseFluAdd);      // 鹅禽流感
        int vacType11Last = getIntFromEdit(tvOtherAdd); // 其他
    }

    private void collectLastDataFromComponent() {
        immuneBean = lastItenBean;
        // 猪瘟
        int pigSwineFever = getIntFromEdit(tvSwineFeverQuantityLast);
        // 口蹄疫猪数量
        int pigMouthIllness = getIntFromEdit(tvMouthIllnessQuantityLast);
        // 蓝耳病数量
        int pigEarIllness = getIntFromEdit(tvEarIllnessQuantityLast);
        // 牛口蹄疫数量
        int cowMouthIllness = getIntFromEdit(tvCowMouthQuantityLast);
        // 羊口蹄疫数量
        int sheepMouthIllness = getIntFromEdit(tvSheepMouthQuantityLast);
        //小反刍数量
        int sheepRuminantIllness = getIntFromEdit(tvSheepRuminantQuantityLast);
        // 禽流感数量
        int chickenFlu = getIntFromEdit(tvChickenFluQuantityLast);
        // 鸡新城疫数量
        int newcastleDisease = getIntFromEdit(tvNewcastleDiseaseQuantityLast);
        // 鸭禽流感数量
        int duckFlu = getIntFromEdit(tvDuckFluQuantityLast);
        // 鹅流感数量
        int gooseFlu = getIntFromEdit(tvGooseFluQuantityLast);
        // 其他数量
        int otherIllness = getIntFromEdit(tvOtherQuantityLast);
        // VacType1 对应口蹄疫(猪)，VacType2 对应猪瘟
        immuneBean.setVacType1(pigMouthIllness);
        immuneBean.setVacType2(pigSwineFever);
        immuneBean.setVacType3(pigEarIllness);
        immuneBean.setVacType4(cowMouthIllness);
        immuneBean.setVacType5(sheepMouthIllness);
        immuneBean.setVacType6(sheepRuminantIllness);
        immuneBean.setVacType7(chickenFlu);
        immuneBean.setVacType10(newcastleDisease);
        immuneBean.setVacType8(duckFlu);
        immuneBean.setVacType9(gooseFlu);
        immuneBean.setVacType11(otherIllness);
    }

    /**
     * Sends immuneBean through CRetailImmuneModel behind a wait dialog. Both callbacks hide the
     * dialog first. The failure callback shows the returned text as a toast and leaves the form as
     * it was, so the user can correct it and submit again.
     */
    private void submit() {
        this.getBaseActivity().showWaitProgress("提交");
        // 提交
        CRetailImmuneModel.getInstance().createRetailImmune(
                immuneBean,
                s -> {
                    this.getBaseActivity().hideWaitProgress();
                    this.getBaseActivity().showToast("提交成功");

                    // With an itemBean argument the fragment stays open and reloads stock and
                    // defaults for the next entry. Otherwise it posts event REFRESH_RETAIL_IMMUNE and closes the
                    // host.
                    if (null != bundle.getParcelable("itemBean")) {
                        setAllCount();
                        setDefaultValue(itemBean);
                        getOriginStock();
                        EventBusUtil.post(new MessageEvent(EventTag.REFRESH_RETAIL_IMMUNE));
                    } else {
                        // Event REFRESH_RETAIL_IMMUNE is what callRefresh listens for, so every registered
                        // NewImmuneFragment reloads.
                        EventBusUtil.post(new MessageEvent(EventTag.REFRESH_RETAIL_IMMUNE));
                        this.getBaseActivity().finishActivity();
                    }
                },
                s -> {
                    this.getBaseActivity().hideWaitProgress();
                    this.getBaseActivity().showToast(s);
                }
        );
    }

    /**
     * Opens CImmuneDetailsActivity with the current immuneBean under the extra name "farmsId" and
     * the stock snapshot from getOriginStock or setBreed. The counts of immuneBean at this point
     * hold the stock values from the online stock callback, or the typed values if a submit click
     * has copied them in since.
     */
    private void update() {
        Intent intent = new Intent(this.getBaseActivity(), CImmuneDetailsActivity.class);
        intent.putExtra("farmsId", immuneBean);
        intent.putExtra("retailBreedFileBean", retailBreedFileBean);
        startActivityForResult(intent, 111);
    }

    /**
     * EventBus calls this on the main thread, which the view updates in the three reload steps
     * need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callRefresh(MessageEvent messageEvent) {
        // Only event REFRESH_RETAIL_IMMUNE triggers a reload. It repeats the same three steps as initView, in the
        // same order.
        if (messageEvent.what == EventTag.REFRESH_RETAIL_IMMUNE) {
            setAllCount();
            setDefaultValue(itemBean);
            getOriginStock();
        }
    }

    /**
     * Offline counterpart of the online stock callback: shows a stored breed file in the read-only
     * previous-quantity fields and sets the stock ceilings. One scale feeds several fields. A pig
     * scale of 20 appears in all three pig vaccine fields and becomes pigStock, the ceiling for
     * VacType1 to VacType3 and for pig ear marks in checkNum.
     */
    private void setBreed(RetailBreedFileBean data) {
        // The previous-quantity fields are display only, and disabling them keeps the user from
        // typing into them.
        tvSwineFeverQuantityLast.setEnabled(false);
        tvMouthIllnessQuantityLast.setEnabled(false);
        tvEarIllnessQuantityLast.setEnabled(false);
        tvCowMouthQuantityLast.setEnabled(false);
        tvSheepMouthQuantityLast.setEnabled(false);
        tvSheepRuminantQuantityLast.setEnabled(false);
        tvChickenFluQuantityLast.setEnabled(false);
        tvNewcastleDiseaseQuantityLast.setEnabled(false);
        tvDuckFluQuantityLast.setEnabled(false);
        tvGooseFluQuantityLast.setEnabled(false);
        tvOtherQuantityLast.setEnabled(false);
        tvSwineFeverQuantityLast.setText(data.getPigScale()+"");
        tvMouthIllnessQuantityLast.setText(data.getPigScale()+"");
        tvEarIllnessQuantityLast.setText(data.getPigScale()+"");
        tvCowMouthQuantityLast.setText(data.getOxScale()+"");
        tvSheepMouthQuantityLast.setText(data.getSheepScale()+"");
        tvSheepRuminantQuantityLast.setText(data.getSheepScale()+"");
        tvChickenFluQuantityLast.setText(data.getChickenScale()+"");
        tvNewcastleDiseaseQuantityLast.setText(data.getChickenScale()+"");
        tvDuckFluQuantityLast.setText(data.getDuckScale()+"");
        tvGooseFluQuantityLast.setText(data.getGooseScale()+"");
        tvOtherQuantityLast.setText(data.getOtherScale()+"");

        pigStock= data.getPigScale();
        oxScale = data.getOxScale();
        sheepStock= data.getSheepScale();
        chickenStock = data.getChickenScale();
        duckStock = data.getDuckScale();
        gooseStock = data.getGooseScale();
        otherStock = data.getOtherScale();
    }

    /**
     * Shows the vaccine counts of a record in the read-only previous-quantity fields, using the
     * same slot-to-vaccine pairing as collectDataFromComponent. getOriginStock calls it with
     * immuneBean just after loading every count with the stock, so online these fields end up
     * showing the stock per vaccine.
     */
    private void setLastImmune(RetailImmuneBean data) {
        tvSwineFeverQuantityLast.setEnabled(false);
        tvMouthIllnessQuantityLast.setEnabled(false);
        tvEarIllnessQuantityLast.setEnabled(false);
        tvCowMouthQuantityLast.setEnabled(false);
        tvSheepMouthQuantityLast.setEnabled(false);
        tvSheepRuminantQuantityLast.setEnabled(false);
        tvChickenFluQuantityLast.setEnabled(false);
        tvNewcastleDiseaseQuantityLast.setEnabled(false);
        tvDuckFluQuantityLast.setEnabled(false);
        tvGooseFluQuantityLast.setEnabled(false);
        tvOtherQuantityLast.setEnabled(false);
        tvSwineFeverQuantityLast.setText(data.getVacType2() + "");//猪瘟
        tvMouthIllnessQuantityLast.setText(data.getVacType1() + "");//口蹄疫
        tvEarIllnessQuantityLast.setText(data.getVacType3() + "");//蓝耳病
        tvCowMouthQuantityLast.setText(data.getVacType4() + "");//口蹄疫（牛）
        tvSheepMouthQuantityLast.setText(data.getVacType5() + "");//口蹄疫（羊）
        tvSheepRuminantQuantityLast.setText(data.getVacType6() + "");//小反刍兽疫
        tvChickenFluQuantityLast.setText(data.getVacType7() + "");//鸡禽流感
        tvNewcastleDiseaseQuantityLast.setText(data.getVacType10() +"");//鸡新城疫
        tvDuckFluQuantityLast.setText(data.getVacType8() + "");//鸭禽流感
        tvGooseFluQuantityLast.setText(data.getVacType9() + "");//鹅禽流感
        tvOtherQuantityLast.setText(data.getVacType11() + "");//其他
    }

    /**
     * Loads the farm's stock by species. Offline it reads the stored RetailBreedFileBean rows for
     * the farmsId of immuneBean and uses the first; at least one row must exist, since get(0) on
     * an empty list throws. Online it asks RetailBreedFileModelImp and fills the ceilings, the
     * counts of immuneBean and retailBreedFileBean from the reply. A failure only shows a toast
     * and leaves the ceilings at their previous values.
     */
    private void getOriginStock() {
        if(ImApplication.offlineMode)
        {
            List<RetailBreedFileBean> retailBreedFileBeansDB
                    = DataSupport.where("farmsId = ?", String.valueOf(immuneBean.getFarmsId())).find(RetailBreedFileBean.class);
            // setValueToComponent resets the entry fields to 0 and applies the enabled state, then
            // setBreed fills the previous-quantity fields and ceilings.
            setValueToComponent();
            setBreed(retailBreedFileBeansDB.get(0));
            retailBreedFileBean = retailBreedFileBeansDB.get(0);
        }
        else
            new RetailBreedFileModelImp().getOriginStock(
                immuneBean.getFarmsId(),
                s -> {
                    // Gson parses the reply into a HashMap with Double values, so getIntFromMap
                    // casts and truncates each one and turns a missing key into 0.
                    Map<String, Object> map = GsonUtil.json2Obj(s, HashMap.class);

                    pigStock = getIntFromMap("pigScale", map);
                    // The counts carry the stock for a while so setLastImmune can display it. The
                    // submit click later replaces them with the typed quantities.
                    immuneBean.setVacType1(pigStock);
                    immuneBean.setVacType2(pigStock);
                    immuneBean.setVacType3(pigStock);

                    oxScale = getIntFromMap("oxScale", map);
                    immuneBean.setVacType4(oxScale);

                    sheepStock = getIntFromMap("sheepScale", map);
                    immuneBean.setVacType5(sheepStock);
                    immuneBean.setVacType6(sheepStock);

                    chickenStock = getIntFromMap("chickenScale", map);
                    immuneBean.setVacType7(chickenStock);
                    immuneBean.setVacType10(chickenStock);

                    duckStock = getIntFromMap("duckScale", map);
                    immuneBean.setVacType8(duckStock);

                    gooseStock = getIntFromMap("gooseScale", map);
                    immuneBean.setVacType9(gooseStock);

                    otherStock = getIntFromMap("otherScale", map);
                    immuneBean.setVacType11(otherStock);

                    // The snapshot is updated in place, so update can hand the latest stock to the
                    // detail screen.
                    retailBreedFileBean.setPigScale(pigStock);
                    retailBreedFileBean.setOxScale(oxScale);
                    retailBreedFileBean.setSheepScale(sheepStock);
                    retailBreedFileBean.setChickenScale(chickenStock);
                    retailBreedFileBean.setDuckScale(duckStock);
                    retailBreedFileBean.setGooseScale(gooseStock);
                    retailBreedFileBean.setOtherScale(otherStock);
                    // Fields and beans are updated before this check, and views are unbound after
                    // onDestroyView. Once the first bound view is null, only the display steps are
                    // skipped.
                    if (tvSwineFeverStock == null) return;
                    setValueToComponent();

                    setLastImmune(immuneBean);
                },
                s -> {
                    this.getBaseActivity().showToast(s);
                }
        );
    }

    /**
     * Returns 0 for a null map or for a missing or null value, and otherwise the Double cut to an
     * int: 12.0 gives 12 and 3.9 gives 3. A value that is not a Double, such as a string, makes
     * the cast throw.
     */
    private int getIntFromMap(String key, Map<String, Object> map) {
        if (map == null || map.get(key) == null)
            return 0;
        else
            return ((Double) (map.get(key))).intValue();
    }

    /**
     * Empty text counts as 0; otherwise the text is parsed with Integer.valueOf. "15" gives 15,
     * while text that is not an integer, such as "1.5", throws NumberFormatException.
     */
    private int getIntFromEdit(EditText obj) {
        String value = obj.getText().toString();
        if (TextUtils.isEmpty(value))
            return 0;
        else
            return Integer.valueOf(value);
    }

    private boolean checkData() {
        return true;
    }

    /**
     * Validates immuneBean against the stock ceilings in a fixed order and shows a toast for the
     * first failure only, returning false without reaching later checks. With pigStock 10 and a
     * swine fever quantity of 12, VacType2 is 12, so the second check fails and the immune-count
     * toast appears. Equal values pass, since a check fails only when the ceiling is strictly
     * below the count.
     */
    private boolean checkNum() {
        if (pigStock < immuneBean.getVacType1()) {
            getBaseActivity().showToast("免疫数不能超过存栏数");
            return false;
        }

        if (pigStock < immuneBean.getVacType2()) {
            getBaseActivity().showToast("免疫数不能超过存栏数");
            return false;
        }

        if (pigStock < immuneBean.getVacType3()) {
            getBaseActivity().showToast("免疫数不能超过存栏数");
            return false;
        }

        // Ear-mark counts are bounded by the same ceilings as the vaccine counts: 11 pig marks
        // against a pigStock of 10 fail here.
        if (pigStock < immuneBean.getEarmarkPigList().size()) {
            getBaseActivity().showToast("耳标数不能超过存栏数");
            return false;
        }

        if (oxScale < immuneBean.getEarmarkOxList().size()) {
            getBaseActivity().showToast("耳标数不能超过存栏数");
            return false;
        }

        if (oxScale < immuneBean.getVacType4()) {
            getBaseActivity().showToast("免疫数不能超过存栏数");
            return false;
        }

        if (sheepStock < immuneBean.getVacType5()) {
            getBaseActivity().showToast("免疫数不能超过存栏数");
            return false;
        }

        if (sheepStock < immuneBean.getEarmarkSheepList().size()) {
            getBaseActivity().showToast("耳标数不能超过存栏数");
            return false;
        }

        if (sheepStock < immuneBean.getVacType6()) {
            getBaseActivity().showToast("免疫数不能超过存栏数");
            return false;
        }

        // Chickens use one ceiling for both VacType7 and VacType10, as pigs do for their three
        // slots and sheep for VacType5 and VacType6.
        if (chickenStock < immuneBean.getVacType7()) {
            getBaseActivity().showToast("免疫数不能超过存栏数");
            return false;
        }

        if (chickenStock < immuneBean.getVacType10()) {
            getBaseActivity().showToast("免疫数不能超过存栏数");
            return false;
        }

        if (duckStock < immuneBean.getVacType8()) {
            getBaseActivity().showToast("免疫数不能超过存栏数");
            return false;
        }

        if (gooseStock < immuneBean.getVacType9()) {
            getBaseActivity().showToast("免疫数不能超过存栏数");
            return false;
        }

        if (otherStock < immuneBean.getVacType11()) {
            getBaseActivity().showToast("免疫数不能超过存栏数");
            return false;
        }

        // A record with all eleven counts at 0 is refused even if ear marks were chosen, since the
        // ear-mark lists are not part of this test.
        if(immuneBean.getVacType1() == 0 && immuneBean.getVacType2() == 0 && immuneBean.getVacType3() == 0
                && immuneBean.getVacType4() == 0 && immuneBean.getVacType5() == 0 && immuneBean.getVacType6() == 0
                && immuneBean.getVacType7() == 0 && immuneBean.getVacType8() == 0 && immuneBean.getVacType9() == 0
                && immuneBean.getVacType10() == 0 && immuneBean.getVacType11() == 0)
        {
            getBaseActivity().showToast("不能提交空单据");
            return false;
        }

        // Each species may carry at most 50 ear marks per record: 50 passes and 51 in any one list
        // fails. This check runs after the stock checks, so a list larger than the stock shows the
        // stock message first.
        if (immuneBean.getEarmarkSheepList().size() > 50 || immuneBean.getEarmarkOxList().size() > 50 || immuneBean.getEarmarkPigList().size() > 50) {
            getBaseActivity().showToast("单畜种每次免疫不能超过50");
            return false;
        }

        return true;
    }

    /**
     * Clears the eleven entry fields to 0 after each stock load, so a reload after submit starts
     * from an empty form, then applies the enabled state.
     */
    private void setValueToComponent() {
        tvSwineFeverQuantity.setText("" + 0);
        tvMouthIllnessQuantity.setText("" + 0);
        tvEarIllnessQuantity.setText("" + 0);
        tvCowMouthQuantity.setText("" + 0);
        tvSheepMouthQuantity.setText("" +0);
        tvSheepRuminantQuantity.setText("" +0);
        tvChickenFluQuantity.setText("" + 0);
        tvNewcastleDiseaseQuantity.setText("" + 0);
        tvDuckFluQuantity.setText("" + 0);
        tvGooseFluQuantity.setText("" + 0);
        tvOtherQuantity.setText("" + 0);
        setComponentStatus();
    }

    /**
     * When editing is off, the submit button is removed from the layout and the stock labels are
     * hidden but still take their space. The entry fields follow enable in both cases. The
     * previous-quantity fields are left alone here, since setBreed and setLastImmune disable them.
     */
    private void setComponentStatus() {
        if (!enable) {
            btnSubmit.setVisibility(View.GONE);
            tvSwineFeverStock.setVisibility(View.INVISIBLE);
            tvMouthIllnessStock.setVisibility(View.INVISIBLE);
            tvEarIllnessStock.setVisibility(View.INVISIBLE);
            tvCowMouthStock.setVisibility(View.INVISIBLE);
            tvSheepMouthStock.setVisibility(View.INVISIBLE);
            tvSheepRuminantStock.setVisibility(View.INVISIBLE);
            tvChickenFluStock.setVisibility(View.INVISIBLE);
            tvNewcastleDiseaseStock.setVisibility(View.INVISIBLE);
            tvDuckFluStock.setVisibility(View.INVISIBLE);
            tvGooseFluStock.setVisibility(View.INVISIBLE);
            tvOtherStock.setVisibility(View.INVISIBLE);
        }
        tvSwineFeverQuantity.setEnabled(enable);
        tvMouthIllnessQuantity.setEnabled(enable);
        tvEarIllnessQuantity.setEnabled(enable);
        tvCowMouthQuantity.setEnabled(enable);
        tvSheepMouthQuantity.setEnabled(enable);
        tvSheepRuminantQuantity.setEnabled(enable);
        tvChickenFluQuantity.setEnabled(enable);
        tvNewcastleDiseaseQuantity.setEnabled(enable);
        tvDuckFluQuantity.setEnabled(enable);
        tvGooseFluQuantity.setEnabled(enable);
        tvOtherQuantity.setEnabled(enable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind and register in initView. Leaving out the unregister would keep
        // delivering event REFRESH_RETAIL_IMMUNE to a fragment without views.
        unbinder.unbind();
        EventBusUtil.unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cimmune_details;
    }

}

/*
 * Shows a livestock immunization record as a form with one row per vaccine, each pairing the
 * farm's stock with an editable dose quantity, and three rows that open an ear-mark selector for
 * pigs, oxen and sheep. A record passed in the host activity's intent is shown read-only. A farm
 * passed instead starts a new editable record, filled from the logged-in user and the farm. For a
 * new record, every quantity defaults to the matching stock fetched from the server. The fields
 * `immuneBean` and `enable` are shared by every step. The ear-mark selector writes its lists back
 * into the bean through `onActivityResult`, and submitting copies the typed quantities into the
 * bean before saving it locally or sending it.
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
import com.mz.djt.bean.RetailImmuneBean;
import com.mz.djt.bean.RetailsFarmListItemBean;
import com.mz.djt.model.RetailBreedFileModelImp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.components.DivisionColLayout;
import com.mz.djt.ui.material.earMark.EarMarkConstants;
import com.mz.djt.ui.material.earMark.choose.RetailEarMarkSelectActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.module_common.components.RadioDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CImmuneDetailsFragment extends BaseFragment {
    /**
     * Intent extra key for a parcelable `RetailImmuneBean`. When present, the fragment shows that
     * record read-only instead of starting a new one.
     */
    public final static String IMMUNE_FILE_ID = "immuneFileId";
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_title_stock)
    TextView tvTitleStock;
    @BindView(R.id.tv_title_illness)
    TextView tvTitleIllness;
    @BindView(R.id.tv_swine_fever_stock)
    TextView tvSwineFeverStock;
    @BindView(R.id.tv_swine_fever_quantity)
    EditText tvSwineFeverQuantity;
    @BindView(R.id.tv_mouth_illness_stock)
    TextView tvMouthIllnessStock;
    @BindView(R.id.tv_mouth_illness_quantity)
    EditText tvMouthIllnessQuantity;
    @BindView(R.id.tv_ear_illness_stock)
    TextView tvEarIllnessStock;
    @BindView(R.id.tv_ear_illness_quantity)
    EditText tvEarIllnessQuantity;
    @BindView(R.id.tv_cow_mouth_stock)
    TextView tvCowMouthStock;
    @BindView(R.id.tv_cow_mouth_quantity)
    EditText tvCowMouthQuantity;
    @BindView(R.id.tv_sheep_mouth_stock)
    TextView tvSheepMouthStock;
    @BindView(R.id.tv_sheep_mouth_quantity)
    EditText tvSheepMouthQuantity;
    @BindView(R.id.tv_sheep_ruminant_stock)
    TextView tvSheepRuminantStock;
    @BindView(R.id.tv_sheep_ruminant_quantity)
    EditText tvSheepRuminantQuantity;
    @BindView(R.id.tv_chicken_flu_stock)
    TextView tvChickenFluStock;
    @BindView(R.id.tv_chicken_flu_quantity)
    EditText tvChickenFluQuantity;
    @BindView(R.id.tv_newcastle_disease_stock)
    TextView tvNewcastleDiseaseStock;
    @BindView(R.id.tv_newcastle_disease_quantity)
    EditText tvNewcastleDiseaseQuantity;
    @BindView(R.id.tv_duck_flu_stock)
    TextView tvDuckFluStock;
    @BindView(R.id.tv_duck_flu_quantity)
    EditText tvDuckFluQuantity;
    @BindView(R.id.tv_goose_flu_stock)
    TextView tvGooseFluStock;
    @BindView(R.id.tv_goose_flu_quantity)
    EditText tvGooseFluQuantity;
    @BindView(R.id.tv_other_stock)
    TextView tvOtherStock;
    @BindView(R.id.tv_other_quantity)
    EditText tvOtherQuantity;
    @BindView(R.id.dc_immune_msg)
    DivisionColLayout dcImmuneMsg;
    @BindView(R.id.pig_arrow)
    ImageView pigArrow;
    @BindView(R.id.ll_pig_mark)
    LinearLayout llPigMark;
    @BindView(R.id.tv_pig_mark_quantity)
    TextView tvPigMarkQuantity;
    @BindView(R.id.tv_pig_mark_stock)
    TextView tvPigMarkStock;
    @BindView(R.id.cow_arrow)
    ImageView cowArrow;
    @BindView(R.id.ll_cow_mark)
    LinearLayout llCowMark;
    @BindView(R.id.tv_cow_mark_quantity)
    TextView tvCowMarkQuantity;
    @BindView(R.id.tv_cow_mark_stock)
    TextView tvCowMarkStock;
    @BindView(R.id.sheep_arrow)
    ImageView sheepArrow;
    @BindView(R.id.ll_sheep_mark)
    LinearLayout llSheepMark;
    @BindView(R.id.tv_sheep_mark_quantity)
    TextView tvSheepMarkQuantity;
    @BindView(R.id.tv_sheep_mark_stock)
    TextView tvSheepMarkStock;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_swine_fever)
    LinearLayout llSwineFever;
    @BindView(R.id.ll_mouth_illness)
    LinearLayout llMouthIllness;
    @BindView(R.id.ll_ear_illness)
    LinearLayout llEarIllness;
    @BindView(R.id.ll_cow_mouth)
    LinearLayout llCowMouth;
    @BindView(R.id.ll_sheep_mouth)
    LinearLayout llSheepMouth;
    @BindView(R.id.ll_sheep_ruminant)
    LinearLayout llSheepRuminant;
    @BindView(R.id.ll_chicken_flu)
    LinearLayout llChickenFlu;
    @BindView(R.id.ll_newcastle_disease)
    LinearLayout llNewcastleDisease;
    @BindView(R.id.ll_duck_flu)
    LinearLayout llDuckFlu;
    @BindView(R.id.ll_goose_flu)
    LinearLayout llGooseFlu;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    /**
     * Set by `ButterKnife.bind` in `initView` and released in `onDestroyView`.
     */
    Unbinder unbinder;
    private Unbinder mUnbinder;
    /**
     * The record being shown or built. Default values, the stock response, ear-mark results and
     * the typed quantities are all written into this one object.
     */
    private RetailImmuneBean immuneBean;
    /**
     * True only for a new record that came with a farm. It gates the submit button, the
     * editability of the quantity fields and the selector's `markSelectable` extra.
     */
    private boolean enable;
    private RadioDialog mDialog;
    /**
     * Stock counts from the server response, shown in the stock column. Several vaccines share one
     * count: `pigStock` feeds three rows, and `sheepStock` and `chickenStock` feed two each. In
     * read-only mode these are never fetched and stay 0.
     */
    private int pigStock, oxScale, sheepStock, chickenStock, duckStock, gooseStock, otherStock;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cimmune_details;
    }

    /**
     * Binding must come first, because both branches write to bound views. Which branch runs
     * depends only on which extra the host activity's intent carries.
     */
    @Override
    public void initView(View view, Bundle data) {
        unbinder = ButterKnife.bind(this, view);
        Intent it = getBaseActivity().getIntent();
        if (it.hasExtra(IMMUNE_FILE_ID)) {
            immuneBean = it.getParcelableExtra(IMMUNE_FILE_ID);
            // A stored record is not editable, so `setValueToComponent` also hides the stock
            // column and the submit button here.
            enable = false;
            setValueToComponent();
            // The stock values were never loaded in this mode, so the stock header is blanked to
            // match the hidden stock column.
            tvTitleStock.setText("");
        } else {
            immuneBean = new RetailImmuneBean();
            // With neither extra, the fragment keeps an empty bean and `enable` stays false, so
            // submit does nothing and no stock is fetched.
            if (!it.hasExtra("retailFarmId")) return;
            RetailsFarmListItemBean bean = it.getParcelableExtra("retailFarmId");
            enable = true;
            // Order matters: `setDefaultValue` copies the farm id into the bean, and
            // `getOriginStock` reads it from there for its request.
            setDefaultValue(bean);
            getOriginStock();
        }
    }

    /**
     * Fills the fields a new record takes from the logged-in user and the chosen farm. If there is
     * no login info, it returns before setting anything, including the farm id and the mark lists.
     */
    private void setDefaultValue(RetailsFarmListItemBean bean) {
        if (ImApplication.getLoginInfo() == null)
            return;
        // The immunization date is the current time in epoch milliseconds.
        immuneBean.setImmDate(new Date().getTime());
        immuneBean.setVacUserId(ImApplication.getLoginInfo().getUserId());
        immuneBean.setVacUserName(ImApplication.getLoginInfo().getRealName());
        immuneBean.setFarmsId(bean.getFarmsId());
        immuneBean.setFarmsName(bean.getFarmsName());
        immuneBean.setLinkman(bean.getLinkman());
        immuneBean.setPhone(bean.getPhone());
        immuneBean.setImmType(1);
        immuneBean.setMakerUser(ImApplication.getLoginInfo().getRealName());

        // Start with empty `ArrayList`s so the selector receives a list and `setValueToComponent`
        // can show a count of 0.
        immuneBean.setEarmarkPigList(new ArrayList<>());
        immuneBean.setEarmarkOxList(new ArrayList<>());
        immuneBean.setEarmarkSheepList(new ArrayList<>());
    }


    /**
     * Handles the submit button and the three ear-mark rows. Each of the three mark rows opens the
     * selector.
     */
    @OnClick({R.id.date, R.id.type, R.id.btn_submit, R.id.ll_pig_mark, R.id.ll_cow_mark, R.id.ll_sheep_mark})
    public void onViewClicked(View view) {
        Intent it;
        switch (view.getId()) {
            case R.id.btn_submit:
                // A read-only record cannot be submitted.
                if (!enable) return;
                // Typed quantities exist only in the `EditText`s until this copies them into the
                // bean, so it must run before the check and the save.
                collectDataFromComponent();
                if (!checkData()) return;

                // A global offline flag picks between the bean's own `save()` and `submit()`.
                if (ImApplication.offlineMode) {
                    immuneBean.save();
                } else {
                    submit();
                }
                break;
            case R.id.ll_pig_mark:
                // All three mark rows open the same selector, with mark type 1 for pig, 2 for ox
                // and 3 for sheep. Each uses its own request code (REQUEST_PIG_MARKS,
                // REQUEST_COW_MARKS, REQUEST_SHEEP_MARKS) so results can be told apart.
                // "markSelectable" carries the current edit mode.
                it = new Intent(getBaseActivity(), RetailEarMarkSelectActivity.class);
                it.putExtra("markSelectable", enable);
                it.putExtra("initialMarkType", 1);
                // The cast requires the stored list to be an `ArrayList`. `setDefaultValue` and
                // `onActivityResult` both store one.
                it.putStringArrayListExtra("selectedMarks", (ArrayList<String>) immuneBean.getEarmarkPigList());
                startActivityForResult(it, EarMarkConstants.REQUEST_PIG_MARKS);
                break;
            case R.id.ll_cow_mark:
                it = new Intent(getBaseActivity(), RetailEarMarkSelectActivity.class);
                it.putExtra("markSelectable", enable);
                it.putExtra("initialMarkType", 2);
                it.putStringArrayListExtra("selectedMarks", (ArrayList<String>) immuneBean.getEarmarkOxList());
                startActivityForResult(it, EarMarkConstants.REQUEST_COW_MARKS);
                break;
            case R.id.ll_sheep_mark:
                it = new Intent(getBaseActivity(), RetailEarMarkSelectActivity.class);
                it.putExtra("markSelectable", enable);
                it.putExtra("initialMarkType", 3);
                it.putStringArrayListExtra("selectedMarks", (ArrayList<String>) immuneBean.getEarmarkSheepList());
                startActivityForResult(it, EarMarkConstants.REQUEST_SHEEP_MARKS);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selector leaves the previous selection. The returned list replaces it, and a
        // null list shows "0".
        if (Activity.RESULT_OK != resultCode || !data.hasExtra("selectedMarks")) return;
        // `requestCode` decides which species list the result replaces. For example, three pig
        // marks returned set `tvPigMarkQuantity` to "3".
        ArrayList<String> selectedMarks = data.getStringArrayListExtra("selectedMarks");
        if (EarMarkConstants.REQUEST_PIG_MARKS == requestCode) {
            immuneBean.setEarmarkPigList(selectedMarks);
            tvPigMarkQuantity.setText(selectedMarks != null ? selectedMarks.size() + "" : "0");
        } else if (EarMarkConstants.REQUEST_COW_MARKS == requestCode) {
            immuneBean.setEarmarkOxList(selectedMarks);
            tvCowMarkQuantity.setText(selectedMarks != null ? selectedMarks.size() + "" : "0");
        } else if (EarMarkConstants.REQUEST_SHEEP_MARKS == requestCode) {
            immuneBean.setEarmarkSheepList(selectedMarks);
            tvSheepMarkQuantity.setText(selectedMarks != null ? selectedMarks.size() + "" : "0");
        }
    }

    /**
     * Copies all eleven quantity fields into the bean. The numbering matches `getOriginStock` and
     * `setValueToComponent`: 8 is duck, 9 is goose and 10 is Newcastle disease, which differs from
     * the order of the rows. An empty field is stored as 0.
     */
    private void collectDataFromComponent() {
        int vacType1Qty = getIntFromEdit(tvSwineFeverQuantity);
        int vacType2Qty = getIntFromEdit(tvMouthIllnessQuantity);
        int vacType3Qty = getIntFromEdit(tvEarIllnessQuantity);
        int vacType4Qty = getIntFromEdit(tvCowMouthQuantity);
        int vacType5Qty = getIntFromEdit(tvSheepMouthQuantity);
        int vacType6Qty = getIntFromEdit(tvSheepRuminantQuantity);
        int vacType7Qty = getIntFromEdit(tvChickenFluQuantity);
        int vacType8Qty = getIntFromEdit(tvDuckFluQuantity);
        int vacType9Qty = getIntFromEdit(tvGooseFluQuantity);
        int vacType10Qty = getIntFromEdit(tvNewcastleDiseaseQuantity);
        int vacType11Qty = getIntFromEdit(tvOtherQuantity);

        immuneBean.setVacType1(vacType1Qty);
        immuneBean.setVacType2(vacType2Qty);
        immuneBean.setVacType3(vacType3Qty);
        immuneBean.setVacType4(vacType4Qty);
        immuneBean.setVacType5(vacType5Qty);
        immuneBean.setVacType6(vacType6Qty);
        immuneBean.setVacType7(vacType7Qty);
        immuneBean.setVacType8(vacType8Qty);
        immuneBean.setVacType9(vacType9Qty);
        immuneBean.setVacType10(vacType10Qty);
        immuneBean.setVacType11(vacType11Qty);
    }

    /**
     * Fetches the farm's stock by `immuneBean.getFarmsId()`. Each stock value becomes both the
     * displayed stock and the default dose quantity, so the form starts with every animal
     * vaccinated. For example, a `pigScale` of 120.0 sets `pigStock` and vaccine types 1, 2 and 3
     * to 120.
     */
    private void getOriginStock() {
        RetailBreedFileModelImp imp = new RetailBreedFileModelImp();
        imp.getOriginStock(immuneBean.getFarmsId(), response -> {
                    // Parsed into a raw `HashMap`, so each numeric value arrives as a `Double` and
                    // is converted by `getIntFromMap`.
                    Map<String, Double> map = GsonUtil.json2Obj(response, HashMap.class);
                    pigStock = getIntFromMap("pigScale", map);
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
                    // Vaccine type 10 (Newcastle disease) also defaults to the chicken stock.
                    immuneBean.setVacType10(chickenStock);
                    duckStock = getIntFromMap("duckScale", map);
                    immuneBean.setVacType8(duckStock);
                    gooseStock = getIntFromMap("gooseScale", map);
                    immuneBean.setVacType9(gooseStock);
                    otherStock = getIntFromMap("otherScale", map);
                    immuneBean.setVacType11(otherStock);
                    // New-record views are filled only here, once the response arrives, unless
                    // onDestroyView has already unbound them. A failed request shows its error.
                    if (tvSwineFeverStock == null) return;
                    setValueToComponent();
                }, error -> {
                    // The error callback passes its value straight to the activity's toast.
                    getBaseActivity().showToast(error);
                }
        );
    }

    // Gson parses JSON numbers into a raw map as Double
    private int getIntFromMap(String key, Map map) {
        // `intValue` truncates, so 12.7 gives 12. A key missing from the map makes the unboxing of
        // null throw a `NullPointerException`.
        return ((Double) map.get(key)).intValue();
    }

    /**
     * Reads a quantity field as an int. Blank text gives 0.
     */
    private int getIntFromEdit(EditText editText) {
        String quantityStr = editText.getText().toString();
        if (TextUtils.isEmpty(quantityStr)) return 0;
        // Text that is not a plain integer, or that exceeds the `int` range, makes
        // `Integer.valueOf` throw a `NumberFormatException`.
        return Integer.valueOf(quantityStr);
    }

    /**
     * Writes every stock and quantity to the views from the bean and the stock fields, then
     * applies the edit mode. It is called once at start for a stored record, and after the stock
     * response for a new one.
     */
    private void setValueToComponent() {
        tvSwineFeverStock.setText(pigStock + "");
        tvSwineFeverQuantity.setText(immuneBean.getVacType1() + "");
        tvMouthIllnessStock.setText(pigStock + "");
        tvMouthIllnessQuantity.setText(immuneBean.getVacType2() + "");
        tvEarIllnessStock.setText(pigStock + "");
        tvEarIllnessQuantity.setText(immuneBean.getVacType3() + "");
        // The mark counts are set only when a list exists. Otherwise the layout's own text stays.
        if (immuneBean.getEarmarkPigList() != null)
            tvPigMarkQuantity.setText(immuneBean.getEarmarkPigList().size() + "");

        tvCowMouthStock.setText(oxScale + "");
        tvCowMouthQuantity.setText(immuneBean.getVacType4() + "");
        if (immuneBean.getEarmarkOxList() != null)
            tvCowMarkQuantity.setText(immuneBean.getEarmarkOxList().size() + "");

        tvSheepMouthStock.setText(sheepStock + "");
        tvSheepMouthQuantity.setText(immuneBean.getVacType5() + "");
        tvSheepRuminantStock.setText(sheepStock + "");
        tvSheepRuminantQuantity.setText(immuneBean.getVacType6() + "");
        if (immuneBean.getEarmarkSheepList() != null)
            tvSheepMarkQuantity.setText(immuneBean.getEarmarkSheepList().size() + "");

        tvChickenFluStock.setText(chickenStock + "");
        tvChickenFluQuantity.setText(immuneBean.getVacType7() + "");
        tvNewcastleDiseaseStock.setText(chickenStock + "");
        tvNewcastleDiseaseQuantity.setText(immuneBean.getVacType10() + "");

        tvDuckFluStock.setText(duckStock + "");
        tvDuckFluQuantity.setText(immuneBean.getVacType8() + "");

        tvGooseFluStock.setText(gooseStock + "");
        tvGooseFluQuantity.setText(immuneBean.getVacType9() + "");

        tvOtherStock.setText(otherStock + "");
        tvOtherQuantity.setText(immuneBean.getVacType11() + "");
        setComponentStatus();
    }


    /**
     * In read-only mode, this hides the submit button and the stock column. `INVISIBLE` keeps each
     * stock view's space in the layout. The quantity fields are enabled or disabled in both modes.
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


    /**
     * `unbind` sets the bound view fields to null. The stock callback checks for that before
     * touching the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    private boolean checkData() {

        return true;
    }

    private void submit() {

    }
}

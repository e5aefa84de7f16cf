/*
 * Shows a list of vaccination records as expandable cards in a RecyclerView and collects edits to
 * the last card into one draft record. convert fills each card from its item and decides whether
 * the card is editable from the stored role, the list type and whether the item's times equals the
 * list size. On editable cards it wires option pickers, a date dialog and text watchers. Pickers
 * and the camera start through the owning fragment with request codes, and the results come back
 * through onActivityResult, the BackData callback, which writes into the draft and refreshes the
 * last row. addVaccinesBean then returns the data with the draft in place of the last record.
 */
package com.mz.djt.ui.archives.CowRecordCenter.adapter;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.VaccinesBean;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.archives.CowRecordCenter.CowRecordImmuneFragment;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 疫苗接种卡
 */
public class CowRecordImmuneAdapter extends BaseQuickAdapter<VaccinesBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener, CowRecordImmuneFragment.BackData {
    /**
     * Intent extra key under which the option list is handed to AreaChooseActivity; all four
     * pickers use it.
     */
    private static final String SELECT_TAG = "BreedArea";
    /**疾病类型*/
    private static final int ILL_TYPE = 101;
    /**疫苗类型*/
    private static final int VACCINE_TYPE = 102;
    /**使用方法*/
    private static final int USE_METHOD = 103;
    /**单位*/
    private static final int DRUG_UNIT = 104;
    /**
     * Used to launch pickers and the camera with startActivityForResult, so results arrive at the
     * fragment rather than at the hosting activity.
     */
    private CowRecordImmuneFragment fragment;
    /**
     * List type chosen by the caller: 2, 4 and 5 keep farm staff and managers from editing, and 1
     * and 3 give those roles add tiles on the last row's photo grids.
     */
    private int type;
    /**
     * Adapter position of the row whose add tile was last tapped, or -1 before any tap;
     * onActivityResult uses it to find that row's photo grid.
     */
    private int index = -1;
    /**
     * Reassigned on every convert call, so these hold the adapters of the most recently bound row;
     * each row's RecyclerView keeps the adapter it was given.
     */
    private ImageAdapter factoryAdapter, butchNumAdapter, photoAdapter;
    /**
     * Lists handed to the image adapters built for the last row; convert appends an add tile to a
     * grid only while its list is empty.
     */
    private List<PhotoItem> factoryList = new ArrayList<>();
    private List<PhotoItem> butchList = new ArrayList<>();
    private List<PhotoItem> photoList = new ArrayList<>();
    /**
     * Rebuilt in convert for each item with times above zero, with one entry per record and only
     * the last entry true.
     */
    private List<Boolean> isExpend;
    /**
     * Picked display names and their flags. Once a flag is set, convert shows the picked name on the last row
     * instead of the item's value and no longer copies that item field into the draft, so a rebind
     * does not undo the choice.
     */
    public String sick, vaccine, dates, way, unitss;
    /**
     * This class only ever sets these flags to true, so once a value is picked it stays shown on
     * the last row for the life of the adapter.
     */
    public boolean isSick = false, isVaccine = false, isDates = false, isWay = false, isUnitss = false;
    /**动物种类*/
    private int secondType;
    /**
     * Taken once when the adapter is built, so the date dialog always opens on that day rather
     * than on a date picked earlier.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Role code read once from preferences and parsed as an int; it is compared against RoleEnum
     * codes for editing, add tiles and camera access.
     */
    private int role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));

    /**
     * Registers itself as the child click listener. The type argument goes to the type field that
     * gates editing and add tiles.
     */
    public CowRecordImmuneAdapter(CowRecordImmuneFragment fragment, @LayoutRes int layoutResId, int type) {
        super(layoutResId);
        this.fragment = fragment;
        this.type = type;
        setOnItemChildClickListener(this);
    }

    /**
     * 动物种类
     *
     * @param secondType
     */
    public void setAnimalSecondType(int secondType) {
        // Chooses which illness and vaccine option lists the pickers offer; it stays 0 until this
        // is called, so it should be set before the user opens a picker.
        this.secondType = secondType;
    }

    /**
     * Single draft of the editable record. convert copies the last row's item fields into it, the pickers
     * and text watchers write into it, and addVaccinesBean puts it in place of the last record.
     */
    VaccinesBean vaccinesBean = new VaccinesBean();

    /**
     * Binds one card: it copies item fields into the view and into a bean, decides editability,
     * attaches editors when editable and sets up the three photo grids.
     */
    @Override
    protected void convert(BaseViewHolder helper, VaccinesBean item) {
        // Last row is decided by adapter position, not by item content; with three records only
        // position 2 counts.
        boolean isLastRow = helper.getAdapterPosition() == getItemCount() - 1;
        // Only the last row writes into the shared draft; other rows copy into a throwaway bean,
        // so binding earlier cards cannot overwrite the draft.
        final VaccinesBean vaccinesBean = isLastRow ? this.vaccinesBean : new VaccinesBean();
        final LinearLayout ll_cowRecordImmune_content = helper.getView(R.id.ll_cowRecordImmune_content);
        // Tapping the header toggles the body and swaps the arrow; the visibility set further down
        // in convert decides the starting state.
        helper.getView(R.id.ll_cowRecordImmune).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_cowRecordImmune_content.getVisibility() == View.VISIBLE) {
                    ll_cowRecordImmune_content.setVisibility(View.GONE);
                    helper.setBackgroundRes(R.id.iv_cowRecordImmune_arrow, R.drawable.bottom_jt);
                } else {
                    ll_cowRecordImmune_content.setVisibility(View.VISIBLE);
                    helper.setBackgroundRes(R.id.iv_cowRecordImmune_arrow, R.drawable.top_jt);
                }
            }
        });

        //次数
        TextColLayout tv_cowRecordImmune_num = helper.getView(R.id.tv_cowRecordImmune_num);
        // Times is shown as text and copied into the bean unchanged; it also drives the title and
        // the editability check below.
        tv_cowRecordImmune_num.setValue(String.valueOf(item.getTimes()));
        vaccinesBean.setTimes(item.getTimes());

        //县区
        TextColLayout tv_cowRecordImmune_area = helper.getView(R.id.tv_cowRecordImmune_area);
        // The numeric area is turned into a string key for the display-name lookup, while the bean
        // keeps the raw number.
        tv_cowRecordImmune_area.setValue(MapConstants.getBreedArea(String.valueOf(item.getArea())));
        vaccinesBean.setArea(item.getArea());

        TextColLayout tv_cowRecordImmune_livestockNum = helper.getView(R.id.tv_cowRecordImmune_livestockNum);
        tv_cowRecordImmune_livestockNum.setValue(item.getStable_number());
        vaccinesBean.setStable_number(item.getStable_number());

        //疾病类型
        TextColForSelectLayout tv_cowRecordImmune_sick = helper.getView(R.id.tv_cowRecordImmune_sick);
        // A picked illness replaces the item's value on the last row; the draft type was already
        // set in onActivityResult, so it is not copied again here.
        if (isSick == true && isLastRow) {
            tv_cowRecordImmune_sick.setValue(sick);
        } else {
            tv_cowRecordImmune_sick.setValue(MapConstants.getImmuneType(item.getType()));
            vaccinesBean.setType(item.getType());
        }
        //其他疾病类型
        TextColLayout tv_cowRecordImmune_sickOther = helper.getView(R.id.tv_cowRecordImmune_sickOther);
        // Type 999 reveals a free-text field holding other_type; the watcher attached later writes
        // edits of it into the bean.
        if (item.getType() == 999) {
            tv_cowRecordImmune_sickOther.setVisibility(View.VISIBLE);
            tv_cowRecordImmune_sickOther.setValue(item.getOther_type());
            vaccinesBean.setOther_type(item.getOther_type());
        } else {
            // A 999 picked on the last row keeps the field, as onActivityResult showed it.
            tv_cowRecordImmune_sickOther.setVisibility(isSick == true && isLastRow && vaccinesBean.getType() == 999 ? View.VISIBLE : View.GONE);
        }

        //疫苗类型
        TextColForSelectLayout tv_cowRecordImmune_vaccine = helper.getView(R.id.tv_cowRecordImmune_vaccine);
        if (isVaccine == true && isLastRow) {
            tv_cowRecordImmune_vaccine.setValue(vaccine);
        } else {
            tv_cowRecordImmune_vaccine.setValue(item.getVaccine_name());
            vaccinesBean.setVaccine_name(item.getVaccine_name());
            vaccinesBean.setVaccine_code(item.getVaccine_code());
        }
        //其他疫苗类型
        TextColLayout tv_cowRecordImmune_vaccineOther = helper.getView(R.id.tv_cowRecordImmune_vaccineOther);
        // For vaccine code 999 the vaccine name itself is shown in the free-text field, and text
        // typed there replaces the name in the bean.
        if (item.getVaccine_code() == 999) {
            tv_cowRecordImmune_vaccineOther.setVisibility(View.VISIBLE);
            tv_cowRecordImmune_vaccineOther.setValue(item.getVaccine_name());
            vaccinesBean.setVaccine_name(item.getVaccine_name());
        } else {
            tv_cowRecordImmune_vaccineOther.setVisibility(isVaccine == true && isLastRow && vaccinesBean.getVaccine_code() == 999 ? View.VISIBLE : View.GONE);
        }

        //日期
        TextColForSelectLayout tv_cowRecordImmune_date = helper.getView(R.id.tv_cowRecordImmune_date);
        // A picked date is shown as the string built in the dialog callback; otherwise the item's
        // millisecond date is formatted for display.
        if (isDates == true && isLastRow) {
            tv_cowRecordImmune_date.setValue(dates);
        } else {
            tv_cowRecordImmune_date.setValue(DateUtil.getYYYY_MM_DD(item.getDate()));
            vaccinesBean.setDate(item.getDate());
        }

        //天数
        TextColLayout tv_cowRecordImmune_day = helper.getView(R.id.tv_cowRecordImmune_day);
        // Days and dosage are ints shown with String.valueOf, so a missing value appears as 0
        // rather than empty.
        tv_cowRecordImmune_day.setValue(String.valueOf(item.getDays()));
        vaccinesBean.setDays(item.getDays());
        //方法
        TextColForSelectLayout tv_cowRecordImmune_way = helper.getView(R.id.tv_cowRecordImmune_way);
        if (isWay == true && isLastRow) {
            tv_cowRecordImmune_way.setValue(way);
        } else {
            // Method and unit codes are mapped to display names through MapConstants; the bean
            // keeps the codes.
            tv_cowRecordImmune_way.setValue(MapConstants.getUseMethod(item.getMethod()));
            vaccinesBean.setMethod(item.getMethod());
        }
        //剂量
        TextColLayout tv_cowRecordImmune_dosage = helper.getView(R.id.tv_cowRecordImmune_dosage);
        tv_cowRecordImmune_dosage.setValue(String.valueOf(item.getDrug_quantity()));
        vaccinesBean.setDrug_quantity(item.getDrug_quantity());
        //单位
        TextColForSelectLayout tv_cowRecordImmune_unit = helper.getView(R.id.tv_cowRecordImmune_unit);
        if (isUnitss == true && isLastRow) {
            tv_cowRecordImmune_unit.setValue(unitss);
        } else {
            tv_cowRecordImmune_unit.setValue(MapConstants.getUnitValue(item.getDrug_unit()));
            vaccinesBean.setDrug_unit(item.getDrug_unit());
        }
        //操作人员
        TextColLayout tv_cowRecordImmune_people = helper.getView(R.id.tv_cowRecordImmune_people);
        tv_cowRecordImmune_people.setValue(item.getOperator_name());
        vaccinesBean.setOperator_name(item.getOperator_name());

        RecyclerView factoryRecycler = helper.getView(R.id.rv_cowRecordImmune_factory);
        RecyclerView butchNumRecycler = helper.getView(R.id.rv_cowRecordImmune_butchNum);
        RecyclerView photoRecycler = helper.getView(R.id.rv_cowRecordImmune_photo);

        // Only records with times above zero get a title: times 1 to 3 each have their own label
        // and anything above 3 shares one, while 0 or less keeps the layout's title.
        if (item.getTimes() > 0) {
            isExpend = new ArrayList<>();
            for (int i = 0; i < getData().size(); i++) {
                isExpend.add(i, false);
                if (i == getData().size() - 1) {
                    isExpend.set(i, true);
                }
            }
            if (item.getTimes() == 1) {
                helper.setText(R.id.tv_cowRecordImmune_title, "一免");
            } else if (item.getTimes() == 2) {
                helper.setText(R.id.tv_cowRecordImmune_title, "二免");
            } else if (item.getTimes() == 3) {
                helper.setText(R.id.tv_cowRecordImmune_title, "三免");
            } else if (item.getTimes() > 3) {
                helper.setText(R.id.tv_cowRecordImmune_title, "其它");
            }

            if (isExpend.get(isExpend.size() - 1)) {
                //可编辑
                tv_cowRecordImmune_sick.setEnable(true);
                tv_cowRecordImmune_vaccine.setEnable(true);
                tv_cowRecordImmune_vaccineOther.setEnable(true);
                tv_cowRecordImmune_sickOther.setEnable(true);
                tv_cowRecordImmune_date.setEnable(true);
                tv_cowRecordImmune_way.setEnable(true);
                tv_cowRecordImmune_unit.setEnable(true);
                tv_cowRecordImmune_day.setEnable(true);
                tv_cowRecordImmune_dosage.setEnable(true);
                tv_cowRecordImmune_people.setEnable(true);
                ll_cowRecordImmune_content.setEnabled(false);
                ll_cowRecordImmune_content.setVisibility(View.VISIBLE);
                helper.setBackgroundRes(R.id.iv_cowRecordImmune_arrow, R.drawable.bottom_jt);
            } else {
                //不可编辑
                tv_cowRecordImmune_sick.setEnable(false);
                tv_cowRecordImmune_sickOther.setEnable(false);
                tv_cowRecordImmune_vaccine.setEnable(false);
                tv_cowRecordImmune_vaccineOther.setEnable(false);
                tv_cowRecordImmune_date.setEnable(false);
                tv_cowRecordImmune_way.setEnable(false);
                tv_cowRecordImmune_unit.setEnable(false);
                tv_cowRecordImmune_day.setEnable(false);
                tv_cowRecordImmune_dosage.setEnable(false);
                tv_cowRecordImmune_people.setEnable(false);
                ll_cowRecordImmune_content.setEnabled(true);
                ll_cowRecordImmune_content.setVisibility(View.GONE);
                helper.setBackgroundRes(R.id.iv_cowRecordImmune_arrow, R.drawable.top_jt);
            }
        }

        // Editability: official vets can never edit; other roles can edit only the record whose
        // times equals the list size, unless they are farm staff or managers viewing type 2, 4 or
        // 5. For example, with three records a non-vet can edit the one with times 3 when type is
        // 1.
        boolean isEnable;
        if (role != RoleEnum.OFFICIAL_VET.getRoleCode()) {
            if (item.getTimes() == getData().size()) {
                if ((role == RoleEnum.FARM_STAFF.getRoleCode() || role == RoleEnum.FARM_MANAGER.getRoleCode()) && (type == 2 || type == 4 || type == 5)) {
                    isEnable = false;
                } else {
                    isEnable = true;
                }
            } else {
                isEnable = false;
            }
        } else {
            isEnable = false;
        }

        // These calls set the final enabled state of every field from isEnable.
        tv_cowRecordImmune_sick.setEnable(isEnable);
        tv_cowRecordImmune_sickOther.setEnable(isEnable);
        tv_cowRecordImmune_vaccine.setEnable(isEnable);
        tv_cowRecordImmune_vaccineOther.setEnable(isEnable);
        tv_cowRecordImmune_date.setEnable(isEnable);
        tv_cowRecordImmune_way.setEnable(isEnable);
        tv_cowRecordImmune_unit.setEnable(isEnable);
        tv_cowRecordImmune_day.setEnable(isEnable);
        tv_cowRecordImmune_dosage.setEnable(isEnable);
        tv_cowRecordImmune_people.setEnable(isEnable);

        // Listeners are attached only to editable cards; pickers open AreaChooseActivity through
        // the fragment, so the choice comes back in onActivityResult under the matching request
        // code.
        if (isEnable) {
            tv_cowRecordImmune_sick.setOnClickListener(v -> {
                // The list depends on secondType, so different animal kinds get different illness
                // options.
                List<OptionItem> list = MapConstants.getAnimalIllnessList(secondType);
                Intent intnet = new Intent(mContext, AreaChooseActivity.class);
                intnet.putExtra(SELECT_TAG, (Serializable) list);
                fragment.startActivityForResult(intnet, ILL_TYPE);
            });

            tv_cowRecordImmune_vaccine.setOnClickListener(v -> {
                List<OptionItem> list = MapConstants.getAnimalVaccineList(secondType);
                Intent intnet = new Intent(mContext, AreaChooseActivity.class);
                intnet.putExtra(SELECT_TAG, (Serializable) list);
                fragment.startActivityForResult(intnet, VACCINE_TYPE);
            });

            // The dialog opens on the stored calendar day, and setMaxDate below keeps future days
            // from being picked.
            tv_cowRecordImmune_date.setOnClickListener(v -> {
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picker's month is zero-based, so month 2 is shown as 3; no zero
                        // padding is added.
                        tv_cowRecordImmune_date.setValue(year + "-" + (month + 1) + "-" + dayOfMonth);
                        // The deprecated Date constructor takes years since 1900 and a zero-based
                        // month and builds local midnight; only the millisecond value goes into
                        // the bean.
                        long dateLong = new Date(year - 1900, month, dayOfMonth, 0, 0, 0).getTime();
                        vaccinesBean.setDate(dateLong);
                    }
                }, year, month, day);
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();
            });

            tv_cowRecordImmune_way.setOnClickListener(v -> {
                List<OptionItem> list = MapConstants.getUseMethodList();
                Intent intnet = new Intent(mContext, AreaChooseActivity.class);
                intnet.putExtra("title", "方法");
                intnet.putExtra(SELECT_TAG, (Serializable) list);
                fragment.startActivityForResult(intnet, USE_METHOD);
            });

            // The unit options are built here as two fixed entries instead of coming from
            // MapConstants; their type strings are parsed to ints in onActivityResult.
            tv_cowRecordImmune_unit.setOnClickListener(v -> {
                List<OptionItem> labelList = new ArrayList<>();
                OptionItem optionItem1 = new OptionItem("5", "毫升");
                OptionItem optionItem2 = new OptionItem("6", "头份");
                labelList.add(optionItem1);
                labelList.add(optionItem2);
                Intent intent = new Intent(mContext, AreaChooseActivity.class);
                intent.putExtra("title", "单位");
                intent.putExtra(SELECT_TAG, (Serializable) labelList);
                fragment.startActivityForResult(intent, DRUG_UNIT);
            });

            //天数
            tv_cowRecordImmune_day.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int num = 0;
                    String daysText = s.toString();
                    if (!TextUtils.isEmpty(daysText)) {
                        num = Integer.valueOf(daysText);
                    }
                    if (num == item.getDays()) {
                        return;
                    }
                    item.setDays(num);
                    vaccinesBean.setDays(num);
                }
            });
            //其他疾病类型
            tv_cowRecordImmune_sickOther.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes only to the bean and not to the item, so the item keeps its earlier
                    // other_type.
                    vaccinesBean.setOther_type(s.toString());
                }
            });
            //疫苗名称
            tv_cowRecordImmune_vaccineOther.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Overwrites the vaccine name set by the picker, so for code 999 the typed
                    // text is what the draft keeps.
                    vaccinesBean.setVaccine_name(s.toString());
                }
            });
            //剂量
            tv_cowRecordImmune_dosage.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Handles empty text and unchanged values the same way as the days watcher:
                    // empty gives 0, and a value equal to the item's returns without writing.
                    int num = 0;
                    String dosageText = s.toString();
                    if (!TextUtils.isEmpty(dosageText)) {
                        num = Integer.valueOf(dosageText);
                    }
                    if (num == item.getDrug_quantity()) {
                        return;
                    }
                    item.setDrug_quantity(num);
                    vaccinesBean.setDrug_quantity(num);
                }
            });

            tv_cowRecordImmune_people.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit, including clearing the field, is written to both the item and
                    // the draft.
                    String people = s.toString();
                    item.setOperator_name(people);
                    vaccinesBean.setOperator_name(people);
                }
            });
        }
        // Editable cards start expanded and the others collapsed; the header listener toggles from
        // this state.
        if (isEnable) {
            helper.getView(R.id.iv_cowRecordImmune_arrow).setBackgroundResource(R.drawable.top_jt);
            ll_cowRecordImmune_content.setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_cowRecordImmune_arrow).setBackgroundResource(R.drawable.bottom_jt);
            ll_cowRecordImmune_content.setVisibility(View.GONE);
        }

        // Same test as isLastRow; long-press deletion is allowed only when it is true.
        boolean isLast = (helper.getAdapterPosition() == getItemCount() - 1) ? true : false;
        // Empty adapters are the default for cards without images, so every grid gets an adapter.
        factoryAdapter = new ImageAdapter(mContext, new ArrayList<PhotoItem>());
        butchNumAdapter = new ImageAdapter(mContext, new ArrayList<PhotoItem>());
        photoAdapter = new ImageAdapter(mContext, new ArrayList<PhotoItem>());
        //厂家
        if (item.getManufacturerList() != null && item.getManufacturerList().size() > 0) {
            List<PhotoItem> lists = new ArrayList<>();
            for (String url : item.getManufacturerList()) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(url);
                photoItem.setItemType(1);
                lists.add(photoItem);
            }
            factoryAdapter = new ImageAdapter(mContext, factoryList);
            factoryAdapter.setNewData(lists);
        }
        //批次
        if (item.getBatchList() != null && item.getBatchList().size() > 0) {
            List<PhotoItem> lists = new ArrayList<>();
            for (String url : item.getBatchList()) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(url);
                photoItem.setItemType(1);
                lists.add(photoItem);
            }
            butchNumAdapter = new ImageAdapter(mContext, butchList);
            butchNumAdapter.setNewData(lists);
        }

        //照片
        if (item.getCowPhoto() != null && item.getCowPhoto().size() > 0) {
            List<PhotoItem> lists = new ArrayList<>();
            for (String url : item.getCowPhoto()) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(url);
                photoItem.setItemType(1);
                lists.add(photoItem);
            }
            photoAdapter = new ImageAdapter(mContext, photoList);
            photoAdapter.setNewData(lists);
        }

        //新增适配器
        if ((type == 3 || type == 1) && helper.getAdapterPosition() == getItemCount() - 1 && (role == RoleEnum.FARM_STAFF.getRoleCode() || role == RoleEnum.FARM_MANAGER.getRoleCode())) {
            PhotoItem photoItem1 = new PhotoItem();
            photoItem1.setItemType(2);
            factoryAdapter = new ImageAdapter(mContext, factoryList);
            butchNumAdapter = new ImageAdapter(mContext, butchList);
            photoAdapter = new ImageAdapter(mContext, photoList);
            if (factoryList.isEmpty()) factoryAdapter.addData(photoItem1);
            if (butchList.isEmpty()) butchNumAdapter.addData(photoItem1);
            if (photoList.isEmpty()) photoAdapter.addData(photoItem1);
        }

        // The numbers 1000, 999 and 998 tell the grids apart: they are the camera request codes
        // and also pick the draft list that a deletion edits.
        initImgAdapter(factoryRecycler, factoryAdapter, 1000, helper.getAdapterPosition(), isLast);
        initImgAdapter(butchNumRecycler, butchNumAdapter, 999, helper.getAdapterPosition(), isLast);
        initImgAdapter(photoRecycler, photoAdapter, 998, helper.getAdapterPosition(), isLast);
    }

    /**
     * Sets up one photo grid with four columns and handles taps and long presses. The final
     * parameters are captured so the handlers know the row position, which draft list is meant and
     * whether deletion is allowed.
     */
    private void initImgAdapter(RecyclerView imgRecycler, ImageAdapter adapter, final int type, final int position, final boolean isLast) {
        imgRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        imgRecycler.setHasFixedSize(true);
        imgRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position1) {
                // View type 2 is the add tile and type 1 an image; other types are ignored.
                switch (adapter1.getItemViewType(position1)) {
                    case 2:
                        // The row is remembered before the camera opens so the result can be put
                        // in the same card; roles other than farm staff and managers store the
                        // index but open nothing.
                        index = position;
                        if (role == RoleEnum.FARM_STAFF.getRoleCode() || role == RoleEnum.FARM_MANAGER.getRoleCode()) {
                            Intent intent = new Intent(mContext, CameraActivity.class);
                            fragment.startActivityForResult(intent, type);
                        }
                        break;
                    case 1:
                        // The viewer gets only image URLs, starting at the tapped index; photos
                        // are inserted before the add tile, so those indexes line up with the
                        // list.
                        List<PhotoItem> datas = adapter1.getData();
                        List<String> paths = new ArrayList<>();
                        for (PhotoItem photoItem : datas) {
                            if (photoItem.getItemType() == 1) {
                                paths.add(photoItem.getUrl());
                            }
                        }
                        new PhotosShowDialog(mContext, paths, position1).show();
                        break;
                }
            }
        });

        // Returns false on rows other than the last, leaving the press unhandled there; on the
        // last row a press on an image asks for confirmation before deleting.
        adapter.setOnItemLongClickListener((adapter1, view, position1) -> {
            if (!isLast) {
                return false;
            }
            if (adapter1.getItemViewType(position1) == 1) {
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same index is removed from the grid and from the draft list picked
                        // by the request code; for example, deleting the second photo removes
                        // index 1 from both.
                        adapter1.remove(position1);
                        if (1000 == type) {
                            if (vaccinesBean.getManufacturerList() != null) vaccinesBean.getManufacturerList().remove(position1);
                        } else if (999 == type) {
                            if (vaccinesBean.getBatchList() != null) vaccinesBean.getBatchList().remove(position1);
                        } else {
                            if (vaccinesBean.getCowPhoto() != null) vaccinesBean.getCowPhoto().remove(position1);
                        }
                    }
                }).show();

            }
            return true;
        });
    }

    /**
     * Puts the draft in place of the last element of the adapter's data list and returns that
     * list. It expects at least one record and should be called once editing is finished.
     */
    public List<VaccinesBean> addVaccinesBean() {
        List<VaccinesBean> data = getData();
        data.set(getData().size() - 1, vaccinesBean);
        return data;
    }

    /**
     * Handles camera results by request code first, then option-picker results under extra "Q".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            // The camera reports success through the isSuccess extra; the image URL comes in the
            // result extra.
            boolean isSuccess = data.getBooleanExtra("isSuccess", false);
            if (isSuccess) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(data.getStringExtra("result"));
                photoItem.setItemType(1);


                // The row is found through the stored index; its grid adapter gets the photo at
                // size - 1, so the add tile stays last. For example, a grid holding only the tile
                // gets the photo at 0, and the tile moves to 1.
                RecyclerView recyclerView = getRecyclerView().getLayoutManager().findViewByPosition(index).findViewById(R.id.rv_cowRecordImmune_factory);

                ((ImageAdapter) recyclerView.getAdapter()).addData(((ImageAdapter) recyclerView.getAdapter()).getData().size() - 1, photoItem);
                // The draft list is created on the first photo and appended to after that, keeping
                // its order in step with the grid.
                if (vaccinesBean.getManufacturerList() != null) {
                    vaccinesBean.getManufacturerList().add(data.getStringExtra("result"));
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(data.getStringExtra("result"));
                    vaccinesBean.setManufacturerList(list);
                }
            }
            return;
        } else if (requestCode == 999) {
            boolean isSuccess = data.getBooleanExtra("isSuccess", false);
            if (isSuccess) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(data.getStringExtra("result"));
                photoItem.setItemType(1);

                // Same steps as the manufacturer branch, using the batch grid and the draft's
                // batch list.
                RecyclerView recyclerView = getRecyclerView().getLayoutManager().findViewByPosition(index).findViewById(R.id.rv_cowRecordImmune_butchNum);
                ((ImageAdapter) recyclerView.getAdapter()).addData(((ImageAdapter) recyclerView.getAdapter()).getData().size() - 1, photoItem);
                if (vaccinesBean.getBatchList() != null) {
                    vaccinesBean.getBatchList().add(data.getStringExtra("result"));
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(data.getStringExtra("result"));
                    vaccinesBean.setBatchList(list);
                }
            }
            return;
        } else if (requestCode == 998) {
            boolean isSuccess = data.getBooleanExtra("isSuccess", false);
            if (isSuccess) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(data.getStringExtra("result"));
                photoItem.setItemType(1);
                // Same steps again, for the animal photo grid and the draft's photo list.
                RecyclerView recyclerView = getRecyclerView().getLayoutManager().findViewByPosition(index).findViewById(R.id.rv_cowRecordImmune_photo);
                ((ImageAdapter) recyclerView.getAdapter()).addData(((ImageAdapter) recyclerView.getAdapter()).getData().size() - 1, photoItem);
                if (vaccinesBean.getCowPhoto() != null) {
                    vaccinesBean.getCowPhoto().add(data.getStringExtra("result"));
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(data.getStringExtra("result"));
                    vaccinesBean.setCowPhoto(list);
                }
            }
            return;
        }

        // A missing selection is ignored, leaving the draft and views as they were.
        OptionItem item = (OptionItem) data.getSerializableExtra("Q");
        if (item == null) {
            return;
        }
        switch (requestCode) {
            case ILL_TYPE:
                //疾病类型
                vaccinesBean.setType(Integer.valueOf(item.getType()));
                // getViewByPosition returns null when the last row is not bound; the flag and name
                // set below make the next bind show the choice anyway.
                TextColForSelectLayout tv_cowRecordImmune_sick = (TextColForSelectLayout) getViewByPosition(getData().size() - 1, R.id.tv_cowRecordImmune_sick);
                if (tv_cowRecordImmune_sick != null) {
                    tv_cowRecordImmune_sick.setValue(item.getName());
                }
                isSick = true;
                sick = item.getName();
                TextColLayout tv_cowRecordImmune_sickOther = (TextColLayout) getViewByPosition(getData().size() - 1, R.id.tv_cowRecordImmune_sickOther);
                // Picking 999 shows the free-text field at once and any other choice hides it;
                // convert keeps that state on later binds through isSick.
                if (item.getType().equals("999")) {
                    tv_cowRecordImmune_sickOther.setVisibility(View.VISIBLE);
                } else {
                    tv_cowRecordImmune_sickOther.setVisibility(View.GONE);
                }
                break;
            case VACCINE_TYPE:
                //疫苗类型
                vaccinesBean.setVaccine_name(item.getName());
                // Name and code both go into the draft; for code 999 the free-text field shown
                // below later overwrites the name.
                vaccinesBean.setVaccine_code(Integer.parseInt(item.getType()));
                TextColForSelectLayout tv_cowRecordImmune_vaccine = (TextColForSelectLayout) getViewByPosition(getData().size() - 1, R.id.tv_cowRecordImmune_vaccine);
                if (tv_cowRecordImmune_vaccine != null) {
                    tv_cowRecordImmune_vaccine.setValue(item.getName());
                }
                isVaccine = true;
                vaccine = item.getName();
                TextColLayout tv_cowRecordImmune_vaccineOther = (TextColLayout) getViewByPosition(getData().size() - 1, R.id.tv_cowRecordImmune_vaccineOther);
                if (item.getType().equals("999")) {
                    tv_cowRecordImmune_vaccineOther.setVisibility(View.VISIBLE);
                } else {
                    tv_cowRecordImmune_vaccineOther.setVisibility(View.GONE);
                }
                break;
            case USE_METHOD:
                //使用方法
                vaccinesBean.setMethod(Integer.valueOf(item.getType()));
                TextColForSelectLayout tv_cowRecordImmune_way = (TextColForSelectLayout) getViewByPosition(getData().size() - 1, R.id.tv_cowRecordImmune_way);
                if (tv_cowRecordImmune_way != null) {
                    tv_cowRecordImmune_way.setValue(item.getName());
                }
                isWay = true;
                way = item.getName();
                break;
            case DRUG_UNIT:
                //单位
                vaccinesBean.setDrug_unit(Integer.valueOf(item.getType()));
                TextColForSelectLayout tv_cowRecordImmune_unit = (TextColForSelectLayout) getViewByPosition(getData().size() - 1, R.id.tv_cowRecordImmune_unit);
                if (tv_cowRecordImmune_unit != null) {
                    tv_cowRecordImmune_unit.setValue(item.getName());
                }
                isUnitss = true;
                unitss = item.getName();
                break;
        }
    }

    /**
     * Required by the OnItemChildClickListener interface that the constructor registers.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}

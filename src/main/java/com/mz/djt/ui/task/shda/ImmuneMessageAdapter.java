/*
 * Binds each immunization round of a retail immune file to an expandable card row, and makes the
 * last round editable for a village-vet user. convert fills the card's fields and two photo grids
 * from a VaccinesBean. On an editable row it also attaches pickers that launch AreaChooseActivity
 * or CameraActivity through the host activity, plus text watchers that write typed values straight
 * into the bean. Picker and camera results return through onActivityResult, which always updates
 * the last bean in the list and then calls notifyItemChanged so that convert redraws that row from
 * the bean. The host context must be a BaseActivity, and an ImmuneFileDetailsActivity once a photo
 * grid is clicked.
 */
package com.mz.djt.ui.task.shda;

import android.app.DatePickerDialog;
import android.content.Intent;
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
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.bean.RetailImmuneFileDetailsBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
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
 * Each row is one VaccinesBean, the data behind one immunization round; the BackData interface is
 * how this adapter receives activity results.
 */
public class ImmuneMessageAdapter extends BaseQuickAdapter<RetailImmuneFileDetailsBean.VaccinesBean, BaseViewHolder> implements ImmuneFileDetailsActivity.BackData {

    /**
     * Intent extra key under which the option list is handed to AreaChooseActivity.
     */
    private static final String SELECT_TAG = "BreedArea";
    /**
     * Request codes for the four option pickers; onActivityResult switches on these together with
     * 444 and 555 for the two photo grids.
     */
    private static final int ILL_TYPE = 666;
    private static final int IMMUNE_TYPE = 777;
    private static final int USE_METHOD = 888;
    private static final int DRUG_UNIT = 999;

    private ImageAdapter mFactoryAdapter;
    private ImageAdapter mBatchAdapter;

    /**
     * Selects which illness and vaccine option lists MapConstants returns; it stays 0 until
     * setAnimalSecondType is called, so set it before any picker opens.
     */
    private int secondType;

    void setAnimalSecondType(int animalSecondType) {
        this.secondType = animalSecondType;
    }

    ImmuneMessageAdapter() {
        super(R.layout.item_retail_immune);
    }

    @Override
    protected void convert(BaseViewHolder helper, RetailImmuneFileDetailsBean.VaccinesBean item) {
        // Tapping the group header toggles the details container, but the end of convert resets
        // its visibility on every bind.
        LinearLayout container = helper.getView(R.id.content_container);
        helper.getView(R.id.group).setOnClickListener(v -> {
            if (container.getVisibility() == View.VISIBLE) {
                container.setVisibility(View.GONE);
            } else {
                container.setVisibility(View.VISIBLE);
            }
        });

        // Header text is the round number followed by "免", so a bean with times 2 shows "2免".
        helper.setText(R.id.division_text, item.getTimes() + "免");

        TextColForSelectLayout illType = helper.getView(R.id.ill_type);
        TextColLayout otherIll = helper.getView(R.id.other_ill);
        TextColForSelectLayout vaccineType = helper.getView(R.id.vaccine_type);
        TextColLayout otherVaccine = helper.getView(R.id.other_vaccine);
        TextColForSelectLayout date = helper.getView(R.id.date);
        TextColLayout days = helper.getView(R.id.days);
        TextColLayout quantity = helper.getView(R.id.quantity);
        TextColForSelectLayout method = helper.getView(R.id.method);
        TextColLayout drugQuantity = helper.getView(R.id.drug_quantity);
        TextColForSelectLayout unit = helper.getView(R.id.unit);
        RecyclerView factory = helper.getView(R.id.factory);
        RecyclerView batch = helper.getView(R.id.batch);
        TextColLayout people = helper.getView(R.id.people);

        // A null URL list gives an empty grid; item type 1 marks a real photo, as opposed to the
        // type 2 add button appended below.
        final List<PhotoItem> factoryList = new ArrayList<>();
        if (item.getManufacturer() != null) {
            for (String url : item.getManufacturer()) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setItemType(1);
                photoItem.setUrl(url);
                factoryList.add(photoItem);
            }
        }

        final List<PhotoItem> batchList = new ArrayList<>();
        if (item.getBatch() != null) {
            for (String url : item.getBatch()) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setItemType(1);
                photoItem.setUrl(url);
                batchList.add(photoItem);
            }
        }

        // The mFactoryAdapter and mBatchAdapter fields are set only inside the click listeners
        // below.
        ImageAdapter factoryAdapter = new ImageAdapter(mContext, factoryList);
        factory.setLayoutManager(new GridLayoutManager(mContext, 4));
        factory.setAdapter(factoryAdapter);

        ImageAdapter batchAdapter = new ImageAdapter(mContext, batchList);
        batch.setLayoutManager(new GridLayoutManager(mContext, 4));
        batch.setAdapter(batchAdapter);


        // The illness and method codes are turned into names by MapConstants, while the
        // other-vaccine field shows the same vaccine_name as the vaccine field.
        illType.setValue(MapConstants.getImmuneType(item.getVaccine_type()));
        otherIll.setValue(item.getOther_type());
        vaccineType.setValue(item.getVaccine_name());
        otherVaccine.setValue(item.getVaccine_name());
        date.setValue(DateUtil.getYYYY_MM_DD(item.getDate()));
        days.setValue(String.valueOf(item.getDays()));
        quantity.setValue(String.valueOf(item.getQuantity()));
        drugQuantity.setValue(String.valueOf(item.getDrug_quantity()));
        people.setValue(item.getOperator_name());
        method.setValue(MapConstants.getUseMethod(item.getMethod()));
        // The int unit code is passed to getDrugUnitName as a string, so 5 shows "毫升", 6 shows
        // "头份", and any other code shows blank.
        unit.setValue(getDrugUnitName(String.valueOf(item.getDrug_unit())));

        //可以编辑
        boolean isEdit = item.getTimes() == getData().size() && Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode")) == RoleEnum.VILLAGE_VET.getRoleCode();

        // A row is editable only when its times equals the row count, so only the last round
        // qualifies (the third of three rounds, for example), and only if the stored role code is
        // the village vet's; Integer.valueOf needs "approleCode" to be a numeric string.
        if (isEdit) {
            // One shared type 2 item becomes the add button at the end of both grids; because it
            // is appended last, each real photo keeps its position equal to its index in the URL
            // list built on click.
            PhotoItem photoItem = new PhotoItem();
            photoItem.setItemType(2);

            factoryAdapter.addData(photoItem);
            batchAdapter.addData(photoItem);

            // Opens the illness picker; the chosen OptionItem comes back to onActivityResult under
            // ILL_TYPE.
            illType.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, AreaChooseActivity.class);

                List<OptionItem> list = MapConstants.getAnimalIllnessList(secondType);
                intent.putExtra("title", "病种");
                intent.putExtra(SELECT_TAG, (Serializable) list);
                ((BaseActivity) mContext).startActivityForResult(intent, ILL_TYPE);
            });

            vaccineType.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, AreaChooseActivity.class);

                List<OptionItem> list = MapConstants.getAnimalVaccineList(secondType);
                // Appends an "其它" option with code 999; choosing it makes onActivityResult reveal
                // the free-text other-vaccine field.
                list.add(new OptionItem("999", "其它"));
                intent.putExtra("title", "疫苗");
                intent.putExtra(SELECT_TAG, (Serializable) list);
                ((BaseActivity) mContext).startActivityForResult(intent, IMMUNE_TYPE);
            });

            // The picker opens on today's date, and setMaxDate below blocks any future day.
            date.setOnClickListener(v -> {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, so picking March delivers month 2 and
                        // the text shows 3.
                        date.setValue(year + "-" + (month + 1) + "-" + dayOfMonth);
                        // The Date constructor takes years counted from 1900 and builds local
                        // midnight of the picked day; the bean stores that as epoch milliseconds.
                        Date re = new Date(year - 1900, month, dayOfMonth, 0, 0, 0);
                        item.setDate(re.getTime());
                    }
                }, year, month, day);
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            });

            method.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, AreaChooseActivity.class);

                List<OptionItem> list = MapConstants.getUseMethodList();
                intent.putExtra("title", "方法");
                intent.putExtra(SELECT_TAG, (Serializable) list);
                ((BaseActivity) mContext).startActivityForResult(intent, USE_METHOD);
            });

            // The unit options are fixed to codes 5 and 6, the same codes getDrugUnitName maps
            // back to names when the row is redrawn.
            unit.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, AreaChooseActivity.class);

                List<OptionItem> list = new ArrayList<>();
                OptionItem item1 = new OptionItem("5", "毫升");
                OptionItem item2 = new OptionItem("6", "头份");
                list.add(item1);
                list.add(item2);
                intent.putExtra("title", "方法");
                intent.putExtra(SELECT_TAG, (Serializable) list);
                ((BaseActivity) mContext).startActivityForResult(intent, DRUG_UNIT);
            });

            // Each watcher writes the text into the bean on every change; the bean is what
            // survives the rebinds triggered by onActivityResult.
            otherIll.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String str = s.toString();
                    item.setOther_type(str);
                }
            });

            otherVaccine.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String str = s.toString();
                    item.setVaccine_name(str);
                }
            });

            days.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String str = s.toString();
                    // Empty text counts as 0, and the setter is skipped when the parsed value
                    // already equals the bean's value.
                    int value = !TextUtils.isEmpty(str) ? Integer.valueOf(str) : 0;

                    if(value == item.getDays()) {
                        return;
                    }

                    item.setDays(value);
                }
            });

            quantity.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String str = s.toString();
                    // Same handling as days: "" becomes 0 and an unchanged value is left alone.
                    int value = !TextUtils.isEmpty(str) ? Integer.valueOf(str) : 0;
                    if(value == item.getQuantity()) {
                        return;
                    }
                    item.setQuantity(value);
                }
            });

            drugQuantity.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String str = s.toString();
                    // Empty text and a lone "." both count as 0, so a half-typed decimal never
                    // reaches Double.valueOf; "1." parses to 1.0.
                    double value = !TextUtils.isEmpty(str) && !".".equals(str) ? Double.valueOf(str) : 0;

                    if(value == item.getDrug_quantity()) {
                        return;
                    }

                    item.setDrug_quantity(value);
                }
            });

            people.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String str = s.toString();
                    item.setOperator_name(str);
                }
            });
        }

        // The grid click listeners are attached even on read-only rows, but those rows have no
        // type 2 item, so their clicks only open the photo viewer.
        factoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(ImmuneMessageAdapter.this.mFactoryAdapter == null) {
                ImmuneMessageAdapter.this.mFactoryAdapter = factoryAdapter;
            }

            if (adapter.getItemViewType(position) == 2) {
                // Request code 555 marks a manufacturer photo; onActivityResult appends the
                // returned URL to the bean's manufacturer list.
                Intent intent = new Intent(mContext, CameraActivity.class);
                intent.putExtra("Intent", 0x00);
                ((ImmuneFileDetailsActivity) mContext).startActivityForResult(intent, 555);
            } else {
                // Only type 1 URLs go to the viewer, and the clicked position is its start index,
                // which lines up because the add button sits after all photos.
                List<PhotoItem> photoItems = adapter.getData();
                List<String> urls = new ArrayList<>();
                for (PhotoItem pItem : photoItems) {
                    if (pItem.getItemType() == 1)
                        urls.add(pItem.getUrl());
                }
                PhotosShowDialog dialog = new PhotosShowDialog(mContext, urls, position);
                dialog.show();
            }
        });

        batchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(ImmuneMessageAdapter.this.mBatchAdapter == null) {
                ImmuneMessageAdapter.this.mBatchAdapter = batchAdapter;
            }

            if (adapter.getItemViewType(position) == 2) {
                // Request code 444 marks a batch photo; onActivityResult appends the returned URL
                // to the bean's batch list.
                Intent intent = new Intent(mContext, CameraActivity.class);
                intent.putExtra("Intent", 0x00);
                ((ImmuneFileDetailsActivity) mContext).startActivityForResult(intent, 444);
            } else {
                List<PhotoItem> photoItems = adapter.getData();
                List<String> urls = new ArrayList<>();
                for (PhotoItem pItem : photoItems) {
                    if (pItem.getItemType() == 1)
                        urls.add(pItem.getUrl());
                }
                PhotosShowDialog dialog = new PhotosShowDialog(mContext, urls, position);
                dialog.show();
            }
        });

        // Every field follows isEdit, so a row that loses its editable status on rebind, for
        // example after another round is added, becomes read-only.
        illType.setEnable(isEdit);
        otherIll.setEnable(isEdit);
        vaccineType.setEnable(isEdit);
        otherVaccine.setEnable(isEdit);
        date.setEnable(isEdit);
        days.setEnable(isEdit);
        quantity.setEnable(isEdit);
        method.setEnable(isEdit);
        drugQuantity.setEnable(isEdit);
        unit.setEnable(isEdit);
        people.setEnable(isEdit);

        // Editable rows always open expanded and others collapsed, overriding any earlier header
        // toggle.
        if (isEdit) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the chosen OptionItem under "Q" before the switch, so data must not be null; every
     * branch targets the last bean, the only row convert made editable.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        OptionItem chooseItem = (OptionItem) data.getSerializableExtra("Q");
        RetailImmuneFileDetailsBean.VaccinesBean vaccinesBean = getData().get(getData().size() - 1);

        switch (requestCode) {
            // The URL is added to the bean (its list is created if null) instead of the grid
            // adapter; the notifyItemChanged at the end rebuilds the grid from the bean. When
            // isSuccess is false the bean is unchanged, but the row is still rebound.
            case 444: //批号
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                    if (vaccinesBean.getBatch() == null) {
                        vaccinesBean.setBatch(new ArrayList<>());
                    }
                    vaccinesBean.getBatch().add(photoItem.getUrl());
                }
                break;
            case 555://厂家
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                    if (vaccinesBean.getManufacturer() == null) {
                        vaccinesBean.setManufacturer(new ArrayList<>());
                    }
                    vaccinesBean.getManufacturer().add(photoItem.getUrl());
                }
                break;
            // The option type string is parsed to an int, so it must be numeric; getViewByPosition
            // returns null when the last row is not currently laid out, hence the null checks.
            case ILL_TYPE:
                vaccinesBean.setVaccine_type(Integer.valueOf(chooseItem.getType()));
                TextColForSelectLayout illType = (TextColForSelectLayout) getViewByPosition(getData().size() - 1, R.id.ill_type);
                TextColLayout otherIll = (TextColLayout) getViewByPosition(getData().size() - 1, R.id.other_ill);
                if (illType != null) {
                    illType.setValue(chooseItem.getName());
                }

                // A missing other-illness view returns early, which also skips the
                // notifyItemChanged at the end.
                if (otherIll == null)
                    return;

                // vaccine_type 999 shows the free-text illness field when it is hidden. When another
                // illness is picked while the field is visible, the else branch clears other_type
                // and hides the field.
                if (vaccinesBean.getVaccine_type() == 999 && otherIll.getVisibility() == View.GONE) {
                    otherIll.setVisibility(View.VISIBLE);
                } else if (vaccinesBean.getVaccine_type() != 999 && otherIll.getVisibility() == View.VISIBLE) {
                    vaccinesBean.setOther_type("");
                    otherIll.setVisibility(View.GONE);
                }

                break;
            case IMMUNE_TYPE:
                // vaccine_name is replaced by the chosen option's name before visibility is
                // handled, so picking "其它" (code 999) first stores that label until the user types
                // in the revealed field.
                vaccinesBean.setVaccine_code(Integer.valueOf(chooseItem.getType()));
                vaccinesBean.setVaccine_name(chooseItem.getName());
                TextColForSelectLayout vaccineType = (TextColForSelectLayout) getViewByPosition(getData().size() - 1, R.id.vaccine_type);
                TextColLayout otherVaccine = (TextColLayout) getViewByPosition(getData().size() - 1, R.id.other_vaccine);
                if (vaccineType != null) {
                    vaccineType.setValue(chooseItem.getName());
                }

                if (otherVaccine == null)
                    return;

                if (vaccinesBean.getVaccine_code() == 999 && otherVaccine.getVisibility() == View.GONE) {
                    otherVaccine.setVisibility(View.VISIBLE);
                } else if (vaccinesBean.getVaccine_code() != 999 && otherVaccine.getVisibility() == View.VISIBLE) {
                    otherVaccine.setVisibility(View.GONE);
                }
                break;
            case USE_METHOD:
                // Stores the chosen use-method code; the label is updated directly when the row is
                // visible.
                vaccinesBean.setMethod(Integer.valueOf(chooseItem.getType()));
                TextColForSelectLayout method = (TextColForSelectLayout) getViewByPosition(getData().size() - 1, R.id.method);
                if (method != null) {
                    method.setValue(chooseItem.getName());
                }
                break;
            case DRUG_UNIT:
                // Stores 5 or 6 from the fixed unit list; the label is updated directly when the
                // row is visible.
                vaccinesBean.setDrug_unit(Integer.valueOf(chooseItem.getType()));
                TextColForSelectLayout unit = (TextColForSelectLayout) getViewByPosition(getData().size() - 1, R.id.unit);
                if (unit != null) {
                    unit.setValue(chooseItem.getName());
                }
                break;
        }
        // Rebinds the last row so convert redraws fields, photo grids and listeners from the
        // updated bean.
        notifyItemChanged(getData().size() - 1);
    }

    /**
     * Reverse of the unit picker's fixed options: "5" gives "毫升", "6" gives "头份", and any other
     * code, including the unset "0", gives an empty string.
     */
    private static String getDrugUnitName(String code) {
        if ("5".equals(code)) {
            return "毫升";
        }
        if ("6".equals(code)) {
            return "头份";
        }
        return "";
    }

}

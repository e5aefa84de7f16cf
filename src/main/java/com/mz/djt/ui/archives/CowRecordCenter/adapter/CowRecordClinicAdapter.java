/*
 * Shows a cow's treatment records as collapsible rows in which at most the newest record can be
 * edited, and gathers that record's edits into one shared clinicBean. convert binds each row. For
 * the newest row it copies identity fields into clinicBean and wires date pickers, a use-method
 * chooser, text watchers and photo grids that write back into it. Choosers and the camera are
 * started through the fragment, and their results return to onActivityResult, which uses the
 * request code and the stored row index to update the matching grid or field. The caller then
 * calls addClinicBean to swap clinicBean into the data list in place of the last record.
 */
package com.mz.djt.ui.archives.CowRecordCenter.adapter;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.TreatmentRecordBean;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.archives.CowRecordCenter.CowRecordClinicFragment;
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
 * Implements the fragment's BackData so that results of activities the adapter starts through the
 * fragment come back to onActivityResult here.
 */
public class CowRecordClinicAdapter extends BaseQuickAdapter<TreatmentRecordBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener, CowRecordClinicFragment.BackData {
    /**
     * Extra key under which the list of use-method options is passed to AreaChooseActivity.
     */
    private static final String SELECT_TAG = "BreedArea";
    /**
     * Text of the picked treatment date, built without zero padding: month index 2 and day 5 give
     * a string ending in "-3-5".
     */
    public String clinicDate;
    /**
     * Display name of the use method picked in onActivityResult.
     */
    public String medicineWay;
    /**
     * Text of the picked withdrawal date, built the same way as clinicDate.
     */
    public String stopDate;
    /**
     * These flags are adapter-wide and are never cleared here. Once a value is picked, every later
     * bind of the newest row shows the picked value instead of the item's own, and leaves the
     * matching clinicBean field as picked.
     */
    public boolean isClicicDate = false;
    public boolean isMedicineWay = false;
    public boolean isStopDate = false;
    /**
     * One bean shared by all rows. convert() copies only the newest item's identity fields into
     * it, so it holds that row's values.
     */
    TreatmentRecordBean clinicBean = new TreatmentRecordBean();
    /**
     * Reassigned on every bind, so these fields refer to the adapters of the row bound last; each
     * grid keeps its own adapter through setAdapter.
     */
    private ImageAdapter photoAdapter, recipePhotoAdapter;
    /**
     * Rebuilt on each bind of a row with times above zero, with only its last entry true; because
     * that entry is the one checked, such rows take the enabling branch there.
     */
    private List<Boolean> isExpend;
    /**
     * Adapter position of the row whose add icon was tapped; onActivityResult uses it to find that
     * row's photo grid.
     */
    private int index = -1;
    /**
     * Adapter-wide lists behind the photo grids of the last row when it may add photos; they
     * outlive single binds, which is why convert checks them for an existing add icon.
     */
    private List<PhotoItem> photoList = new ArrayList<>(), recipePhotoList = new ArrayList<>();
    /**
     * Created once with the current time and never moved, so both date pickers always open on the
     * day the adapter was made.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * type decides which roles may edit and add photos, while secondType is copied into clinicBean
     * as the breed second type.
     */
    private int type, secondType;
    private CowRecordClinicFragment fragment;
    /**
     * Role code read from preferences at construction; a stored value that is not a decimal
     * integer makes construction throw NumberFormatException.
     */
    private int role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));

    /**
     * Uses the default row layout and leaves fragment unset and type at 0; it registers no
     * child-click listener.
     */
    public CowRecordClinicAdapter(){
        super(R.layout.layout_cowrecord_clinic_item);
    }

    /**
     * The fragment is needed later to start the chooser and camera activities so that their
     * results reach onActivityResult.
     */
    public CowRecordClinicAdapter(CowRecordClinicFragment mFragment,@LayoutRes int layoutResId, int type){
        super(layoutResId);
        this.fragment=mFragment;
        this.type=type;
        setOnItemChildClickListener(this);
    }

    /**
     * convert copies secondType into clinicBean at bind time, so call this before the rows are
     * bound.
     */
    public void setAnimalSecondType(int secondType){
        this.secondType=secondType;
    }

    /**
     * Request code for the use-method chooser; its value stays apart from the 999 and 1000 codes
     * of the photo grids.
     */
    private static final int VACCINE_TYPE=0x69;
    private static final int USE_METHOD=0x6a;
    /**
     * Binds one record. It shows the stored values, copying each one into clinicBean when the row
     * is newest unless the user has already picked a replacement. It sets the title and the edit
     * state, wires editors only when itemEdit holds, and builds both photo grids.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final TreatmentRecordBean item) {
        final LinearLayout contentView=helper.getView(R.id.ll_cowRecordClinic_content);
        // The header toggles the body and its arrow, but the visibility code further down resets
        // both on every bind.
        helper.getView(R.id.ll_cowRecordClinic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentView.getVisibility()==View.VISIBLE){
                    contentView.setVisibility(View.GONE);
                    helper.setBackgroundRes(R.id.iv_cowRecordClinic_arrow,R.drawable.bottom_jt);
                }else {
                    contentView.setVisibility(View.VISIBLE);
                    helper.setBackgroundRes(R.id.iv_cowRecordClinic_arrow,R.drawable.top_jt);
                }

            }
        });
        // Only the newest row, which addClinicBean replaces, decides these clinicBean fields.
        boolean isNewest=item==getData().get(getData().size()-1);
        if (isNewest) clinicBean.setCow_record_id(item.getCow_record_id());
        if (isNewest) clinicBean.setFarm_name(item.getFarm_name());
        if (isNewest) clinicBean.setFarm_id(item.getFarm_id());
        if (isNewest) clinicBean.setStatus(item.getStatus());
        if (isNewest) clinicBean.setCow_number(item.getCow_number());
        if (isNewest) clinicBean.setNumber(item.getNumber());
        if (isNewest) clinicBean.setEar_tag_number(item.getEar_tag_number());
        if (isNewest) clinicBean.setStable_number(item.getStable_number());
        if (isNewest) clinicBean.setStable_id(item.getStable_id());
        // The case count is set to "1" whatever the item holds.
        if (isNewest) clinicBean.setCases("1");
        if (isNewest) clinicBean.setBreed_second_type(secondType);
        ((TextColLayout) helper.getView(R.id.tv_cowRecordClinic_clinicNum)).setValue(String.valueOf(item.getTimes()));
        if (isNewest) clinicBean.setTimes(item.getTimes());
        ((TextColLayout) helper.getView(R.id.tv_cowRecordClinic_area)).setValue(MapConstants.getBreedArea(String.valueOf(item.getArea())));
        if (isNewest) clinicBean.setArea(item.getArea());
        ((TextColLayout) helper.getView(R.id.tv_cowRecordClinic_livestockNum)).setValue(item.getStable_number());
        if (isNewest) clinicBean.setStable_number(item.getStable_number());
        final TextColForSelectLayout clinicDateView=helper.getView(R.id.tv_cowRecordClinic_clinicDate);
        // After a pick, the newest row shows the picked text and its clinicBean date keeps the
        // picked millis instead of the item's date.
        if (isClicicDate&&isNewest) {
            clinicDateView.setValue(clinicDate);
        } else {
            if (isNewest) clinicBean.setDate(item.getDate());
            clinicDateView.setValue(DateUtil.getYYYY_MM_DD(item.getDate()));
        }
        TextColLayout sickView=helper.getView(R.id.tv_cowRecordClinic_sick);
        sickView.setValue(item.getIllness_reason());
        final TextColLayout peopleView=helper.getView(R.id.tv_cowRecordClinic_people);
        peopleView.setValue(item.getUser_name());
        final TextColLayout medicineView=helper.getView(R.id.tv_cowRecordClinic_medicine);
        medicineView.setValue(item.getDrug_name());
        final TextColLayout dosageView=helper.getView(R.id.tv_cowRecordClinic_dosage);
        dosageView.setValue(item.getDrug_used_quantity());
        final TextColForSelectLayout medicineWayView=helper.getView(R.id.tv_cowRecordClinic_medicineWay);
        // Same rule as the date: a picked method survives rebinds and the item's method is not
        // copied over it.
        if (isMedicineWay&&isNewest) {
            medicineWayView.setValue(medicineWay);
        } else {
            if (isNewest) clinicBean.setDrug_used_method(item.getDrug_used_method());
            medicineWayView.setValue(MapConstants.getUseMethod(item.getDrug_used_method()));
        }
        final TextColLayout stopMedicineView=helper.getView(R.id.tv_cowRecordClinic_stopMedicine);
        stopMedicineView.setValue(item.getWithdrawal_period());
        final TextColForSelectLayout stopDateView=helper.getView(R.id.tv_cowRecordClinic_stopDate);
        // Same rule for the withdrawal date picked with the stop-date picker.
        if (isStopDate&&isNewest) {
            stopDateView.setValue(stopDate);
        } else {
            stopDateView.setValue(DateUtil.getYYYY_MM_DD(item.getWithdrawal_date()));
            if (isNewest) clinicBean.setWithdrawal_date(item.getWithdrawal_date());
        }
        final TextColLayout remarkView=helper.getView(R.id.tv_cowRecordClinic_remark);
        remarkView.setValue(item.getRemark());


        RecyclerView recipePhotoView=helper.getView(R.id.rv_cowRecordClinic_recipePhoto);
        RecyclerView photoView=helper.getView(R.id.rv_cowRecordClinic_photo);


        // Rows whose times is zero or below skip the title and the enable states set in this
        // block.
        if (item.getTimes()>0){

            isExpend=new ArrayList<>();
            for (int i=0;i<getData().size();i++){
                isExpend.add(i,false);
                if (i==getData().size()-1){
                    isExpend.set(i,true);
                }
            }
            // Title by visit number: one text each for 1, 2 and 3 and a shared one for anything
            // above 3.
            if (item.getTimes()==1){
                helper.setText(R.id.tv_cowRecordClinic_title,"一诊");
            }else if (item.getTimes()==2){
                helper.setText(R.id.tv_cowRecordClinic_title,"二诊");
            }else if (item.getTimes()==3){
                helper.setText(R.id.tv_cowRecordClinic_title,"三诊");
            }else if (item.getTimes()>3){
                helper.setText(R.id.tv_cowRecordClinic_title,"其它");
            }

            if (isExpend.get(isExpend.size()-1)){
                clinicDateView.setEnable(true);
                sickView.setEnable(true);
                peopleView.setEnable(true);
                medicineView.setEnable(true);
                dosageView.setEnable(true);
                medicineWayView.setEnable(true);
                stopMedicineView.setEnable(true);
                stopDateView.setEnable(true);
                remarkView.setEnabled(true);
                contentView.setEnabled(false);
                contentView.setVisibility(View.VISIBLE);
                helper.setBackgroundRes(R.id.iv_cowRecordClinic_arrow,R.drawable.bottom_jt);
            }else {
                clinicDateView.setEnable(false);
                sickView.setEnable(false);
                peopleView.setEnable(false);
                medicineView.setEnable(false);
                dosageView.setEnable(false);
                medicineWayView.setEnable(false);
                stopMedicineView.setEnable(false);
                stopDateView.setEnable(false);
                remarkView.setEnabled(false);
                contentView.setEnabled(true);
                contentView.setVisibility(View.GONE);
                helper.setBackgroundRes(R.id.iv_cowRecordClinic_arrow,R.drawable.top_jt);
            }
        }
        boolean itemEdit;
        // Editing is off for official vets, for any record whose times differs from the list size,
        // and for farm staff or managers when type is 2, 4 or 5. Example: with 3 records, only the
        // one with times 3 can be edited, and only outside those cases.
        if (role==(RoleEnum.OFFICIAL_VET.getRoleCode())||item.getTimes()!=getData().size()||((role==(RoleEnum.FARM_STAFF.getRoleCode())||role==(RoleEnum.FARM_MANAGER.getRoleCode()))&&(type==2||type==4||type==5))){
            itemEdit=false;
        }else {
            itemEdit=true;
        }

        if (itemEdit){
            // Each handler fills in the view, the text field and the flag, and stores the pick as
            // local midnight in millis: the Date constructor takes the year minus 1900 and a month
            // counted from zero.
            clinicDateView.setOnClickListener(v -> {
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        clinicDateView.setValue(year + "-" + (month + 1) + "-" + dayOfMonth);
                        clinicDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                        isClicicDate = true;
                        clinicBean.setDate(new Date(year - 1900, month, dayOfMonth, 0, 0, 0).getTime());
                    }
                }, year, month, day);
                datePickerDialog.show();
            });
            stopDateView.setOnClickListener(v -> {
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        stopDateView.setValue(year + "-" + (month + 1) + "-" + dayOfMonth);
                        stopDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                        isStopDate = true;
                        clinicBean.setWithdrawal_date(new Date(year - 1900, month, dayOfMonth, 0, 0, 0).getTime());
                    }
                }, year, month, day);
                datePickerDialog.show();
            });


            // Starts the chooser from the fragment so that the result is delivered with USE_METHOD
            // and handled in onActivityResult.
            medicineWayView.setOnClickListener(v -> {
                List<OptionItem> useMethods = MapConstants.getUseMethodList();
                Intent areaI = new Intent(mContext, AreaChooseActivity.class);
                areaI.putExtra("title", "方法");
                areaI.putExtra(SELECT_TAG, (Serializable) useMethods);
                fragment.startActivityForResult(areaI, USE_METHOD);
            });

            // Medicine and dosage edits go only into clinicBean. The sickness, person, withdrawal
            // period and remark watchers below also write into the bound item, so those values
            // survive a rebind of that row.
            medicineView.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String str=editable.toString();
                    clinicBean.setDrug_name(str);
                }
            });
            sickView.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String str=editable.toString();
                    item.setIllness_reason(str);
                    clinicBean.setIllness_reason(str);
                }
            });
            dosageView.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String str=editable.toString();
                    clinicBean.setDrug_used_quantity(str);
                }
            });
            peopleView.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String str=editable.toString();
                    item.setUser_name(str);
                    clinicBean.setUser_name(str);
                }
            });
            stopMedicineView.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void afterTextChanged(Editable editable) {
                    String str=editable.toString();
                    item.setWithdrawal_period(str);
                    clinicBean.setWithdrawal_period(str);
                }
            });
            remarkView.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void afterTextChanged(Editable editable) {
                    String str=editable.toString();
                    item.setRemark(str);
                    clinicBean.setRemark(str);
                }
            });
        }
        // This pass runs after the times block and overrides the enable states set there, so
        // itemEdit alone decides them.
        medicineView.setEnable(itemEdit);
        clinicDateView.setEnable(itemEdit);
        stopDateView.setEnable(itemEdit);
        medicineWayView.setEnable(itemEdit);
        medicineView.setEnable(itemEdit);
        sickView.setEnable(itemEdit);
        dosageView.setEnable(itemEdit);
        peopleView.setEnable(itemEdit);
        stopMedicineView.setEnable(itemEdit);
        remarkView.setEnable(itemEdit);
        // Visibility is overridden the same way: editable rows open expanded and all others
        // collapse.
        if(itemEdit) {
            helper.getView(R.id.iv_cowRecordClinic_arrow).setBackgroundResource(R.drawable.top_jt);
            contentView.setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_cowRecordClinic_arrow).setBackgroundResource(R.drawable.bottom_jt);
            contentView.setVisibility(View.GONE);
        }
        //图片展示
        boolean isLastOne=helper.getAdapterPosition()==(getItemCount()-1);
        boolean hasAddIcon=false;
        // Empty adapters give each grid an adapter even when the record has no pictures.
        photoAdapter=new ImageAdapter(mContext,new ArrayList<PhotoItem>());
        recipePhotoAdapter=new ImageAdapter(mContext,new ArrayList<PhotoItem>());
        // Stored URLs become type 1 items, the type that opens the photo viewer.
        if (item.getPicList()!=null&&item.getPicList().size()>0){
            List<PhotoItem> photoItems=new ArrayList<>();
            for (String url:item.getPicList()){
                PhotoItem photoItem=new PhotoItem();
                photoItem.setUrl(url);
                photoItem.setItemType(1);
                photoItems.add(photoItem);
            }
            photoAdapter=new ImageAdapter(mContext,photoItems);
            photoAdapter.setNewData(photoItems);
        }
        if (item.getPrescription_photo()!=null&&item.getPrescription_photo().size()>0){
            List<PhotoItem> photoItems=new ArrayList<>();
            for (String url:item.getPrescription_photo()){
                PhotoItem photoItem=new PhotoItem();
                photoItem.setUrl(url);
                photoItem.setItemType(1);
                photoItems.add(photoItem);
            }
            recipePhotoAdapter=new ImageAdapter(mContext,photoItems);
            recipePhotoAdapter.setNewData(photoItems);
        }

        // For type 1 or 3, on the last row and for farm staff or managers, this replaces the
        // adapters built above with ones over the shared lists and appends a type 2 add icon.
        if ((type==3||type==1)&&helper.getAdapterPosition()==(getItemCount()-1)&&(role==(RoleEnum.FARM_STAFF.getRoleCode())||role==(RoleEnum.FARM_MANAGER.getRoleCode()))){
            PhotoItem photoItem=new PhotoItem();
            photoItem.setItemType(2);
            recipePhotoAdapter=new ImageAdapter(mContext,recipePhotoList);
            photoAdapter=new ImageAdapter(mContext,photoList);
            // Only photoList is scanned, and the result decides the add icon for both grids.
            for (PhotoItem photoItem1:photoList){
                if (photoItem1.getItemType()==2){
                    hasAddIcon=true;
                }
            }
            if (!hasAddIcon){
                photoAdapter.addData(photoItem);
                recipePhotoAdapter.addData(photoItem);
            }

        }

        // The codes 999 and 1000 are handed to the camera launch and later choose which grid and
        // which clinicBean list onActivityResult updates.
        initImgAdapter(photoView,photoAdapter,999,helper.getAdapterPosition(),isLastOne);
        initImgAdapter(recipePhotoView,recipePhotoAdapter,1000,helper.getAdapterPosition(),isLastOne);


    }
    /**
     * Lays a grid out in four columns. A tap on a type 1 item opens the viewer over the grid's
     * type 1 URLs at the tapped position. A tap on the type 2 add icon records the row position
     * and, for farm roles only, opens the camera with this grid's request code.
     */
    private void initImgAdapter(RecyclerView photoView, final ImageAdapter adapter, final int requestCode, final int position, final boolean isLasatOne){
        photoView.setLayoutManager(new GridLayoutManager(mContext, 4));
        photoView.setHasFixedSize(true);
        photoView.setAdapter(adapter);
        adapter.setOnItemClickListener((BaseQuickAdapter adapter1, View view, int position1) -> {
            switch (adapter1.getItemViewType(position1)) {
                case 1:
                    List<PhotoItem> datas = adapter1.getData();
                    List<String> photos=new ArrayList<>();
                    for (PhotoItem photoItem:datas){
                        if (photoItem.getItemType()==1){
                            photos.add(photoItem.getUrl());
                        }
                    }
                    new PhotosShowDialog(mContext, photos,position1).show();
                    break;
                case 2:
                    index = position;
                    if (role==RoleEnum.FARM_STAFF.getRoleCode()||role==RoleEnum.FARM_MANAGER.getRoleCode()) {
                        Intent i = new Intent(mContext, CameraActivity.class);
                        fragment.startActivityForResult(i, requestCode);
                    }
                    break;
            }
        });
        adapter.setOnItemLongClickListener((BaseQuickAdapter a, View view, int position1) -> {

            // Photos of earlier rows cannot be deleted; returning false leaves the long press
            // unconsumed.
            if(!isLasatOne) return false;

            // Only type 1 photos can be deleted, and only after the snackbar action is tapped.
            if(a.getItemViewType(position1)==1)
                Snackbar.make(view,"确认删除？",Snackbar.LENGTH_SHORT).setAction("确定",view2->{
                    // The URL is read before the item is removed, because the removal shifts later
                    // items.
                    String url=((PhotoItem) a.getData().get(position1)).getUrl();
                    a.remove(position1);
                    List<TreatmentRecordBean> datasCow = this.getData();
                    // The last record in the adapter data, which after addClinicBean is clinicBean
                    // itself.
                    TreatmentRecordBean treatmentRecordBean=datasCow.get(datasCow.size()-1);
                    if (999==requestCode){
                        // A newly taken photo is removed from clinicBean by URL. Otherwise the
                        // picture grid (999) removes the URL from the last record's picList, at
                        // the same position as in the grid.
                        if (clinicBean.getPicList()==null||!clinicBean.getPicList().remove(url))
                            treatmentRecordBean.getPicList().remove(position1);
                    } else if (clinicBean.getPrescription_photo()!=null){
                        clinicBean.getPrescription_photo().remove(url);
                    }
                }).show();
            return true;
        });
    }

    /**
     * Puts clinicBean in place of the last record in the adapter's own data list and returns that
     * same list, so the adapter now holds clinicBean. With an empty list, set at index -1 throws
     * IndexOutOfBoundsException.
     */
    public List<TreatmentRecordBean> addClinicBean(){
        List<TreatmentRecordBean> clinicBeanList=this.getData();
        clinicBeanList.set(getData().size()-1,clinicBean);
        return clinicBeanList;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Handles camera and chooser results, always reading the "Q" option extra first. For 999 and
     * 1000, a successful shot becomes a type 1 item inserted just before the last grid entry, the
     * add icon, of the row at index. Example: a grid of photo, photo and add icon has size 3, so
     * the new photo goes in at 2. Its URL is then added to clinicBean, and a new list is made when
     * none exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        OptionItem option= (OptionItem) data.getSerializableExtra("Q");
        if (requestCode==999){
            if (data.getBooleanExtra("isSuccess",false)){
                PhotoItem p=new PhotoItem();
                p.setUrl(data.getStringExtra("result"));
                p.setItemType(1);
                RecyclerView recyclerView= (RecyclerView) getRecyclerView().getLayoutManager().findViewByPosition(index).findViewById(R.id.rv_cowRecordClinic_photo);
                ((ImageAdapter) recyclerView.getAdapter()).addData(((ImageAdapter) recyclerView.getAdapter()).getData().size()-1,p);
                if (clinicBean.getPicList()!=null){
                    clinicBean.getPicList().add(data.getStringExtra("result"));
                }else {
                    List<String> strings=new ArrayList<>();
                    strings.add(data.getStringExtra("result"));
                    clinicBean.setPicList(strings);
                }
            }
            return;
        }
        if (requestCode==1000){
            if (data.getBooleanExtra("isSuccess",false)){
                PhotoItem p=new PhotoItem();
                p.setUrl(data.getStringExtra("result"));
                p.setItemType(1);
                RecyclerView recyclerView= (RecyclerView) getRecyclerView().getLayoutManager().findViewByPosition(index).findViewById(R.id.rv_cowRecordClinic_recipePhoto);
                ((ImageAdapter) recyclerView.getAdapter()).addData(((ImageAdapter) recyclerView.getAdapter()).getData().size()-1,p);
                if (clinicBean.getPrescription_photo()!=null){
                    clinicBean.getPrescription_photo().add(data.getStringExtra("result"));
                }else {
                    List<String> strings=new ArrayList<>();
                    strings.add(data.getStringExtra("result"));
                    clinicBean.setPrescription_photo(strings);
                }
            }
            return;
        }
        // A missing option ends handling for every other request code.
        if (option==null)return;
       if (requestCode==USE_METHOD){
            // The option's type string is parsed as the method code, and a non-numeric value
            // throws NumberFormatException.
            clinicBean.setDrug_used_method(Integer.parseInt(option.getType()));
            TextColForSelectLayout textView = (TextColForSelectLayout) getViewByPosition(getData().size() - 1, R.id.tv_cowRecordClinic_medicineWay);
            // The view is null when the last row is not bound at the moment, so only the field and
            // flag below are updated.
            if (textView!=null){
                textView.setValue(option.getName());
            }
            // Setting the flag makes later binds of the newest row show this name and keep the
            // picked method in clinicBean.
            isMedicineWay=true;
            medicineWay=option.getName();
        }
    }
}

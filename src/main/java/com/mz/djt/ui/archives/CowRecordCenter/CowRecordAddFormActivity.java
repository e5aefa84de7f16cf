/*
 * Collects and submits a new cattle record for the current farm. initView binds the form, fills in
 * the farm, owner and phone from the application's breeding manager, and then loads the farm's
 * stables. The stable count decides the path: one or more stables prefill stable, stock, area and
 * breed from the first stable and lock area and breed, while zero stables reveal a free-text
 * stable field and unlock area and breed. Chooser screens return picks through onActivityResult,
 * and each pick updates both a label and the shared addFormBean. The submit button checks the
 * required fields, serialises the bean to JSON and posts it; on success it opens the check screen
 * with the result and closes this form.
 */
package com.mz.djt.ui.archives.CowRecordCenter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonArray;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.CowRecordAddFormBean;
import com.mz.djt.bean.CowRecordAddFormResultBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.StableBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.CowRecordModel;
import com.mz.djt.model.CowRecordModellmp;
import com.mz.djt.model.ProductionCenterModel;
import com.mz.djt.model.ProductionCentreModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.cdjy.choose.EarTagsSelectActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新增牛档案
 */
public class CowRecordAddFormActivity extends BaseActivity implements View.OnClickListener {
    private Button btn_cowRecord_submit;
    /**
     * Set from the chosen stable's id when a stable is picked in the chooser.
     */
    private int breadId;//品种标识
    private int livestock;//存栏标识
    private int Area;//牲畜区域
    /**
     * Starts empty and is replaced by the parsed stable list when the request succeeds. It stays
     * empty if the request fails, and the submit check counts that as having no stable.
     */
    private List<StableBean> sbs;//某一农场的所有棚舍
    private List<OptionItem> breedList;
    /**
     * Filled only when the farm has more than one stable; it backs the stable chooser.
     */
    private List<OptionItem> livestockNumList;
    /**
     * Receives the chooser's selected tags; only the first one is submitted.
     */
    private List<String> earList;
    private ProductionCenterModel productionCenterModel;
    /**
     * Posts the finished form.
     */
    private CowRecordModel modelAdd;

    /**
     * Area option list; its first entry supplies the default area used when the farm has no
     * stables.
     */
    private List<OptionItem> areaList = MapConstants.getBreedAreaList();//牲畜饲养区域列表

    private TextColLayout tv_cowRecordAdd_num, tv_cowRecordAdd_cowNum, tv_cowRecordAdd_place, tv_cowRecordAdd_owner, tv_cowRecordAdd_livestock,
            tv_cowRecordAdd_phone, tv_cowRecordAdd_seed, tv_cowRecordAdd_livestockNum_import;//基础信息
    private TextColForSelectLayout tv_cowRecordAdd_area, tv_cowRecordAdd_breed, tv_cowRecordAdd_birthday, tv_cowRecordAdd_ear,
            tv_cowRecordAdd_livestockNum_select;//基础信息

    /**
     * Shared request body. The stable load, every chooser result and setPostBean all write into
     * it, so the last writer of a field wins at submit time.
     */
    private CowRecordAddFormBean addFormBean;


    @Override
    public void initView() {
        setChildTitle("牛档案");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseActivity.BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        tv_cowRecordAdd_num = (TextColLayout) findViewById(R.id.tv_cowRecordAdd_num);
        tv_cowRecordAdd_cowNum = (TextColLayout) findViewById(R.id.tv_cowRecordAdd_cowNum);
        tv_cowRecordAdd_area = (TextColForSelectLayout) findViewById(R.id.tv_cowRecordAdd_area);
        tv_cowRecordAdd_area.setOnClickListener(this);
        tv_cowRecordAdd_place = (TextColLayout) findViewById(R.id.tv_cowRecordAdd_place);
        tv_cowRecordAdd_place.setValue(ImApplication.breedManagerBean.getFarmsName());
        tv_cowRecordAdd_owner = (TextColLayout) findViewById(R.id.tv_cowRecordAdd_owner);
        tv_cowRecordAdd_owner.setValue(ImApplication.breedManagerBean.getLinkman());
        tv_cowRecordAdd_phone = (TextColLayout) findViewById(R.id.tv_cowRecordAdd_phone);
        tv_cowRecordAdd_phone.setValue(ImApplication.breedManagerBean.getPhone());
        tv_cowRecordAdd_birthday = (TextColForSelectLayout) findViewById(R.id.tv_cowRecordAdd_birthday);
        tv_cowRecordAdd_birthday.setOnClickListener(this);
        // The label starts at today, matching the initial value of times, so the submitted
        // birthday is today unless the picker changes it.
        tv_cowRecordAdd_birthday.setValue(DateUtil.getYYYY_MM_DD(System.currentTimeMillis()));
        tv_cowRecordAdd_ear = (TextColForSelectLayout) findViewById(R.id.tv_cowRecordAdd_ear);
        tv_cowRecordAdd_ear.setOnClickListener(this);
        tv_cowRecordAdd_seed = (TextColLayout) findViewById(R.id.tv_cowRecordAdd_seed);
        tv_cowRecordAdd_breed = (TextColForSelectLayout) findViewById(R.id.tv_cowRecordAdd_breed);
        tv_cowRecordAdd_breed.setOnClickListener(this);
        tv_cowRecordAdd_livestock = (TextColLayout) findViewById(R.id.tv_cowRecordAdd_livestock);
        tv_cowRecordAdd_livestockNum_import = (TextColLayout) findViewById(R.id.tv_cowRecordAdd_livestockNum_import);
        // Hidden until the stable load finds no stables.
        tv_cowRecordAdd_livestockNum_import.setVisibility(View.GONE);
        tv_cowRecordAdd_livestockNum_select = (TextColForSelectLayout) findViewById(R.id.tv_cowRecordAdd_livestockNum_select);
        tv_cowRecordAdd_livestockNum_select.setOnClickListener(this);
        btn_cowRecord_submit = (Button) findViewById(R.id.btn_cowRecord_submit);
        btn_cowRecord_submit.setOnClickListener(this);
        addFormBean = new CowRecordAddFormBean();

        // The default area is the first option's type code parsed as an int, for example a type of
        // "1" gives 1; an empty list falls back to 1.
        Area = areaList.size() > 0 ? Integer.parseInt(areaList.get(0).getType()) : 1;
        productionCenterModel = new ProductionCentreModelImp();
        sbs = new ArrayList<>();
        livestockNumList = new ArrayList<>();
        breedList = new ArrayList<>();
        earList = new ArrayList<>();
        modelAdd = new CowRecordModellmp();

        // Breed options come from product group 102, the same second-level type that setPostBean
        // sends.
        breedList = MapConstants.getProductTypeGroup(102);
        // Called last so that the views, addFormBean and livestockNumList already exist when the
        // response callback uses them.
        getStableData();
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_cow_record_add_form;
    }

    @Override
    public void onClick(View v) {
        // Each chooser uses its own request code: 777 area, 222 ear tag, 666 breed, 888 stable.
        // onActivityResult routes results by these codes.
        switch (v.getId()) {
            case R.id.tv_cowRecordAdd_area://饲养区域
                // Area, breed and stable all reuse the same chooser, each passing its own list
                // under "BreedArea"; the pick comes back as an OptionItem under "Q".
                Intent intentArea = new Intent(this, AreaChooseActivity.class);
                intentArea.putExtra("BreedArea", (Serializable) areaList);
                startActivityForResult(intentArea, 777);
                break;
            case R.id.tv_cowRecordAdd_birthday://出生日期
                setDate(tv_cowRecordAdd_birthday);
                break;
            case R.id.tv_cowRecordAdd_ear://耳标号
                Intent intentEar = new Intent(this, EarTagsSelectActivity.class);
                intentEar.putExtra("title", "选择配标");
                intentEar.putExtra("status", "[1]");
                startActivityForResult(intentEar, 222);
                break;
            case R.id.tv_cowRecordAdd_breed://品种
                Intent intentBreed = new Intent(this, AreaChooseActivity.class);
                intentBreed.putExtra("BreedArea", (Serializable) breedList);
                startActivityForResult(intentBreed, 666);
                break;
            case R.id.tv_cowRecordAdd_livestockNum_select://栋舍号
                Intent intentStableNum = new Intent(this, AreaChooseActivity.class);
                // With exactly one stable this list is empty, because only the multi-stable branch
                // fills it.
                intentStableNum.putExtra("BreedArea", (Serializable) livestockNumList);
                startActivityForResult(intentStableNum, 888);
                break;
            case R.id.btn_cowRecord_submit://提交表单
                // Checks run in order and stop at the first failure. A stable counts as present if
                // the farm has any stable or the free-text field is non-empty; with no stables and
                // an empty field, the stable message is shown.
                if (sbs.size() == 0 && tv_cowRecordAdd_livestockNum_import.getValue().equals("")) {
                    showToast("请选择棚舍");
                } else if (tv_cowRecordAdd_cowNum.getValue().length() != 11) {
                    showToast("请输入11位牛号");
                } else if (addFormBean.getBreed_third_type() == 0) {
                    showToast("请选择品种");
                } else if (earList.size() == 0) {
                    showToast("请选择耳标");
                } else {
                    setPostBean();
                }

                break;
        }
    }

    /**
     * Set when the activity object is created and changed only by the date picker callback;
     * setPostBean sends it as the birthday.
     */
    long times = new Date().getTime();

    /**
     * The label is handed to the DateUtil picker; the chosen time reaches the bean only through
     * the callback storing it in times.
     */
    public void setDate(final TextColForSelectLayout tv) {

        DateUtil.datePickerShow(this, 2, tv, new DateUtil.OnDateSelectListener() {
            @Override
            public void onDateSelectListener(long time) {
                times = time;
            }
        });
    }

    //查询本场所有棚舍
    public void getStableData() {
        // Both callbacks hide this progress indicator.
        showWaitProgress("");
        productionCenterModel.getStablesByFarmId(
                ImApplication.breedManagerBean.getFarmsId(),
                new SuccessListener() {
                    @Override
                    public void onSuccess(String res) {
                        hideWaitProgress();
                        // Reads the "list" node of the response as an array and re-parses its text
                        // into StableBean objects.
                        JsonArray jsons = GsonUtil.parseJsonGetNode(res, "list").getAsJsonArray();
                        sbs = GsonUtil.parseList(jsons.toString(), StableBean.class);
                        // A null parse leaves the form as initView set it.
                        if (sbs == null) return;
                        if (sbs.size() == 1) {//只有一个棚舍时
                            tv_cowRecordAdd_livestockNum_select.setVisibility(View.VISIBLE);
                            tv_cowRecordAdd_livestockNum_import.setVisibility(View.GONE);
                            // Prefills the stable number, stable id, current stock, area and breed
                            // from the only stable, so the bean already passes the breed check
                            // without using the chooser.
                            tv_cowRecordAdd_livestockNum_select.setValue(sbs.get(0).getStable_number());
                            addFormBean.setStable_number(sbs.get(0).getStable_number());
                            addFormBean.setStable_id(sbs.get(0).getId());
                            tv_cowRecordAdd_livestock.setValue(String.valueOf(sbs.get(0).getQuantity()));
                            addFormBean.setCurrent_stock(sbs.get(0).getQuantity());
                            // Area and breed are locked because they come from the stable.
                            tv_cowRecordAdd_area.setEnable(false);
                            // breed_area is an area type code, looked up by type as in the 888
                            // stable chooser path.
                            tv_cowRecordAdd_area.setValue(MapConstants.getBreedArea(sbs.get(0).getBreed_area()));
                            tv_cowRecordAdd_breed.setValue(sbs.get(0).getAnimal_ThreeName());
                            addFormBean.setBreed_third_type(sbs.get(0).getAnimal_ThreeType());
                            addFormBean.setArea(Integer.parseInt(sbs.get(0).getBreed_area()));
                            tv_cowRecordAdd_breed.setEnable(false);
                        } else if (sbs.size() > 1) {//多个棚舍时
                            tv_cowRecordAdd_livestockNum_select.setVisibility(View.VISIBLE);
                            tv_cowRecordAdd_livestockNum_import.setVisibility(View.GONE);

                            tv_cowRecordAdd_breed.setEnable(false);
                            tv_cowRecordAdd_area.setEnable(false);
                            tv_cowRecordAdd_area.setValue(MapConstants.getBreedArea(sbs.get(0).getBreed_area()));
                            addFormBean.setArea(Integer.parseInt(sbs.get(0).getBreed_area()));
                            tv_cowRecordAdd_livestockNum_select.setValue(sbs.get(0).getStable_number());
                            addFormBean.setStable_number(sbs.get(0).getStable_number());
                            addFormBean.setStable_id(sbs.get(0).getId());
                            tv_cowRecordAdd_livestock.setValue(String.valueOf(sbs.get(0).getQuantity()));
                            addFormBean.setCurrent_stock(sbs.get(0).getQuantity());
                            tv_cowRecordAdd_breed.setValue(sbs.get(0).getAnimal_ThreeName());
                            addFormBean.setBreed_third_type(sbs.get(0).getAnimal_ThreeType());
                            tv_cowRecordAdd_breed.setEnable(false);

                            for (StableBean sb : sbs) {
                                // Each option's type is the stable id as text, for example id 15
                                // becomes "15". onActivityResult parses it back to find the
                                // stable.
                                livestockNumList.add(new OptionItem(sb.getId() + "", sb.getStable_number()));
                            }
                        } else {//没有棚舍时
                            // No stables: the user types a stable number and picks area and breed
                            // by hand.
                            tv_cowRecordAdd_livestockNum_import.setVisibility(View.VISIBLE);
                            tv_cowRecordAdd_livestockNum_select.setVisibility(View.GONE);

                            tv_cowRecordAdd_area.setValue(areaList.size() > 0 ? areaList.get(0).getName() : "请选择");
                            // Uses the default computed in initView, which matches the first area
                            // option shown on the label.
                            addFormBean.setArea(Area);
                            tv_cowRecordAdd_area.setEnable(true);
                            tv_cowRecordAdd_breed.setEnable(true);
                            // Stable id 0 is sent because no stable record is linked.
                            addFormBean.setStable_id(0L);
                            // The field is read at response time, usually before the user has
                            // typed anything. setPostBean reads it again at submit.
                            addFormBean.setStable_number(tv_cowRecordAdd_livestockNum_import.getValue());
                        }
                    }
                }, new FailureListener() {
                    @Override
                    public void onError(String err) {
                        hideWaitProgress();
                        showToast("请求失败: " + err);
                    }
                });
    }

    //提交数据
    public void setPostBean() {
        addFormBean.setCow_number(tv_cowRecordAdd_cowNum.getValue());
        addFormBean.setFarm_name(tv_cowRecordAdd_place.getValue());
        addFormBean.setFarm_id(ImApplication.breedManagerBean.getFarmsId());
        addFormBean.setOwner_name(tv_cowRecordAdd_owner.getValue());
        addFormBean.setOwner_mobile(tv_cowRecordAdd_phone.getValue());
        // The free-text field is visible only in the no-stable case, so only then does its current
        // text replace the stable number.
        if (tv_cowRecordAdd_livestockNum_import.getVisibility() == View.VISIBLE) {
            addFormBean.setStable_number(tv_cowRecordAdd_livestockNum_import.getValue());
        }
        addFormBean.setBirthday(times);
        if (earList.size() > 0) {
            // Only the first selected ear tag is sent, even when several were chosen.
            addFormBean.setEar_tag_number(earList.get(0));
        }
        // Always sends second-level type 102, the group the breed list was built from.
        addFormBean.setBreed_second_type(102);
        showWaitProgress("正在提交...");
        // The whole bean is serialised to JSON here, so every earlier write to addFormBean becomes
        // part of the request.
        modelAdd.getCowRecordAddModel(GsonUtil.obj2Json(addFormBean), 1, new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                hideWaitProgress();
                showToast("提交成功");
                // The response is parsed and passed on to CowRecordCheckActivity together with
                // fixed index and type extras.
                CowRecordAddFormResultBean resultBean = GsonUtil.json2Obj(response, CowRecordAddFormResultBean.class);
                Intent i = new Intent(CowRecordAddFormActivity.this, CowRecordCheckActivity.class);
                i.putExtra("index", 1);
                i.putExtra("resultBean", resultBean);
                i.putExtra("type", 3);
                startActivity(i);
                // Closing the form after opening the check screen means the back button does not
                // return to the form that was just submitted.
                finishActivity();
            }
        }, new FailureListener() {
            @Override
            public void onError(String err) {
                hideWaitProgress();
                showToast("提交失败：" + err);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that is not RESULT_OK, such as a cancelled chooser, leaves the label and bean
        // unchanged.
        if (requestCode == 888 && resultCode == RESULT_OK) {//存栏棚舍选择&棚舍号
            if (data != null) {
                OptionItem item = (OptionItem) data.getSerializableExtra("Q");
                tv_cowRecordAdd_livestockNum_select.setValue(item.getName());
                livestock = Integer.parseInt(item.getType());
                // The option type holds the stable id as text, so it becomes the bean's stable id.
                addFormBean.setStable_id(Long.parseLong(item.getType()));
                addFormBean.setStable_number(item.getName());
                // Finds the picked stable by id, for example type "15" matches the stable with id
                // 15, then copies its stock, area and breed into both the labels and the bean.
                for (int i = 0; i < sbs.size(); i++) {
                    if (sbs.get(i).getId() == Integer.parseInt(item.getType())) {
                        tv_cowRecordAdd_livestock.setValue(String.valueOf(sbs.get(i).getQuantity()));
                        tv_cowRecordAdd_area.setValue(MapConstants.getBreedArea(sbs.get(i).getBreed_area()));
                        tv_cowRecordAdd_breed.setValue(sbs.get(i).getAnimal_ThreeName());
                        addFormBean.setBreed_third_type(sbs.get(i).getAnimal_ThreeType());
                        addFormBean.setCurrent_stock(Integer.parseInt(String.valueOf(sbs.get(i).getQuantity())));
                        addFormBean.setArea(Integer.parseInt(sbs.get(i).getBreed_area()));
                        break;
                    }
                }
            }
        } else if (requestCode == 666 && resultCode == RESULT_OK) {//品种选择
            // The breed option's type code becomes the breed third type, which satisfies the
            // nonzero check at submit.
            if (data != null) {
                OptionItem item = (OptionItem) data.getSerializableExtra("Q");
                tv_cowRecordAdd_breed.setValue(item.getName());
                addFormBean.setBreed_third_type(Integer.parseInt(item.getType()));
            }

        } else if (requestCode == 222 && resultCode == RESULT_OK) {//耳标选择

            if (data != null) {
                // The chooser's returned list replaces earList, so only the newest selection
                // counts.
                earList.clear();
                earList = data.getStringArrayListExtra("selectedMarks");
                if (earList.size() > 0) {
                    // Shows only the first tag, which is also the one submitted.
                    tv_cowRecordAdd_ear.setValue(earList.get(0));
                }
            }
        } else if (requestCode == 777 && resultCode == RESULT_OK) {//饲养区域
            if (data != null) {
                OptionItem item = (OptionItem) data.getSerializableExtra("Q");
                tv_cowRecordAdd_area.setValue(item.getName());
                // Stores the area option's type code, parsed as an int, in the bean.
                addFormBean.setArea(Integer.parseInt(item.getType()));
            }
        }
    }
}

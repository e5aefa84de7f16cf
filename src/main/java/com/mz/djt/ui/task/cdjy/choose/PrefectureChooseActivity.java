/*
 * Drills down through province, city and region lists fetched from AreaSelectModel, and returns
 * the chosen AreaBean values when a region is picked. One ListView and adapter share listData,
 * which each load method clears and refills from its parsed list. currentLevel records which list
 * is shown, so item clicks and the back button know whether to go deeper, step back or finish.
 * When a breed manager record exists and "isToLocal" is 2, the chooser starts at that record's
 * province's cities, and province lists leave out that province.
 */
package com.mz.djt.ui.task.cdjy.choose;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.AreaBean;
import com.mz.djt.model.AreaSelectModel;
import com.mz.djt.model.AreaSelectModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.yangxian.behaviormonitor.util.AreaUtil;

import java.util.ArrayList;
import java.util.List;

public class PrefectureChooseActivity extends BaseActivity {

    /**
     * Result extra keys for the chosen AreaBean at each level.
     */
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String REGION = "region";
    public static final String STREET = "street";

    /**
     * Values of currentLevel, in drill-down order; a new activity starts at 0, the province level.
     */
    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_REGION = 2;
    private static final int LEVEL_STREET = 3;

    private static final String TAG = "PrefectureChooseActivity";

    private AreaSelectModel mAreaModel;

    private ListView listView;
    private ArrayAdapter<String> adapter;
    private List<String> listData = new ArrayList<>();

    private int currentLevel; //当前选中的级别
    private AreaBean selectedProvince; // 选中的省份
    private AreaBean selectedCity;     // 选中的市
    private AreaBean selectedRegion;   // 选中的区/县
    private AreaBean selectedStreet;   // 选中的街道

    /**
     * Each list holds one level's parsed beans in the same order as listData, so a clicked
     * position indexes the current level's list directly.
     */
    private List<AreaBean> provinceList;
    private List<AreaBean> cityList;
    private List<AreaBean> regionList;
    private List<AreaBean> streetList;

    @Override
    public int getChildLayoutId() {
        return R.layout.view_prefecture_choose;
    }

    @Override
    public void initView() {
        setChildTitle("中国");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                // With isToLocal 2 the chooser opened on the home province's cities, so back at
                // city level closes it instead of showing provinces. Otherwise back reloads the
                // parent level through the model, using the selections already stored.
                if (getIntent().getIntExtra("isToLocal", 0) == 2 && currentLevel == LEVEL_CITY) {
                    finishActivity();
                } else if (currentLevel == LEVEL_PROVINCE) {
                    finishActivity();
                } else if (currentLevel == LEVEL_CITY) {
                    getProvince();
                } else if (currentLevel == LEVEL_REGION) {
                    getCities();
                } else if (currentLevel == LEVEL_STREET) {
                    getRegions();
                }
            }
        });

        listView = (ListView) findViewById(R.id.list_view);
        // The adapter is built over listData itself, so the load methods change that list in place
        // and call notifyDataSetChanged rather than replacing it.
        adapter = new ArrayAdapter<>(getBaseContext(), android.R.layout.simple_list_item_1, listData);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click stores the bean at that position and loads the next level; picking a
                // region returns at once, and a click at street level does nothing.
                if (currentLevel == LEVEL_PROVINCE) {
                    selectedProvince = provinceList.get(position);
                    getCities();
                } else if (currentLevel == LEVEL_CITY) {
                    selectedCity = cityList.get(position);
                    getRegions();
                } else if (currentLevel == LEVEL_REGION) {
                    selectedRegion = regionList.get(position);
                    giveBackData();
                }
            }
        });

        //判断有没有数据
        if (ImApplication.breedManagerBean != null){
            if (getIntent().hasExtra("isToLocal")) {
                // 是否回到本地：不是则显示省份列表，是则显示本省的市列表
                if (getIntent().getIntExtra("isToLocal", 0) == 2) {
                    //回到原地，创建
                    selectedProvince = new AreaBean();
                    selectedProvince.setValue(ImApplication.breedManagerBean.getProvinceId());
                    selectedProvince.setLabel(ImApplication.breedManagerBean.getProvince());
                    getCities();
                } else {
                    getProvince();
                }
            }
        }else{
            getProvince();
        }
    }

    /**
     * 查询全国所有的省
     */
    private void getProvince() {
        // Each load shows progress first and hides it in both the success and failure callbacks;
        // whichever load runs first creates the model.
        showWaitProgress("数据加载中...");
        setChildTitle("中国");
        if (mAreaModel == null) {
            mAreaModel = new AreaSelectModelImp();
        }
        mAreaModel.getProvinces(new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                // 离线处理省数据
                if (!AreaSelectModelImp.getFromOutline) {
                    AreaUtil.handleProvinceResponse(response);
                }

                provinceList = GsonUtil.parseList(response, AreaBean.class);
                // An empty list keeps the previous rows and currentLevel unchanged.
                if (provinceList.size() > 0) {
                    //隐藏本地省份
                    listData.clear();
                    // Without a breed manager record mID stays 0, so only a province whose value
                    // is 0 would be hidden.
                    long mID = 0L;
                    if (ImApplication.breedManagerBean != null){
                        mID = ImApplication.breedManagerBean.getProvinceId();
                    }

                    // Removing in place and stepping i back keeps provinceList aligned with
                    // listData. For values [1, 5, 7] and mID 5, index 1 is removed, i drops to 0
                    // and then rises to 1, where 7 now sits, giving rows for 1 and 7.
                    for (int i = 0; i < provinceList.size(); i++) {
                        if (provinceList.get(i).getValue() == mID) {
                            provinceList.remove(i);
                            i--;
                        } else {
                            listData.add(provinceList.get(i).getLabel());
                        }
                    }
                    adapter.notifyDataSetChanged();
                    listView.setSelection(0);
                    // currentLevel changes only after a non-empty list is shown, so a failed or
                    // empty load leaves clicks and back acting on the old list.
                    currentLevel = LEVEL_PROVINCE;
                }
                hideWaitProgress();
            }
        }, new FailureListener() {
            @Override
            public void onError(String errorNo) {
                showToast("获取省信息错误，error:" + errorNo);
                hideWaitProgress();
            }
        });
    }

    private void getCities() {
        showWaitProgress("数据加载中...");
        // selectedProvince must already be set, by a province click or the isToLocal setup, since
        // its label and value are read here.
        setChildTitle(selectedProvince.getLabel());
        if (mAreaModel == null) {
            mAreaModel = new AreaSelectModelImp();
        }

        mAreaModel.getCities(selectedProvince.getValue(), new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                cityList = GsonUtil.parseList(response, AreaBean.class);
                if (cityList.size() > 0) {
                    listData.clear();
                    for (AreaBean city : cityList) {
                        listData.add(city.getLabel());
                    }
                    adapter.notifyDataSetChanged();
                    listView.setSelection(0);
                    currentLevel = LEVEL_CITY;
                }
                hideWaitProgress();
            }
        }, new FailureListener() {
            @Override
            public void onError(String errorNo) {
                showToast("获取市信息错误，error:" + errorNo);
                hideWaitProgress();
            }
        });
    }

    /**
     * 查询该市下所有的区县
     */
    private void getRegions() {
        showWaitProgress("数据加载中...");
        // Needs selectedCity from an earlier city click; going back from street level reuses the
        // stored city.
        setChildTitle(selectedCity.getLabel());
        if (mAreaModel == null) {
            mAreaModel = new AreaSelectModelImp();
        }

        mAreaModel.getRegions(selectedCity.getValue(), new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                regionList = GsonUtil.parseList(response, AreaBean.class);
                if (regionList.size() > 0) {
                    listData.clear();
                    for (AreaBean region : regionList) {
                        listData.add(region.getLabel());
                    }
                    adapter.notifyDataSetChanged();
                    listView.setSelection(0);
                    currentLevel = LEVEL_REGION;
                }
                hideWaitProgress();
            }
        }, new FailureListener() {
            @Override
            public void onError(String errorNo) {
                showToast("获取区信息错误，error:" + errorNo);
                hideWaitProgress();
            }
        });
    }

    private void getStreet() {
        showWaitProgress("数据加载中...");
        // Reads selectedRegion. If the street list is empty, the selections are returned straight
        // away and no new level is shown.
        setChildTitle(selectedRegion.getLabel());
        if (mAreaModel == null) {
            mAreaModel = new AreaSelectModelImp();
        }

        mAreaModel.getStreets(selectedRegion.getValue(), new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                streetList = GsonUtil.parseList(response, AreaBean.class);
                if (streetList.size() > 0) {
                    listData.clear();
                    for (AreaBean street : streetList) {
                        listData.add(street.getLabel());
                    }
                    adapter.notifyDataSetChanged();
                    listView.setSelection(0);
                    currentLevel = LEVEL_STREET;
                } else {
                    //没有街道信息
                    giveBackData();
                }
                hideWaitProgress();
            }
        }, new FailureListener() {
            @Override
            public void onError(String errorNo) {
                showToast("获取街道信息错误，error:" + errorNo);
                hideWaitProgress();
            }
        });
    }

    /**
     * 将省、市、区县、街道的数据返回
     */
    private void giveBackData() {
        Intent intent = new Intent();
        // AreaBean values are passed with putExtra, so AreaBean must be Serializable or
        // Parcelable; a level never chosen goes in as null.
        intent.putExtra(PROVINCE, selectedProvince);
        intent.putExtra(CITY, selectedCity);
        intent.putExtra(REGION, selectedRegion);
        intent.putExtra(STREET, selectedStreet);
        setResult(RESULT_OK, intent);
        finishActivity();
    }
}

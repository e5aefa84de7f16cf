/*
 * Presents one quick-test form in one of three modes chosen by the "showWhat" extra. Mode 0 is a
 * new request with an add-photo tile, mode 2 shows a tested task with its result section visible,
 * and any other value shows a pending task. initInfo binds the form views and the photo grid
 * first, because the mode setup then uses the result section and the photo adapter. Selector rows
 * open other activities with request codes from BroadcastKey. onActivityResult drops any result
 * other than RESULT_OK before dispatching on that code. Photos from the camera go into the grid's
 * list just before the trailing add tile.
 */
package com.mz.djt.ui.task.jyjy;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mz.djt.R;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.BroadcastKey;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.cdjy.choose.LocationMapActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuickTestDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Mode read from the launching intent; it is 0 when the extra is absent, and QuickTestActivity
     * also passes 0 for a new request.
     */
    private int showWhat;
    private LinearLayout linTestResult;
    private TextColForSelectLayout testProject;
    private TextColForSelectLayout testSampleType;
    private TextColForSelectLayout fromAnimal;
    private TextColLayout allNumber;
    private TextColLayout sampleNumber;
    private TextColForSelectLayout sampleInfo;
    private TextColForSelectLayout sampleState;
    private TextColLayout remark;
    private TextColForSelectLayout location;
    private RecyclerView rvSamplePhoto;
    /**
     * Grid adapter over sampleLists, where photo rows have item type 1 and the add-photo tile has
     * item type 2.
     */
    private ImageAdapter sampleApapter;
    private List<PhotoItem> sampleLists;
    private TextColLayout quickResult;
    private TextColLayout testSensitivity;
    private TextColLayout testMethod;
    private TextColLayout testNumber;
    private TextColLayout testBrand;
    private TextColLayout breedNumber;
    private TextColLayout animalCount;
    private TextColLayout earMark;


    @Override
    public int getChildLayoutId() {
        return R.layout.activity_quick_test_detail;
    }

    @Override
    public void initView() {
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) { // 返回
                finishActivity();
            }
        });
        // Must run before the mode checks below, which use linTestResult and sampleApapter.
        initInfo();

        showWhat = getIntent().getIntExtra("showWhat", 0);

        if (showWhat == 2) {
            setChildTitle("已检测任务查看");
            linTestResult.setVisibility(View.VISIBLE);
        } else if (showWhat == 0) {
            setChildTitle("快速检测申请");
            // 添加图片的操作项
            PhotoItem item = new PhotoItem();
            // The add tile is added only in mode 0, so only a new request can open the camera from
            // the grid.
            item.setItemType(2);
            sampleApapter.addData(item);
        } else {
            setChildTitle("待检测任务查看");
        }
    }

    private void initInfo() {
        linTestResult = (LinearLayout) findViewById(R.id.lin_quick_test_result);


        testProject = (TextColForSelectLayout) findViewById(R.id.tcl_test_project);
        testSampleType = (TextColForSelectLayout) findViewById(R.id.tcl_sample_type);
        fromAnimal = (TextColForSelectLayout) findViewById(R.id.tcl_from_animal);

        testProject.setOnClickListener(this);
        testSampleType.setOnClickListener(this);
        fromAnimal.setOnClickListener(this);

        allNumber = (TextColLayout) findViewById(R.id.tv_all_number);
        sampleNumber = (TextColLayout) findViewById(R.id.tv_sample_number);

        sampleInfo = (TextColForSelectLayout) findViewById(R.id.tcl_sample_info);
        sampleState = (TextColForSelectLayout) findViewById(R.id.tcl_sample_state);

        sampleInfo.setOnClickListener(this);
        sampleState.setOnClickListener(this);

        remark = (TextColLayout) findViewById(R.id.remark);
        location = (TextColForSelectLayout) findViewById(R.id.location);

        location.setOnClickListener(this);

        rvSamplePhoto = (RecyclerView) findViewById(R.id.rv_add_sample_photo);

        quickResult = (TextColLayout) findViewById(R.id.quick_test_result);

        testSensitivity = (TextColLayout) findViewById(R.id.test_sensitivity);
        testMethod = (TextColLayout) findViewById(R.id.quick_test_method);
        testBrand = (TextColLayout) findViewById(R.id.test_brand);
        testNumber = (TextColLayout) findViewById(R.id.test_number);
        breedNumber = (TextColLayout) findViewById(R.id.breed_number);
        animalCount = (TextColLayout) findViewById(R.id.animal_number);
        earMark = (TextColLayout) findViewById(R.id.ear_mark);

        sampleLists = new ArrayList<>();
        sampleApapter = new ImageAdapter(this, sampleLists);
        // CAMERA_SAMPLE is used as the camera request code and is matched in onActivityResult.
        initImgAdapter(rvSamplePhoto, sampleApapter, BroadcastKey.CAMERA_SAMPLE);
    }

    /**
     * Lays the images out four per row and routes taps by item type; requestCode is final because
     * the anonymous listener captures it and passes it to the camera.
     */
    private void initImgAdapter(RecyclerView recyclerView, ImageAdapter imgAdapter, final int requestCode) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imgAdapter);

        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Routing on view type rather than position lets the add tile sit at any index.
                int itemType = adapter.getItemViewType(position);
                switch (itemType) {
                    case 2: // 添加图片
                        Intent intent = new Intent(QuickTestDetailActivity.this, CameraActivity.class);
                        startActivityForResult(intent, requestCode);
                        break;
                    case 1:
                        PhotoItem item = (PhotoItem) adapter.getItem(position);
                        break;
                }
            }

        });

        imgAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Only photos (type 1) offer deletion; the add tile has no long-press action.
                int itemType = adapter.getItemViewType(position);
                switch (itemType) {
                    case 1:
                        Snackbar.make(view, "删除？", Snackbar.LENGTH_LONG)
                                .setAction("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Removes the row at the position captured when the long
                                        // press happened, once the user confirms in the snackbar.
                                        adapter.remove(position);
                                    }
                                }).show();
                        break;
                    default:
                        break;
                }
                // Returning true marks every long press as handled, including those on the add
                // tile.
                return true;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each selector uses its own request code.
        switch (v.getId()) {
            case R.id.tcl_test_project: // 检测项目
                // Builds a fixed two-option list and sends it to AreaChooseActivity under the
                // "BreedArea" extra.
                OptionItem item = new OptionItem("已付", "1");
                OptionItem item2 = new OptionItem("未付", "2");
                List<OptionItem> optionItems = new ArrayList<>();
                optionItems.add(item);
                optionItems.add(item2);
                Intent projectIntent = new Intent(QuickTestDetailActivity.this, AreaChooseActivity.class);
                projectIntent.putExtra("BreedArea", (Serializable) optionItems);
                startActivityForResult(projectIntent, BroadcastKey.ZIDIAN_TEST_PROJECT);

                break;
            case R.id.tcl_from_animal: // 来源动物
                break;
            case R.id.tcl_sample_type: // 样品类型
                break;
            case R.id.location: // 定位
                Intent locIntent = new Intent(QuickTestDetailActivity.this, LocationMapActivity.class);
                startActivityForResult(locIntent, BroadcastKey.QUICK_LOCATION);
                break;
            case R.id.tcl_sample_info: // 样品信息
                Intent sampleIntent = new Intent(QuickTestDetailActivity.this, QuickTestSampleInfoActivity.class);
                // In any mode except a new request, the sample-info screen opens read-only because
                // ENABLE is passed as false, which hides its confirm and add buttons.
                if (showWhat != 0) {
                    sampleIntent.putExtra(QuickTestSampleInfoActivity.ENABLE, false);
                    Log.i("QuickTestLog", "listsss = " + "sdfsdfsd");
                }
                startActivityForResult(sampleIntent, BroadcastKey.SAMPLE_INFO);
                break;
            case R.id.tcl_sample_state: // 样品状态
                // Same two options and extra key as the project selector, but returned under a
                // separate request code.
                OptionItem item3 = new OptionItem("已付", "1");
                OptionItem item4 = new OptionItem("未付", "2");
                List<OptionItem> optionItems2 = new ArrayList<>();
                optionItems2.add(item3);
                optionItems2.add(item4);
                Intent stateIntent = new Intent(QuickTestDetailActivity.this, AreaChooseActivity.class);
                stateIntent.putExtra("BreedArea", (Serializable) optionItems2);
                startActivityForResult(stateIntent, BroadcastKey.ZIDIAN_SAMPLE_STATE);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK stops here, so backing out of the camera adds
        // nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case BroadcastKey.CAMERA_SAMPLE: // 添加现场图片
                // A false or missing "isSuccess" flag adds no photo.
                boolean success = data.getBooleanExtra("isSuccess", false);
                if (success) {
                    // With two photos plus the add tile the list size is 3, so the new photo is
                    // inserted at index 2 and the tile moves to index 3.
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                    Log.i("QuickTestLog", "photoUri = " + photoItem.getUrl());
                    // 插入到末尾的添加项之前
                    sampleApapter.addData(sampleApapter.getData().size() - 1, photoItem);
                }
                break;
            case BroadcastKey.QUICK_LOCATION: // 定位
                break;
            case BroadcastKey.SAMPLE_INFO: // 样品信息

                break;
            case BroadcastKey.ZIDIAN_SAMPLE_STATE: // 样品状态

                break;
            case BroadcastKey.ZIDIAN_TEST_PROJECT: // 检测项目

                break;
        }
    }
}

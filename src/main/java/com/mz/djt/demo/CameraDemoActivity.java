/*
 * Demo screen that gathers a category, a map-picked location and a note, then launches a camera
 * screen that stamps each photo with text built from those values and shows the returned photos in
 * a four-column grid. initView binds the views first, then setListeners wires the category dialog
 * and the map launch, and initList seeds the grid with a single add-photo tile. onActivityResult
 * sorts the results by request code: 666 fills the location fields and 456 inserts a new photo
 * just before the add tile. Taking a photo is refused until a non-zero longitude has arrived from
 * the map screen.
 */
package com.mz.djt.demo;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mz.djt.R;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.cdjy.choose.LocationMapActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;
import com.mz.module_common.components.RadioDialog;
import com.mz.module_common.entry.DialogItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CameraDemoActivity extends BaseActivity {
    private TextColForSelectLayout mType;
    private TextColForSelectLayout mLocation;
    private TextColForSelectLayout mLongitude;
    private TextColForSelectLayout mLatitude;
    private TextColLayout mExtra;
    /**
     * Filled only from the map screen's result; longitude keeps its default of 0 until then, and
     * the photo tap handler reads 0 as "not located yet".
     */
    private String address;
    private double longitude, latitude;
    /**
     * Holds the key of the chosen category, for example "3" when the third entry is picked, while
     * the field shows that entry's text.
     */
    private String selectedType;
    /**
     * Key and label pairs offered by the category RadioDialog.
     */
    private List<DialogItem> list = Arrays.asList(
            new DialogItem("1", "道路"),
            new DialogItem("2", "垃圾"),
            new DialogItem("3", "坑道"),
            new DialogItem("4", "绿化"),
            new DialogItem("5", "污水")
    );

    /**
     * Starts this screen with no extras.
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, CameraDemoActivity.class));
    }

    @Override
    public void initView() {
        setChildTitle("随手拍demo");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View view) {
                finishActivity();
            }
        });
        // The views must be bound before setListeners and initList run, because both of them
        // dereference these fields.
        mType = findViewById(R.id.tcfsl_type);
        mLocation = findViewById(R.id.tcfsl_location);
        mLongitude = findViewById(R.id.tcfsl_longitude);
        mLatitude = findViewById(R.id.tcfsl_latitude);
        mExtra = findViewById(R.id.tcl_extra);
        mPhotos = findViewById(R.id.rv_photos);
        setListeners();
        initList();
    }

    private void setListeners() {
        mType.setOnClickListener(v -> {
            RadioDialog dialog = new RadioDialog(this, "类型", list);
            // The dialog keeps the key in selectedType and puts only the visible text into the
            // field.
            dialog.setOnItemSelectedListener(chooseItem -> {
                selectedType = chooseItem.getKey();
                mType.setValue(chooseItem.getText());
            });
            dialog.show();
        });
        mLocation.setOnClickListener(v -> {
            Intent intent = new Intent(this, LocationMapActivity.class);
            // Request code 666 is matched in onActivityResult to read address, longitude and
            // latitude.
            startActivityForResult(intent, 666);
        });

    }

    /**
     * 照片列表
     */
    private ImageAdapter mAdapter;
    private RecyclerView mPhotos;

    private void initList() {
        // The grid's data starts with just the add tile, which stays last because new photos are
        // inserted at size - 1.
        List<PhotoItem> mDatas = new ArrayList<>();
        PhotoItem photoItem = new PhotoItem();
        // 类型 2 为“添加照片”项，1 为已拍摄的照片
        photoItem.setItemType(2);
        mDatas.add(photoItem);
        mAdapter = new ImageAdapter(this, mDatas);
        // Four tiles per row.
        mPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        mPhotos.setHasFixedSize(true);
        mPhotos.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // View type 2 is the add tile, so tapping it opens the camera, while view type 1
                // is a photo, so tapping it opens the viewer.
                if (adapter.getItemViewType(position) == 2) {
                    // The note is read at tap time, so edits made after earlier photos only affect
                    // later ones.
                    String note = mExtra.getValue();
                    if (longitude == 0) {
                        showToast("请先定位");
                        return;
                    }
                    Intent mintent = new Intent(getApplicationContext(), CameraActivity.class);
                    mintent.putExtra("Intent", 0);
                    // The watermark lines go in this order: note (only when it is non-empty),
                    // capture time, address, coordinates, then a fixed footer.
                    List<String> markString = new ArrayList<>();
                    if (!TextUtils.isEmpty(note)) {
                        markString.add("说明：" + note);
                    }
                    markString.add("拍摄时间：" + DateUtil.getYYYY_MM_DD_HH_MM_SS(new Date().getTime()));
                    markString.add("拍摄地址：" + address);
                    markString.add("经纬度：" + longitude + "," + latitude);
                    markString.add("©copyright Example Co.，000-00000000");
                    // The cast holds because markString was created as an ArrayList just above.
                    mintent.putStringArrayListExtra("markString",
                            (ArrayList<String>) markString);
                    mintent.putExtra("showMark", true);
                    mintent.putExtra("showAlbum", false);
                    // Request code 456 is matched in onActivityResult to read the captured photo.
                    startActivityForResult(mintent, 456);
                } else if (adapter.getItemViewType(position) == 1) {
                    List<PhotoItem> data = mAdapter.getData();
                    // Example: with the grid [p0, p1, add], tapping position 1 gives urlList [p0,
                    // p1] and opens it at index 1. The index lines up because every photo sits
                    // before the add tile.
                    List<String> urlList = new ArrayList<>();
                    for (PhotoItem item : data) {
                        if (item.getItemType() == 1) {
                            urlList.add(item.getUrl());
                        }
                    }
                    //显示照片，参数为照片url列表及当前位置。
                    new PhotosShowDialog(CameraDemoActivity.this, urlList, position).show();
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only photo tiles offer deletion; returning false for the add tile leaves the
                // long press unconsumed.
                if (adapter.getItemViewType(position) == 1) {
                    Snackbar.make(mPhotos, "删除？", Snackbar.LENGTH_LONG).setAction("确定", v -> {
                        adapter.remove(position);
                    }).show();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled map or camera screen changes nothing.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                if (requestCode == 666) {
                    // Each extra is checked separately, so a missing one keeps the value that was
                    // there before.
                    if (data.hasExtra("address")) {
                        address = data.getStringExtra("address");
                        mLocation.setValue(address);
                    }
                    if (data.hasExtra("longitude")) {
                        longitude = data.getDoubleExtra("longitude", 0);
                        mLongitude.setValue(longitude + "");
                    }
                    if (data.hasExtra("latitude")) {
                        latitude = data.getDoubleExtra("latitude", 0);
                        mLatitude.setValue(latitude + "");
                    }
                } else if (requestCode == 456) {//拍摄结果
                    // When isSuccess is absent or false, no tile is added.
                    boolean isSuccess = data.getBooleanExtra("isSuccess",
                            false);
                    if (isSuccess) {
                        String result = data.getStringExtra("result");
                        PhotoItem photoItem = new PhotoItem();
                        photoItem.setUrl(result);
                        photoItem.setItemType(1);
                        // Example: the data [p0, p1, add] has size 3, so the new photo goes in at
                        // index 2, giving [p0, p1, p2, add].
                        mAdapter.addData(mAdapter.getData().size() - 1, photoItem);
                    }
                }

                break;
            }
            default:
                break;
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_camera_demo;
    }
}

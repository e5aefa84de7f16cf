/*
 * Lets the user view ear marks and, when the caller allows it, tick marks to hand back. In
 * selectable mode, marks for the current animal type are loaded from the local LitePal store in
 * offline mode, or otherwise through the mark model's paged request. They are cached per type and
 * start ticked when the caller passed them in. Tapping a row toggles it and recounts, and confirm
 * returns the ticked numbers. In read-only mode the passed numbers are listed with no checkboxes.
 * A camera scan can tick the matching row and fill the head and body views from the scanned mark.
 */
package com.mz.djt.ui.material.earMark.choose;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ac.ict.earmarktest.camera.activity.CaptureActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.MarkStructureBean;
import com.mz.djt.bean.RetailMarkBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.RetailMarkModel;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MarkUtil;
import com.mz.djt.utils.MyTextUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class RetailEarMarkSelectActivity extends BaseActivity {
    @BindView(R.id.selected_quantity)
    TextView selectedQuantity;
    @BindView(R.id.mark_list)
    RecyclerView markList;
    @BindView(R.id.animal_type)
    AppCompatSpinner animalType;

    /**
     * Animal-type code used for loading and as the cache key. Spinner position 0 maps to 1.
     */
    private int type = 1;
    private boolean enable; // 是否可以进行选择
    /**
     * Mark numbers passed in by the caller. In selectable mode they decide which loaded rows start
     * ticked; in read-only mode they are the rows themselves.
     */
    private List<String> selectedMarks;

    @BindView(R.id.ear_scene)
    ImageView earScene;
    @BindView(R.id.ear_body)
    EditText earBody;
    @BindView(R.id.mark_head)
    TextView markHead;
    private MarkSelectAdapter mAdapter;
    /**
     * Loaded rows per animal type, created only in selectable mode. The same item objects are
     * shown again when the type switches back, so their ticks persist.
     */
    private Map<Integer, List<MarkSelectItem>> cache;
    private RetailMarkModel mModel;
    private static final int CAMERA_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private Unbinder mUnbinder;
    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        setLeftButtonStatus();
        // Must run before setRightButtonStatus and initRecyclerView, because both read enable. The
        // adapter constructor also uses it to decide whether rows respond to taps.
        initIntentData();
        setRightButtonStatus();
        initRecyclerView();
        initData();

        if (enable) {
            getStoreMarks();
        } else {
            // In read-only mode each passed number becomes an unticked row. A null list gives no
            // rows and the empty view.
            List<MarkSelectItem> items = new ArrayList<>();
            if (selectedMarks != null) {
                for (String selectedMark : selectedMarks) {
                    MarkSelectItem item = new MarkSelectItem();
                    item.setMarkNumber(selectedMark);
                    items.add(item);
                }
            }
            mAdapter.setNewData(items);
        }

        earScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(RetailEarMarkSelectActivity.this, CaptureActivity.class);
                // The scan result comes back in onActivityResult under CAMERA_CODE.
                startActivityForResult(i, CAMERA_CODE);

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed capture is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CAMERA_CODE:
                if (data.hasExtra("Content")) {
                    String result = data.getStringExtra("Content");
                    Log.e("mark","onActivityResult: "+result);
                    if (!TextUtils.isEmpty(result)) {
                        MarkStructureBean bean = MarkUtil.parseScan(result);
                        // A result that cannot be parsed, or that has no serial number, shows an
                        // error toast and stops here without touching the list.
                        if (null == bean || null == bean.getEarMarkNumber()) {
                            showToast("耳标错误");
                            break;
                        }
                        String serial = bean.getEarMarkNumber();
                        String code = bean.getRegionSerial();
                        String regionCode = "";
                        // Without a region serial the region code stays empty, which later skips
                        // filling the head and body views.
                        if (code != null) {
                            regionCode = MapConstants.getMarkRegionCode(code);
                        }
                        int length = serial.length();
                        // Zero padding brings the serial to eight characters: a 5-digit serial
                        // gets three zeros, so 12345 becomes 00012345. A serial of eight or more
                        // characters gives a count of zero or less, so no zeros are added.
                        int count = 8 - length;
                        String zeroPadding = "";
                        for (int i = 0; i < count; i++) {
                            zeroPadding = zeroPadding + "0";
                        }

                        List<MarkSelectItem> items = mAdapter.getData();
                        //识别所得耳标最终结果   例：猪148576869879978

                        String finalMark = bean.getAnimalType() + regionCode + zeroPadding + serial;
                        // Ticks every row whose number equals the rebuilt mark, then counts all
                        // ticked rows. The count includes rows ticked earlier by hand or by a
                        // previous scan.
                        int count1 = 0;
                        for (MarkSelectItem item : items) {
                            if (item.getMarkNumber().equals(finalMark)) {
                                item.setSelected(true);
                                mAdapter.notifyDataSetChanged();
                            }
                            if (item.isSelected()) {
                                count1++;
                            }
                        }
                        if (!TextUtils.isEmpty(regionCode)) {
                            // The first seven characters of the rebuilt mark go to the head view
                            // and the next eight go to the body view, so the mark needs at least
                            // fifteen characters here.
                            markHead.setText(finalMark.substring(0, 7) );
                            earBody.setText(finalMark.substring(7, 15));
                        } else {
                            showToast("未知耳标");
                        }
                        // The count is updated even when the region code is unknown.
                        selectedQuantity.setText("已选：" + count1);
                    }
                }
                break;
        }
    }

    private void setLeftButtonStatus() {
        setChildTitle("耳标选择");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
    }

    private void initIntentData() {
        Intent intent = getIntent();
        // Without this extra, enable keeps its default of false, which gives read-only mode.
        if (intent.hasExtra("markSelectable"))
            enable = intent.getBooleanExtra("markSelectable", false);
        if (intent.hasExtra("selectedMarks")) {
            selectedMarks = intent.getStringArrayListExtra("selectedMarks");
        }
        if (intent.hasExtra("initialMarkType")) {
            // A fixed initial type hides the spinner but keeps its space. No spinner listener is
            // set, so the type cannot change.
            type = intent.getIntExtra("initialMarkType",1);
            animalType.setVisibility(View.INVISIBLE);
        }else {
            setOnClickListener();
        }
    }

    private void setRightButtonStatus() {
        // Only selectable mode gets a confirm button.
        if (enable) {
            setRightButton(v -> onConfirm());
            setRightButtonVisibility(View.VISIBLE);
            setRightTextViewContent("确定");
        }
    }

    private void onConfirm() {
        ArrayList<String> results = new ArrayList<>();
        List<MarkSelectItem> items = mAdapter.getData();
        if (items.size() > 0) {
            for (MarkSelectItem item : items) {
                if (item.isSelected()) {
                    results.add(item.getMarkNumber());
                }
            }
        }
        // More than 50 ticked marks brings up a toast and keeps the screen open. An empty
        // selection is still returned.
        if (results.size() > 50) {
            showToast("耳标不能超过50个");
            return;
        }
        Intent intent = new Intent();
        // The caller reads the ticked numbers back under the same key it used to pass them in.
        intent.putStringArrayListExtra("selectedMarks", results);
        setResult(RESULT_OK, intent);
        finishActivity();
    }

    private void initRecyclerView() {
        markList.setLayoutManager(new LinearLayoutManager(this));
        markList.setHasFixedSize(true);
        markList.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        mAdapter = new MarkSelectAdapter();
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null));
        markList.setAdapter(mAdapter);

        mModel = new RetailMarkModel();
    }

    private void initData() {
        if (enable) {
            cache = new HashMap<>();

        } else {
            // Read-only mode hides the spinner and the count label, and no cache is created.
            animalType.setVisibility(View.GONE);
            selectedQuantity.setVisibility(View.GONE);
        }
    }

    private void setOnClickListener() {
        animalType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions are 0-based and types start at 1. Reselecting the current type does
                // not reload, and that includes the spinner's initial selection of position 0
                // while type is still 1.
                if (type == position + 1) {
                    return;
                }
                type = position + 1;
                getStoreMarks();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void getStoreMarks() {
        // Loads only when nothing is cached for this type; otherwise the cached rows are shown
        // again.
        if (cache == null || cache.get(type) == null) {
            if (ImApplication.offlineMode) {
                // Offline mode reads the stored marks of this type from the local database instead
                // of making the paged request.
                List<RetailMarkBean> list = DataSupport.where("earmarkType = ?", String.valueOf(type)).find(RetailMarkBean.class);
                if (list != null) {
                    List<MarkSelectItem> items = new ArrayList<>();
                    for (RetailMarkBean bean : list) {
                        MarkSelectItem item = new MarkSelectItem();
                        item.setMarkNumber(bean.getEarmarkNumber());
                        // A row starts ticked when its number is in the list the caller passed in.
                        if (selectedMarks != null && selectedMarks.contains(bean.getEarmarkNumber())) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                        items.add(item);
                    }
                    cache.put(type, items);
                    mAdapter.setNewData(items);
                }
                return;
            }
            showWaitProgress("获取数据");
            // Asks for up to 1000 marks of this type in a single first page.
            mModel.getMarkStorePaging(1, 1000, type, response -> {
                hideWaitProgress();
                JsonArray jsonList = new JsonArray();
                // A missing "list" node or a parse failure leaves the array empty. The screen then
                // shows an empty list with a message, and that result is not cached.
                boolean parsed = false;
                try {
                    JsonElement jsonElement = GsonUtil.parseJsonGetNode(response, "list");
                    if (jsonElement != null) {
                        jsonList = jsonElement.getAsJsonArray();
                        parsed = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!parsed) {
                    showToast("获取数据失败");
                }
                // Rows are built the same way as in offline mode, ticking the numbers the caller
                // passed in.
                List<RetailMarkBean> retailMarks = GsonUtil.parseJsonArrayList(jsonList, RetailMarkBean.class);
                if (retailMarks != null) {
                    List<MarkSelectItem> items = new ArrayList<>();
                    for (RetailMarkBean retailMark : retailMarks) {
                        MarkSelectItem item = new MarkSelectItem();
                        item.setMarkNumber(retailMark.getEarmarkNumber());
                        if (selectedMarks != null && selectedMarks.contains(retailMark.getEarmarkNumber())) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                        items.add(item);
                    }
                    if (parsed) {
                        cache.put(type, items);
                    }
                    mAdapter.setNewData(items);
                }
            }, error -> {
                hideWaitProgress();
                // On a request error the current rows stay as they are and nothing is cached.
                showToast(error);
            });
        } else {
            mAdapter.setNewData(cache.get(type));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in initView. Clearing the field keeps a second call from
        // reaching unbind, which throws once the bindings are cleared.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public int getChildLayoutId() {
        // The activity's content layout, which must contain every view id listed in the bindings.
        return R.layout.activity_retail_ear_mark_select;
    }

    /**
     * One list row, holding a mark number and whether it is ticked.
     */
    class MarkSelectItem {
        private String markNumber;
        private boolean selected;

        public String getMarkNumber() {
            return markNumber;
        }

        public void setMarkNumber(String markNumber) {
            this.markNumber = markNumber;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof String && markNumber != null) {
                String number = (String) obj;
                return markNumber.equals(number);
            }
            return false;
        }

    }

    /**
     * Rows respond to taps only in selectable mode, because the constructor registers the click
     * listener based on enable.
     */
    class MarkSelectAdapter extends BaseQuickAdapter<MarkSelectItem, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        MarkSelectAdapter() {
            super(R.layout.item_ear_tag_select);
            if (enable){
                setOnItemClickListener(this);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, MarkSelectItem item) {
            TextView markNumber = helper.getView(R.id.item_ear_number);
            CheckBox selected = helper.getView(R.id.item_selected);

            markNumber.setText(MyTextUtil.checkText(item.getMarkNumber()));
            // The checkbox is set from the item on every bind because row views are reused between
            // items.
            selected.setChecked(item.selected);
            // Read-only mode hides the checkbox on every row.
            if (!enable) {
                selected.setVisibility(View.GONE);
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
            if (enable){
                MarkSelectItem item = (MarkSelectItem) adapter.getItem(i);
                // Toggles the tapped row and sets its checkbox directly instead of rebinding the
                // row. The ticked rows are then recounted.
                item.setSelected(!item.selected);
                CheckBox selected = view.findViewById(R.id.item_selected);
                selected.setChecked(item.selected);
                List<MarkSelectItem> items = new ArrayList<>();
                // Filters the ticked rows on the calling main thread. Results arrive on the main
                // thread, so the count list and the label are only touched there.
                Observable.fromIterable(adapter.getData())
                        .subscribeOn(Schedulers.trampoline())
                        .observeOn(Schedulers.trampoline())
                        .filter(new Predicate<MarkSelectItem>() {
                            @Override
                            public boolean test(MarkSelectItem item) throws Exception {
                                return item.isSelected();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<MarkSelectItem>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(MarkSelectItem markSelectItem) {
                                items.add(markSelectItem);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                // Runs after all ticked rows are collected, so the label shows the
                                // full count.
                                selectedQuantity.setText("已选：" + items.size());
                            }
                        });
            }
        }
    }
}

/*
 * Shows an editable list of retail-farm source rows, each with street, village, owner name and
 * quantity, built from the list passed in through the intent. In editable mode the screen loads
 * the streets of the county held by ImApplication.breedManagerBean once into mStreets, and every
 * row's street dialog shares that list. A village is picked in one of two ways: if the row already
 * holds a village list, from a dialog; if not, the villages are fetched and AreaChooseActivity is
 * opened, and its answer returns through onActivityResult to the row saved in clickedPosition. The
 * confirm button returns the adapter's list under BACK_FARMS.
 */
package com.mz.djt.ui.task.cdjy.choose;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.AreaBean;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.bean.BreedReportSourceBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.model.AreaSelectModel;
import com.mz.djt.model.AreaSelectModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.module_common.components.RadioDialog;
import com.mz.module_common.entry.DialogItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 散户养殖
 */
public class RetailFarmChooseActivity extends BaseActivity {

    private RecyclerView mListView;
    private FloatingActionButton mAddButton;
    /**
     * Stays false when the extra is absent; then rows are read-only, the add button is hidden and
     * no streets are loaded.
     */
    private boolean mEnable;
    private AreaSelectModel mModel;
    private RetailFarmChooseAdapter mAdapter;

    /**
     * Extra key under which backResult returns the rows to the caller.
     */
    public static final String BACK_FARMS = "backFarms";
    private static final String ENABLE = "enable";
    private static final String RETAIL_FARMS = "retailFarms";
    private static final int STREET = 666;
    /**
     * Request code for AreaChooseActivity when it is started from getVillage; onActivityResult
     * only handles results carrying this code.
     */
    private static final int VILLAGE = 777;

    /**
     * The list is cast to Serializable, so it must be a serializable List such as ArrayList, and
     * context must be a BaseActivity or the cast throws. The result comes back with the same
     * requestCode.
     */
    public static void actionStart(Context context, List<BreedReportSourceBean> retailFarm, boolean enable, int requestCode) {
        Intent intent = new Intent(context, RetailFarmChooseActivity.class);
        intent.putExtra(RETAIL_FARMS, (Serializable) retailFarm);
        intent.putExtra(ENABLE, enable);
        ((BaseActivity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * Filled once by getStreet and shared by every row's street dialog; it stays empty until the
     * request succeeds, and for good if it fails.
     */
    private List<DialogItem> mStreets = new ArrayList<>();

    @Override
    public void initView() {
        setChildTitle("来源");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());

        Intent intent = getIntent();

        if (intent.hasExtra(ENABLE)) {
            mEnable = intent.getBooleanExtra(ENABLE, false);
        }

        // The adapter's enable flag is fixed here for its whole life, so it must be read from the
        // intent first.
        mAdapter = new RetailFarmChooseAdapter(mEnable);
        // An absent, null or empty extra all start with a new ArrayList, so add() always has a
        // list to append to.
        if (intent.hasExtra(RETAIL_FARMS)) {
            List<BreedReportSourceBean> source = (List<BreedReportSourceBean>) intent.getSerializableExtra(RETAIL_FARMS);
            if (source != null && source.size() > 0) {
                mAdapter.setNewData(source);
            } else {
                mAdapter.setNewData(new ArrayList<>());
            }
        } else {
            mAdapter.setNewData(new ArrayList<>());
        }

        mModel = new AreaSelectModelImp();

        mListView = (RecyclerView) findViewById(R.id.list);
        mAddButton = (FloatingActionButton) findViewById(R.id.add_button);

        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setHasFixedSize(true);

        mListView.setAdapter(mAdapter);

        mAddButton.setOnClickListener(view -> add());

        // Only editable mode gets the confirm button and loads streets; otherwise the screen can
        // only view the rows.
        if (mEnable) {
            setRightButtonVisibility(View.VISIBLE);
            setRightTextViewContent("确定");
            setRightButton(view -> backResult());
            getStreet();
        } else {
            mAddButton.setVisibility(View.GONE);
        }
    }

    private void backResult() {
        // The adapter's live list is returned as it stands, so rows that were added but never
        // filled go back too.
        List<BreedReportSourceBean> data = mAdapter.getData();

        Intent intent = new Intent();
        intent.putExtra(BACK_FARMS, (Serializable) data);
        setResult(RESULT_OK, intent);
        finishActivity();
    }

    private void add() {
        // The new row starts blank; its fields are filled only through that row's dialogs and text
        // watchers.
        BreedReportSourceBean sourceBean = new BreedReportSourceBean();
        mAdapter.addData(sourceBean);
    }

    private void getStreet() {
        showWaitProgress("获取街道信息...");
        // Without a manager bean there is no county to ask for, so no streets are loaded and the
        // street dialogs stay empty.
        BreedManagerBean managerBean = ImApplication.breedManagerBean;
        if (managerBean != null) {
            mModel.getStreets(managerBean.getCountyId(), result -> {
                hideWaitProgress();

                List<AreaBean> areaBeans = GsonUtil.parseList(result, AreaBean.class);
                // Each street becomes a dialog item whose key is its value as text and whose text
                // is its label; that key is later parsed with Long.valueOf to fetch villages.
                for (AreaBean areaBean : areaBeans) {
                    DialogItem item = new DialogItem();
                    item.setKey(String.valueOf(areaBean.getValue()));
                    item.setText(areaBean.getLabel());
                    mStreets.add(item);
                }
            }, error -> {
                hideWaitProgress();
                showToast("街道信息获取失败");
            });
        } else {
            hideWaitProgress();
            showToast("区域信息获取失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every dialog a row ever opened is kept in radioDialogs, so any still showing is closed
        // along with the activity.
        for (RadioDialog dialog : radioDialogs) {
            if (dialog != null)
                dialog.dismiss();
        }
    }

    /**
     * The chooser opened by a village click returns the picked village under "Q"; it is stored on
     * the row that was clicked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VILLAGE && resultCode == RESULT_OK && data != null && data.hasExtra("Q")) {
            OptionItem village = (OptionItem) data.getSerializableExtra("Q");
            BreedReportSourceBean sourceBean = mAdapter.getItem(clickedPosition);
            if (sourceBean != null) {
                sourceBean.setVillageCode(village.getType());
                sourceBean.setVillageName(village.getName());
                mAdapter.notifyItemChanged(clickedPosition);
            }
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_retail_farm_choose;
    }

    /**
     * Position of the last village click; onActivityResult writes the chosen village into this
     * row. It starts at 0.
     */
    private int clickedPosition = 0;

    /**
     * Shared with the adapter, which adds each RadioDialog it creates.
     */
    List<RadioDialog> radioDialogs = new ArrayList<>();

    /**
     * Inner class that uses the activity's mStreets, mModel, clickedPosition and radioDialogs, and
     * starts the village chooser through the activity.
     */
    class RetailFarmChooseAdapter extends BaseQuickAdapter<BreedReportSourceBean, BaseViewHolder> implements BaseQuickAdapter.OnItemLongClickListener{

        boolean enable;

        RetailFarmChooseAdapter(boolean enable) {
            super(R.layout.item_retail_farm_input);
            this.enable = enable;
            // A long press offers to delete the row, only where rows can be edited.
            if (enable) {
                // Returns true from onItemLongClick, so the long press is consumed.
                setOnItemLongClickListener(this);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, BreedReportSourceBean item) {
            // A reused row keeps the watchers of its earlier beans; each writes only while its bean
            // is the one bound here.
            helper.itemView.setTag(R.id.col_owner, item);
            TextColForSelectLayout streetView = helper.getView(R.id.col_street);
            TextColForSelectLayout villageView = helper.getView(R.id.col_village);
            TextColLayout ownerView = helper.getView(R.id.col_owner);
            TextColLayout quantityView = helper.getView(R.id.col_quantity);

            // A row with no street or village name shows the placeholder "请选择".
            streetView.setValue(TextUtils.isEmpty(item.getStreetName()) ? "请选择" : item.getStreetName());
            villageView.setValue(TextUtils.isEmpty(item.getVillageName()) ? "请选择" : item.getVillageName());
            ownerView.setValue(item.getName());
            quantityView.setValue(String.valueOf(item.getQuantity()));

            streetView.setEnable(enable);
            villageView.setEnable(enable);
            ownerView.setEnable(enable);
            quantityView.setEnable(enable);

            // Click listeners are set again on every bind and replace the old ones, so they always
            // act on the bean bound at that moment.
            if (enable) {
                streetView.setOnClickListener(v -> {
                    // The dialog preselects the row's current street code.
                    RadioDialog radioDialog = new RadioDialog(mContext, "街道", mStreets, item.getStreetCode());
                    radioDialogs.add(radioDialog);
                    radioDialog.setOnItemSelectedListener(item1 -> {
                        // A village belongs to one street, so another street drops the village and
                        // the village list of the old one.
                        if (!item1.getKey().equals(item.getStreetCode())) {
                            item.setVillageCode(null);
                            item.setVillageName(null);
                            item.setVillages(null);
                            villageView.setValue("请选择");
                        }
                        item.setStreetCode(item1.getKey());
                        item.setStreetName(item1.getText());
                        streetView.setValue(item.getStreetName());

                        // The new street's villages are fetched only to cache them on the row
                        // (directlyOpen false). The position is read when the street is picked,
                        // not when the row was bound.
                        getVillage(Long.valueOf(item.getStreetCode()), helper.getAdapterPosition(), false);
                    });
                    radioDialog.show();
                });

                villageView.setOnClickListener(v -> {
                    // The position is saved before the street check, so it is updated even when
                    // the click stops at the toast.
                    clickedPosition = helper.getAdapterPosition();
                    if (TextUtils.isEmpty(item.getStreetCode()) || TextUtils.isEmpty(item.getStreetName())) {
                        showToast("请先选择镇/街道");
                        return;
                    }

                    // The first village click on a street fetches the list and opens
                    // AreaChooseActivity; once the list is cached, later clicks use an in-place
                    // RadioDialog instead.
                    if (item.getVillages() == null) {
                        getVillage(Long.valueOf(item.getStreetCode()), helper.getAdapterPosition(), true);
                    } else {
                        // The dialog preselects the row's current village code.
                        RadioDialog radioDialog = new RadioDialog(mContext, "村", item.getVillages(), item.getVillageCode());
                        radioDialogs.add(radioDialog);
                        radioDialog.setOnItemSelectedListener(item12 -> {
                            item.setVillageCode(item12.getKey());
                            item.setVillageName(item12.getText());
                            villageView.setValue(item.getVillageName());
                        });
                        radioDialog.show();
                    }
                });

                ownerView.setOnTextChangeListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String name = editable.toString();
                        // The tag holds the bean bound last; a watcher left over from an earlier
                        // bind finds a different bean and does nothing.
                        if (helper.itemView.getTag(R.id.col_owner) == item) {
                            item.setName(name);
                        }
                    }
                });

                quantityView.setOnTextChangeListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String quantity = editable.toString();
                        if (helper.itemView.getTag(R.id.col_owner) != item) {
                            return;
                        }

                        // Blank text, and text that is no decimal int (a non-digit, or a number
                        // past the int range), counts as 0.
                        if (TextUtils.isEmpty(quantity)) {
                            item.setQuantity(0);
                        } else {
                            try {
                                // For example "12" stores 12, while "1.5" or "99999999999" store
                                // 0.
                                item.setQuantity(Integer.valueOf(quantity));
                            } catch (NumberFormatException e) {
                                item.setQuantity(0);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            // The position is the one at the long press; the row is removed only when the Snackbar
            // action is tapped before it times out.
            Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG)
                    .setAction("确定", v -> adapter.remove(position))
                    .show();
            return true;
        }

        /**
         * Builds two parallel lists from one response: DialogItems cached on the row for later
         * dialogs, and OptionItems sent to the chooser when directlyOpen is true.
         */
        private void getVillage(long parentCode, int position, boolean directlyOpen) {
            showWaitProgress("获取村信息...");
            mModel.getVillages(parentCode, result -> {
                hideWaitProgress();
                List<DialogItem> items = new ArrayList<>();
                List<OptionItem> options = new ArrayList<>();

                List<AreaBean> areaBeans = GsonUtil.parseList(result, AreaBean.class);
                for (AreaBean areaBean : areaBeans) {
                    DialogItem item1 = new DialogItem();
                    item1.setKey(String.valueOf(areaBean.getValue()));
                    item1.setText(areaBean.getLabel());
                    items.add(item1);
                    options.add(new OptionItem(item1.getKey(), item1.getText()));
                }

                // The null check skips the cache when no bean comes back for that position.
                BreedReportSourceBean sourceBean = getItem(position);
                if (sourceBean != null) {
                    sourceBean.setVillages(items);
                }

                // Only the village click opens the chooser, sending the villages as OptionItems
                // under "BreedArea" with request code VILLAGE. The street dialog path only fills
                // the cache.
                if (directlyOpen) {
                    Intent intent = new Intent(mContext, AreaChooseActivity.class);
                    intent.putExtra("BreedArea", (Serializable) options);
                    intent.putExtra("title", "村");
                    RetailFarmChooseActivity.this.startActivityForResult(intent, VILLAGE);
                }

            }, error -> {
                // Nothing is cached on failure, so the next village click fetches again.
                hideWaitProgress();
                showToast("村信息获取失败");
            });
        }
    }
}

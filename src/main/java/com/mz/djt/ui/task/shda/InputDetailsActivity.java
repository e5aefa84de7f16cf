/*
 * Shows one retail farm's input record, either read-only when an existing record arrives in the
 * "inputFile" extra, or as a new editable record built from the farm in the "retailFarmId" extra.
 * initView binds the views, sets up both lists and picks the mode. setValueToComponent then copies
 * mBean into the header fields and both adapters. In edit mode the adapters write row edits
 * straight into their items. On submit, getComponentData keeps only named rows, checkData requires
 * at least one, and submit sends mBean through RetailInputFileModel. Camera results come back
 * through onActivityResult and go to the adapter whose request code matches.
 */
package com.mz.djt.ui.task.shda;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mz.djt.R;
import com.mz.djt.bean.RetailInputFIleFeed;
import com.mz.djt.bean.RetailInputFileBean;
import com.mz.djt.bean.RetailInputFileDrug;
import com.mz.djt.bean.RetailsFarmListItemBean;
import com.mz.djt.model.RetailInputFileModel;
import com.mz.djt.presenter.BasePresenter;
import com.mz.djt.ui.MVPBaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InputDetailsActivity extends MVPBaseActivity {
    @BindView(R.id.number)
    TextColLayout mNumberCol;
    @BindView(R.id.owner)
    TextColLayout mOwnerCol;
    @BindView(R.id.phone)
    TextColLayout mMobileCol;
    @BindView(R.id.date)
    TextColForSelectLayout mDateCol;

    @BindView(R.id.feed_add)
    ImageView mFeedAddImage;
    @BindView(R.id.feed_list)
    RecyclerView mFeedListView;

    @BindView(R.id.drug_add)
    ImageView mDrugAddImage;
    @BindView(R.id.drug_list)
    RecyclerView mDrugListView;

    private Unbinder mUnbinder;
    private RetailInputFileModel mModel;
    /**
     * Record being shown or submitted; in edit mode getComponentData replaces its lists with the
     * adapters' named rows just before submit.
     */
    private RetailInputFileBean mBean;
    private InputFeedAdapter mFeedAdapter;
    private InputDrugAdapter mDrugAdapter;

    @BindView(R.id.submit_button)
    Button mSubmitButton;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_retail_input_details;
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        setChildTitle("投入品");

        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Row insertions animate over 2000 ms, so a row added with an add icon slides in slowly.
        itemAnimator.setAddDuration(2000);
        mDrugListView.setItemAnimator(itemAnimator);
        mDrugListView.setLayoutManager(new LinearLayoutManager(this));

        DefaultItemAnimator fItemAnimator = new DefaultItemAnimator();
        fItemAnimator.setAddDuration(2000);
        mFeedListView.setItemAnimator(fItemAnimator);
        mFeedListView.setLayoutManager(new LinearLayoutManager(this));

        Intent intent = getIntent();
        // An existing record makes the screen read-only: adapters get false, the add icons and
        // submit button are hidden and the date column is disabled, and initData never runs, so no
        // click listeners are attached.
        if (intent.hasExtra("inputFile")) {
            mBean = intent.getParcelableExtra("inputFile");
            mDrugAdapter = new InputDrugAdapter(false);
            mFeedAdapter = new InputFeedAdapter(false);

            mFeedListView.setAdapter(mFeedAdapter);
            mDrugListView.setAdapter(mDrugAdapter);

            mFeedAddImage.setVisibility(View.GONE);
            mDrugAddImage.setVisibility(View.GONE);
            mSubmitButton.setVisibility(View.GONE);
            mDateCol.setEnable(false);
        } else {
            // A new record starts empty and initData fills it; if the farm extra is missing,
            // initData closes the screen and leaves the record empty.
            mBean = new RetailInputFileBean();
            mDrugAdapter = new InputDrugAdapter(true);
            mFeedAdapter = new InputFeedAdapter(true);

            mFeedListView.setAdapter(mFeedAdapter);
            mDrugListView.setAdapter(mDrugAdapter);

            initData();
        }
        setValueToComponent();
    }

    /**
     * Edit-mode setup: fills mBean from the farm, seeds one blank drug row and one blank feed row
     * dated today, and wires the add icons, submit button and date picker. It runs before
     * setValueToComponent, so the seeded rows are what the adapters first show.
     */
    private void initData() {
        mModel = new RetailInputFileModel();
        // Without a farm the record cannot be created; the return also skips all listener wiring.
        if (!getIntent().hasExtra("retailFarmId")) {
            finishActivity();
            showToast("散户信息获取失败");
            return;
        }

        RetailsFarmListItemBean farm = getIntent().getParcelableExtra("retailFarmId");
        if (farm == null) {
            finishActivity();
            showToast("散户信息获取失败");
            return;
        }

        mBean.setFarmsId(farm.getFarmsId());
        mBean.setFarmsName(farm.getFarmsName());
        // applyAt and updatedAt both start at the current time, but the date column shows and
        // edits only updatedAt.
        mBean.setApplyAt(new Date().getTime());
        mBean.setLinkman(farm.getLinkman());
        mBean.setPhone(farm.getPhone());
        mBean.setUpdatedAt(new Date().getTime());

        List<RetailInputFileDrug> drugs = new ArrayList<>();
        RetailInputFileDrug drug = new RetailInputFileDrug();
        drug.setProDate(DateUtil.getYYYY_MM_DD(new Date().getTime()));
        drugs.add(drug);

        List<RetailInputFIleFeed> feeds = new ArrayList<>();
        RetailInputFIleFeed feed = new RetailInputFIleFeed();
        feed.setProDate(DateUtil.getYYYY_MM_DD(new Date().getTime()));
        feed.setUnit(7);
        feeds.add(feed);

        mBean.setDrugsList(drugs);
        mBean.setFeedList(feeds);

        // Each tap adds a row dated today; feed rows also start with unit 7, like the seeded one,
        // while drug rows get no default unit.
        mDrugAddImage.setOnClickListener(v -> {
            RetailInputFileDrug drug1 = new RetailInputFileDrug();
            drug1.setProDate(DateUtil.getYYYY_MM_DD(new Date().getTime()));
            mDrugAdapter.addData(drug1);
        });

        mFeedAddImage.setOnClickListener(v -> {
            RetailInputFIleFeed feed1 = new RetailInputFIleFeed();
            feed1.setProDate(DateUtil.getYYYY_MM_DD(new Date().getTime()));
            feed1.setUnit(7);
            mFeedAdapter.addData(feed1);
        });

        mSubmitButton.setVisibility(View.VISIBLE);
        // The list must be filtered before checkData counts it, and submit runs only once a named
        // row remains.
        mSubmitButton.setOnClickListener(v -> {
            getComponentData();
            if (!checkData()) return;
            submit();
        });

        mDateCol.setOnClickListener(v ->
                DateUtil.showCalendar(this, date -> {
                    mBean.setUpdatedAt(date.getTime());
                    mDateCol.setValue(DateUtil.getYYYY_MM_DD(date.getTime()));
                })
        );
    }

    private void setValueToComponent() {

        mNumberCol.setValue(mBean.getNumber());
        mOwnerCol.setValue(mBean.getLinkman());
        mMobileCol.setValue(mBean.getPhone());
        mDateCol.setValue(DateUtil.getYYYY_MM_DD(mBean.getUpdatedAt()));

        if (mBean.getFeedList() != null)
            mFeedAdapter.setNewData(mBean.getFeedList());

        if (mBean.getDrugsList() != null)
            mDrugAdapter.setNewData(mBean.getDrugsList());
    }

    /**
     * Drops rows whose name is empty; for example, three feed rows with one unnamed give a two-row
     * feed list. Feed rows get a name only when a type is picked in InputFeedAdapter.
     */
    private void getComponentData() {
        List<RetailInputFIleFeed> list = new ArrayList<>();
        List<RetailInputFIleFeed> feeds = mFeedAdapter.getData();
        List<RetailInputFileDrug> list1 = new ArrayList<>();
        List<RetailInputFileDrug> drugs = mDrugAdapter.getData();
        for (RetailInputFIleFeed feed : feeds) {
            if (!TextUtils.isEmpty(feed.getFeedName())) {
                list.add(feed);
            }
        }
        for (RetailInputFileDrug drug : drugs) {
            if (!TextUtils.isEmpty(drug.getDrugsName())) {
                list1.add(drug);
            }
        }
        mBean.setFeedList(list);
        mBean.setDrugsList(list1);
    }

    /**
     * Both lists are non-null here because getComponentData has just set them.
     */
    private boolean checkData() {
        if (mBean.getFeedList().size() == 0 && mBean.getDrugsList().size() == 0) {
            showToast("请添加投入品信息");
            return false;
        }

        return true;
    }

    /**
     * Success shows the message and closes the screen; failure only shows the message, keeping the
     * entered data for another attempt.
     */
    private void submit() {
        showWaitProgress("提交");
        mModel.createInputFile(mBean,
                s -> {
                    hideWaitProgress();
                    showToast(s);
                    finishActivity();
                },
                s -> {
                    hideWaitProgress();
                    showToast(s);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any camera result other than RESULT_OK is ignored.
        if (resultCode != RESULT_OK)
            return;

        // InputFeedAdapter starts the camera with 666 and InputDrugAdapter with 777, so each path
        // returns to the adapter that asked; a result without isSuccess true is dropped.
        if (666 == requestCode) {
            if (data.getBooleanExtra("isSuccess", false)) {
                String path = data.getStringExtra("result");
                mFeedAdapter.onImageAccessed(path);
            }
        } else if (777 == requestCode) {
            if (data.getBooleanExtra("isSuccess", false)) {
                String path = data.getStringExtra("result");
                mDrugAdapter.onImageAccessed(path);
            }
        }
    }

    /**
     * Implemented by both adapters so the activity can hand a captured image path to the row that
     * started the camera.
     */
    public interface OnImageAccessedListener {
        void onImageAccessed(String path);
    }
}

/*
 * Edits a list of sample rows, each holding a sample number and a sample index, and returns the
 * list to the caller. The list comes from the "initStables" extra or starts empty. When editing is
 * enabled, a blank row is appended at once and the floating button adds more. The adapter reports
 * deletes, text edits and chooser taps through overridden callbacks that change mStableList in
 * place. Confirming returns the whole list under STABLES with RESULT_OK. With ENABLE false, the
 * confirm and add buttons are hidden and no row is added.
 */
package com.mz.djt.ui.task.jyjy;

import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.mz.djt.R;
import com.mz.djt.bean.SampleFormSub;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuickTestSampleInfoActivity extends BaseActivity {

    private static final String TAG = "StableAndQuantitySelect";

    public static final String INIT_STABLES = "initStables";
    public static final String STABLES = "stables";
    public static final String QUANTITY = "quantity";
    public static final String ENABLE = "enable";
    private List<SampleFormSub> mStableList;
    private Map<Integer, Integer> stableStock;
    private RecyclerView mRecyclerView;
    private QuickTestSampleInfoAdapter mAdapter;
    private FloatingActionButton mAddButton;

    private int addNumber = 1;

    @Override
    public void initView() {
        setChildTitle("样品信息");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        setRightButtonVisibility(View.VISIBLE);
        setRightTextViewContent("确定");
        setRightButton(new BaseRightClickListener() {
            @Override
            public void RightButtonClick(View v) {
                Intent resultIntent = new Intent();
                // Sends the list as edited, including the blank row added on entry even if it was
                // left untouched.
                resultIntent.putExtra(QuickTestSampleInfoActivity.STABLES, (Serializable) mStableList);
                setResult(RESULT_OK, resultIntent);
                finishActivity();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.stables_list);
        mAddButton = (FloatingActionButton) findViewById(R.id.add_button);

        Intent intent = getIntent();
        if (intent.hasExtra(INIT_STABLES)) {
            mStableList = (List<SampleFormSub>) intent.getSerializableExtra(INIT_STABLES);
        } else {
            mStableList = new ArrayList<>();
        }

        // Editing stays on unless the caller passes ENABLE explicitly.
        boolean enable = true;

        if (intent.hasExtra(ENABLE)) {
            enable = intent.getBooleanExtra(ENABLE, true);
        }

        if (!enable) {
            setRightButtonVisibility(View.GONE);
        }

        if (enable) {
            SampleFormSub sampleFormSub = new SampleFormSub();
            sampleFormSub.setSampleIndex("0");
            // Numbers the new row one past the current size: an empty list gives "1", and two
            // initial rows give "3".
            sampleFormSub.setSampleNumber(String.valueOf(mStableList.size() + 1));
            mStableList.add(sampleFormSub);
        }

        mAdapter = new QuickTestSampleInfoAdapter(getBaseContext(), mStableList, (CoordinatorLayout) findViewById(R.id.container), enable) {
            @Override
            void onItemDelete(int position) {
                mStableList.remove(position);
                // Notifies the whole data set rather than one row, so every row after the removed
                // one is rebound at its new position.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            void onStableSelectItemClick(int position) {
                Intent intent = new Intent(getBaseContext(), AreaChooseActivity.class);
                // The row position doubles as the request code, which ties the chooser's result to
                // the row that opened it.
                startActivityForResult(intent, position);
            }

            @Override
            void onQuantityInsert(int position, String quantity) {
                SampleFormSub stable = mStableList.get(position);
                // Empty input is stored as "0" rather than as an empty string; the same rule holds
                // for the sample index below.
                if (!TextUtils.isEmpty(quantity)) {
                    stable.setSampleNumber(quantity);
                } else {
                    stable.setSampleNumber("0");
                }
            }

            @Override
            void oLanInsert(int position, String olan) {
                SampleFormSub stable = mStableList.get(position);
                if (!TextUtils.isEmpty(olan)) {
                    stable.setSampleIndex(olan);
                } else {
                    stable.setSampleIndex("0");
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(mAdapter);
        if (enable) {
            mAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SampleFormSub sampleFormSub = new SampleFormSub();
                    // Uses the same numbering as the initial row, one past the current list size.
                    sampleFormSub.setSampleNumber(String.valueOf(mStableList.size() + 1));
                    mStableList.add(sampleFormSub);
                    mAdapter.notifyDataSetChanged();
                    // Scrolls to the new last row so that it is visible.
                    mRecyclerView.scrollToPosition(mStableList.size() - 1);
                }
            });
        } else {
            mAddButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_stable_and_quantity_select;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

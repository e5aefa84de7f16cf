/*
 * Lets the user pair stables with head counts and returns the list plus a total to the calling
 * screen. The caller supplies an optional starting list and an editable flag through the intent.
 * Rows are shown by StableAndQuantityAdapter, whose callbacks delete rows, open
 * StableChooseActivity to pick a stable, and write typed quantities back into the beans. The
 * picker's result comes back through onActivityResult, keyed by the row position used as the
 * request code. The confirm button validates the list, drops empty rows, sums the counts and
 * finishes with RESULT_OK.
 */
package com.mz.djt.ui.task.cdjy.choose;

import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.mz.djt.R;
import com.mz.djt.bean.StableAndQuantityBean;
import com.mz.djt.bean.StableBean;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.StableChooseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StableAndQuantitySelectActivity extends BaseActivity {

    private static final String TAG = "StableAndQuantitySelect";

    private RecyclerView mRecyclerView;
    private FloatingActionButton mAddButton; //添加栏舍
    private StableAndQuantityAdapter mAdapter;
    private Map<Integer, Integer> stableStock;

    /**
     * Intent keys: INIT_STABLES and ENABLE are read on entry, while QUANTITY and STABLES carry the
     * result back to the caller.
     */
    public static final String INIT_STABLES="initStables";
    public static final String STABLES = "stables";
    public static final String QUANTITY = "quantity";
    public static final String ENABLE = "enable";

    /**
     * Shared by the adapter and every callback here, so row edits, deletions and picker results
     * all change this one list.
     */
    private List<StableAndQuantityBean> mStableList;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_stable_and_quantity_select;
    }

    @Override
    public void initView() {
        setChildTitle("数量");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View view) {
               finishActivity();
            }
        });
        setRightButtonVisibility(View.VISIBLE);
        setRightTextViewContent("确定");
        setRightButton(new BaseRightClickListener() {
            @Override
            public void RightButtonClick(View view) {
                // Walks the rows with an Iterator so rows with a zero or negative quantity can be
                // removed during the same pass.
                int count=mStableList.size();
                int quantity = 0;
                if (count > 0) {
                    Iterator<StableAndQuantityBean> iterator = mStableList.iterator();
                    while (iterator.hasNext()) {
                        StableAndQuantityBean bean = iterator.next();
                        if(bean.getStableQuantity()<=0){
                            iterator.remove();
                        }else{//判断是否超过存栏数量
                            if(bean.getStableQuantity()>bean.getMomentStock()){
                                showToast("栏舍：" + bean.getStableName() + ",输入数量超过存栏数");
                                // Rows dropped earlier in this pass stay removed even though no
                                // result is returned, so the adapter must be refreshed before
                                // scrolling to the offending row.
                                mAdapter.notifyDataSetChanged();
                                mRecyclerView.scrollToPosition(mStableList.indexOf(bean));
                                return;
                            }
                            // Example: quantities 3, 0 and 5 against a stock of 10 each give a
                            // total of 8, and the 0 row is dropped from the returned list.
                            quantity+=bean.getStableQuantity();
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra(QUANTITY, quantity);
                // The returned list holds only the rows that passed the checks, so the caller
                // never gets zero-quantity rows.
                intent.putExtra(STABLES, (Serializable) mStableList);
                setResult(RESULT_OK, intent);
                finishActivity();
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.stables_list);
        mAddButton = (FloatingActionButton) findViewById(R.id.add_button);

        Intent intent = getIntent();
        if (intent.hasExtra(INIT_STABLES)) {
            mStableList = (List<StableAndQuantityBean>) intent.getSerializableExtra(INIT_STABLES);
        } else {
            mStableList = new ArrayList<>();
        }
        //决定是否可修改数据，并渲染布局
        boolean enabled=false;
        if (intent.hasExtra(ENABLE)) {
            enabled = intent.getBooleanExtra(ENABLE, false);
        }
        if (!enabled) {
            setRightButtonVisibility(View.GONE);
        }

        mAdapter = new StableAndQuantityAdapter(getBaseContext(), mStableList, (CoordinatorLayout) findViewById(R.id.container),enabled) {
            @Override
            void onItemDelete(int position) {
                mStableList.remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            void onStableSelectItemClick(int position) {
                Intent intent = new Intent(getBaseContext(), StableChooseActivity.class);
                // The row position doubles as the request code, which is how onActivityResult
                // knows which row to fill.
                startActivityForResult(intent, position);
            }

            @Override
            void onQuantityInsert(int index, String quantity) {
                StableAndQuantityBean bean = mStableList.get(index);
                // Clearing the field stores 0, so the confirm step treats that row as empty and
                // drops it.
                if (!TextUtils.isEmpty(quantity))
                    bean.setStableQuantity(Integer.valueOf(quantity));
                else bean.setStableQuantity(0);
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        if (enabled) {
            mAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StableAndQuantityBean stable = new StableAndQuantityBean();
                    // Appends a blank row and scrolls to it; the user then picks its stable
                    // through the row's select callback.
                    mStableList.add(stable);
                    mAdapter.notifyDataSetChanged();
                    mRecyclerView.scrollToPosition(mStableList.size() - 1);
                }
            });
        }else mAddButton.setVisibility(View.GONE);
    }

    /**
     * 处理栏舍选择结果，requestCode 为列表中的位置
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                if (data.hasExtra("StableBean")) {
                    StableBean bean = (StableBean) data.getSerializableExtra("StableBean");
                    // Checking the size guards against the row having been deleted while the
                    // picker was open.
                    if (mStableList.size() > requestCode && bean != null) {
                        boolean isRepeat = false;
                        StableAndQuantityBean tmp=null;
                        // Compares the chosen id with every row, including the one being filled,
                        // so choosing the stable that row already holds also counts as a repeat.
                        for(StableAndQuantityBean stableAndQuantityBean:mStableList){
                            if(stableAndQuantityBean.getStableId()==bean.getId()){
                                isRepeat = true;
                                tmp=stableAndQuantityBean;
                            }
                        }
                        if (isRepeat) {
                            showToast("该栏舍已选");
                            if(tmp!=null) {
                                mRecyclerView.scrollToPosition(mStableList.indexOf(tmp));
                            }
                        } else {
                        // Copies the stable's id, number and current stock into the row; that
                        // stock is the limit the confirm button checks quantities against.
                        StableAndQuantityBean stableAndQuantityBean=mStableList.get(requestCode);
                        stableAndQuantityBean.setStableId(bean.getId());
                        stableAndQuantityBean.setStableName(bean.getStable_number());
                        stableAndQuantityBean.setMomentStock(bean.getQuantity());
                        mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }


}

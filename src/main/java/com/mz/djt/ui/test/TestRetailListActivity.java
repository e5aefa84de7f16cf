/*
 * Demo screen with two side-by-side RecyclerViews. The left one shows farm names. The right one
 * uses an item layout with no data bound and opens VillageVetAccountActivity when a row is tapped.
 * getData fills both from one list of 32 beans, and scroll listeners mirror each list's movement
 * onto the other so rows stay in step.
 */
package com.mz.djt.ui.test;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.RetailFarmBean;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.archivesTown.account.VillageVetAccountActivity;
import com.mz.djt.utils.MyTextUtil;

import java.util.ArrayList;
import java.util.List;

public class TestRetailListActivity extends BaseActivity {

    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    /**
     * Both adapters are created in initView before getData, which fills both of them.
     */
    private NameAdapter mNameAdapter;
    private VillageVetListAdapter mAdapter;

    @Override public void initView() {
        ButterKnife.bind(this);
        rvLeft.setLayoutManager(new LinearLayoutManager(this));
        rvRight.setLayoutManager(new LinearLayoutManager(this));
        mNameAdapter=new NameAdapter();
        mAdapter = new VillageVetListAdapter();
        NameAdapter nameAdapter = new NameAdapter();
        rvLeft.setAdapter(mNameAdapter);
        rvRight.setAdapter(mAdapter);

        // Keep both lists scrolling together while the user drags either one
        rvLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only scrolls made while the list is dragging or settling are forwarded. The
                // other list's scrollBy fires its own listener while it is idle, so the check
                // stops the same delta from bouncing back and forth.
                if (recyclerView.getScrollState()!=RecyclerView.SCROLL_STATE_IDLE){
                    rvRight.scrollBy(dx,dy);
                }
            }
        });
        rvRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState()!=RecyclerView.SCROLL_STATE_IDLE){
                    rvLeft.scrollBy(dx,dy);
                }
            }
        });
        // Runs after both adapters are attached, and gives them the same list so their row counts
        // match.
        getData();

        List<RetailFarmBean> beanList=new ArrayList<>(8);
        for (int i=0;i<8;i++){
            RetailFarmBean bean = new RetailFarmBean();
            bean.setFarmsName("title"+(i+1));
            beanList.add(bean);
        }
        nameAdapter.setNewData(beanList);
    }

    private void getData(){
        // 32 beans, named with indices 0 through 31.
        List<RetailFarmBean> beanList=new ArrayList<>();
        for (int i=0;i<32;i++){
            RetailFarmBean bean = new RetailFarmBean();
            bean.setFarmsName("养殖户"+  i);
            beanList.add(bean);
        }
        mAdapter.setNewData(beanList);
        // Both adapters hold the same list instance.
        mNameAdapter.setNewData(beanList);
    }

    @Override public int getChildLayoutId() {
        return R.layout.activity_test_retail_list;
    }


    class NameAdapter extends BaseQuickAdapter<RetailFarmBean, BaseViewHolder>{

        NameAdapter() {
            super(R.layout.item_village_vet_name);
        }

        @Override protected void convert(BaseViewHolder helper, RetailFarmBean item) {
            helper.setText(R.id.tv_name,MyTextUtil.checkText(item.getFarmsName()));
        }
    }

    /**
     * Raw BaseQuickAdapter whose convert binds nothing, so each row shows item_village_vet_list as
     * inflated; it handles its own item clicks.
     */
    class VillageVetListAdapter extends BaseQuickAdapter implements BaseQuickAdapter.OnItemClickListener{

        VillageVetListAdapter() {
            super(R.layout.item_village_vet_list);
            this.setOnItemClickListener(this);
        }

        @Override protected void convert(BaseViewHolder helper, Object item) {

        }

        @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Every row opens the same account screen with no extras; mContext is the context
            // field inherited from BaseQuickAdapter.
            startActivity(new Intent(mContext, VillageVetAccountActivity.class));
        }
    }
}

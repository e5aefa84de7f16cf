/*
 * Shows the think-tank sections for the animal type chosen in the parent EncyclopediaFragment, in
 * a three-column grid with pull-to-refresh. RefreshData, called by the parent or by onVisible,
 * starts the refresh animation, which calls onRefresh and then getData. A successful reply records
 * the requested type in currentType, parses the sections and swaps them into the adapter.
 * onVisible reloads only when the parent's type differs from currentType, so a type change made
 * while another tab was showing is picked up on return.
 */
package com.mz.djt.ui.encyclopedia;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.R;
import com.mz.djt.bean.ThinkTankSectionBean;
import com.mz.djt.model.EncyclopediaModel;
import com.mz.djt.model.EncyclopediaModelImp;
import com.mz.djt.ui.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 智库
 */

public class ThinkTankFragment extends BaseFragment implements OnRefreshListener{

    private SmartRefreshLayout srl_thinktant;
    private RecyclerView rv_thinktant;

    private EncyclopediaFragment encyclopediaFragment;
    private EncyclopediaModel encyclopediaModel;
    private ThinkTankAdapter thinkTankAdapter;
    /**
     * This list is handed to the adapter at construction; later loads replace the adapter's data
     * through setNewData.
     */
    private List<ThinkTankSectionBean> thinkTankSectionBeen = new ArrayList<>();

    /**
     * Animal type of the last successful load; -1 matches no type, so the first onVisible always
     * loads.
     */
    private int currentType = -1;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        srl_thinktant = (SmartRefreshLayout) view.findViewById(R.id.srl_thinktant);
        rv_thinktant = (RecyclerView) view.findViewById(R.id.rv_thinktant);

        // Casting the parent requires this fragment to be nested inside EncyclopediaFragment.
        encyclopediaFragment = (EncyclopediaFragment) getParentFragment();
        encyclopediaModel = new EncyclopediaModelImp();
        rv_thinktant.setLayoutManager(new GridLayoutManager(getBaseActivity(),3));
        srl_thinktant.setOnRefreshListener(this);
        srl_thinktant.setEnableHeaderTranslationContent(false);

        thinkTankAdapter = new ThinkTankAdapter(getBaseActivity(), R.layout.view_thinktank_item, R.layout.view_thinktank_title, thinkTankSectionBeen);
        thinkTankAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_thinktant.setAdapter(thinkTankAdapter);
        thinkTankAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty,null));
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_thinktank;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Example: the dialog sets the type to 2 while currentType is 1, so this reloads; if
        // currentType is already 2, nothing happens.
        if (currentType != encyclopediaFragment.getAnimaltype())
            RefreshData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getData();
    }

    public void RefreshData(){
        // The parent may call this before initView has run; the null check turns that call into a
        // no-op.
        if (srl_thinktant != null)
            srl_thinktant.autoRefresh(0);
    }

    private void getData(){
        // The type is captured before the request, so currentType records what was actually
        // fetched even if the parent's value changes while the request is pending.
        final int requestedType = encyclopediaFragment.getAnimaltype();
        encyclopediaModel.getThinkTank(requestedType, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                currentType = requestedType;
                final List<ThinkTankSectionBean> thinkTankSectionBeen = encyclopediaModel.jsonThinkTankData(result);
                if (srl_thinktant.isRefreshing())
                    srl_thinktant.finishRefresh(0);
                // The new data is posted after finishRefresh, so the swap runs on a later pass of
                // the message loop.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                thinkTankAdapter.setNewData(thinkTankSectionBeen);
                            }
                        });

                    }
                },0);
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                // currentType is left unchanged on failure, so the next onVisible tries again when
                // the types still differ.
                if (srl_thinktant.isRefreshing())
                    srl_thinktant.finishRefresh();
                getBaseActivity().showToast("请求失败: " + error);
            }
        });
    }
}

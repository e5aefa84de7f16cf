/*
 * Shows a paged list of HarmlessBean records in a pull-to-refresh RecyclerView, requesting each
 * page through the hosting activity's model with the fixed integer list 0, 1 and 2. Every reload
 * goes through RefreshData, which calls autoRefresh; that calls onRefresh, which resets pageNum to
 * 1 and calls getData. Pulls, lazyLoad and a "harmless" broadcast all use this path. Load-more
 * calls getData with the current pageNum. A successful response closes the indicator, replaces or
 * appends adapter data, stores the server's lastPage flag and advances pageNum.
 */
package com.mz.djt.ui.task.cdjy.harmless;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonNull;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.R;
import com.mz.djt.bean.HarmlessBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HarmlessListGovAllFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout srl_harmlessfragment;
    private RecyclerView rv_harmlessfragment;
    HarmlessListGovActivity mActivity;

    private HarmlessListGovAdapter mAdapter;
    /**
     * Page sent with the next request: reset to 1 by onRefresh and incremented only after a
     * response that carries a list.
     */
    private int pageNum = 1;
    /**
     * While true, onLoadmore ends without a request. A refresh does not clear it; only the next
     * response with a list updates it.
     */
    private boolean isLastPage = false;
    /**
     * Sent unchanged with every request; this tab fills it in initView.
     */
    private List<Integer> mList;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        srl_harmlessfragment = (SmartRefreshLayout) view.findViewById(R.id.refresh_control);
        rv_harmlessfragment = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The fragment must be hosted by HarmlessListGovActivity, otherwise this cast throws;
        // getData reaches the request model through it.
        mActivity = (HarmlessListGovActivity) getActivity();
        srl_harmlessfragment.setOnRefreshListener(this);
        srl_harmlessfragment.setOnLoadmoreListener(this);
        srl_harmlessfragment.setEnableHeaderTranslationContent(false);//刷新过程中，内容是否随着下拉的动作而下移，false 内容不会移动。
        rv_harmlessfragment.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_harmlessfragment.setHasFixedSize(true);//如果Item够简单，高度是确定的，打开FixSize 将提高性能。
        mAdapter = new HarmlessListGovAdapter(getBaseActivity());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);//条目加载效果
        rv_harmlessfragment.setAdapter(mAdapter);
        // The adapter shows this view while it holds no items, for example when a refresh returns
        // an empty list.
        mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));
        mList = new ArrayList<>();
        mList.add(0);
        mList.add(1);
        mList.add(2);
        // All three list fragments register under the same action name, so one "harmless"
        // broadcast can reload each registered tab from page 1.
        BroadcastManager.getInstance(getContext()).addAction("harmless", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                RefreshData();
            }
        });
    }

    /**
     * The three tabs are destroyed together with the screen, so removing the shared action here
     * drops each tab's receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(getContext()).destroy("harmless");
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Loading through RefreshData rather than getData shows the refresh header and resets
        // pageNum via onRefresh.
        RefreshData();
    }

    /**
     * Does nothing until initView has set the refresh layout; autoRefresh(0) starts at once and
     * ends in onRefresh.
     */
    public void RefreshData() {
        if (srl_harmlessfragment != null) {
            srl_harmlessfragment.autoRefresh(0);
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        mActivity.getModel().getHarmlessDataForGov(pageNum, mList, new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                // The indicators are closed before parsing, so they stop even when the response
                // has no list.
                if (srl_harmlessfragment.isRefreshing()) {
                    //刷新完成
                    srl_harmlessfragment.finishRefresh(0);
                }
                if (srl_harmlessfragment.isLoading()) {
                    //加载更多完成
                    srl_harmlessfragment.finishLoadmore(0);
                }
                // A missing or JSON-null "list" leaves the adapter, isLastPage and pageNum
                // untouched, so the next load-more asks for the same page again.
                if (GsonUtil.parseJsonGetNode(response, "list") != null
                        && !(GsonUtil.parseJsonGetNode(response, "list") instanceof JsonNull)) {
                    List<HarmlessBean> harmlessBeans = GsonUtil.parseList(GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray().toString(), HarmlessBean.class);
                    // Example: after onRefresh pageNum is 1, this response replaces the data and
                    // pageNum becomes 2; the next load-more requests page 2, appends it and moves
                    // pageNum to 3.
                    if (pageNum == 1) {
                        //设置数据
                        new Handler().postDelayed(new Runnable() {
                            // The replacement is queued rather than applied at once; it reads only
                            // the captured harmlessBeans, so the pageNum increment below does not
                            // affect it.
                            public void run() {
                                getBaseActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        mAdapter.setNewData(harmlessBeans);
                                    }
                                });
                            }
                        }, 0);
                    } else {
                        mAdapter.addData(harmlessBeans);
                    }
                    isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
                    pageNum++;
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                // Unlike onSuccess, only one indicator is closed here, and finishRefresh is called
                // without the 0 delay; pageNum is unchanged, so a retry repeats the same page.
                if (srl_harmlessfragment.isRefreshing()) {
                    //刷新完成
                    srl_harmlessfragment.finishRefresh();
                } else if (srl_harmlessfragment.isLoading()) {
                    //加载更多完成
                    srl_harmlessfragment.finishLoadmore(0);
                }
                getBaseActivity().showToast("请求失败: " + error);
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isLastPage) {
            getData();
        } else {
            refreshlayout.finishLoadmore(0);
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting first makes getData request page 1 and take the setNewData branch instead of
        // appending.
        pageNum = 1;
        getData();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain refresh_control and recycler_view, which initView looks up.
        return R.layout.base_list_layout;
    }
}

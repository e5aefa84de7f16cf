/*
 * Shows a farm's feed records as a paged list with pull-to-refresh and load-more. A refresh can
 * come from a pull, from lazyLoad, from the host activity or from the "RefreshFeedRecord"
 * broadcast. Each one resets pageNum to 1 and calls getData, which asks the host activity's model
 * for that page using the selected farm's id and the activity's current status filter. The success
 * callback replaces the list on page 1 and appends on later pages. It then stores the lastPage
 * flag and advances pageNum, so pageNum names the next page to request.
 */
package com.mz.djt.ui.task.yzda.CurrentEntryCenter;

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
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.FeedRecordBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.CurrentEntryCenter.adapter.BreedRecordAdapter;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class BreadRecordDailyFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private SmartRefreshLayout srl_feedrecord;
    private RecyclerView rv_feedrecord;
    private BreedRecordAdapter adapter;

    /**
     * Reset to 1 by onRefresh and incremented only after a response that has a "list" node, so a
     * failed or list-less response leaves it on the same page for the next load-more.
     */
    private int pageNum = 1;//页码
    /**
     * Taken from the response's "lastPage" field; onRefresh does not clear it, only the next
     * successful response overwrites it.
     */
    private boolean isLastPage = false;//是否为末页

    /**
     * Assigned in initView by casting getActivity(), so this fragment must be hosted by
     * CurrentEntryCenterActivity or the cast throws; it supplies the model and status filter for
     * every request.
     */
    private CurrentEntryCenterActivity currentActivity;

    @Override
    public int getLayoutId() {
        return R.layout.view_feedrecord;
    }

    /**
     * Makes this fragment both the refresh and load-more listener, builds the list with a divider
     * and an empty view, and subscribes to "RefreshFeedRecord" so other screens can trigger
     * RefreshData.
     */
    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        srl_feedrecord = rootView.findViewById(R.id.srl_feedrecord);
        rv_feedrecord = rootView.findViewById(R.id.rv_feedrecord);

        currentActivity = (CurrentEntryCenterActivity) getActivity();

        srl_feedrecord.setOnRefreshListener(this);
        srl_feedrecord.setOnLoadmoreListener(this);
        //下拉时内容不跟随Header移动
        srl_feedrecord.setEnableHeaderTranslationContent(false);

        rv_feedrecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_feedrecord.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        adapter = new BreedRecordAdapter(getBaseActivity(), R.layout.view_feedrecord_item);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_feedrecord.setHasFixedSize(true);
        rv_feedrecord.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));

        BroadcastManager.getInstance(getBaseActivity()).addAction("RefreshFeedRecord", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                RefreshData();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The action name must match the one registered in initView or the receiver stays
        // registered.
        BroadcastManager.getInstance(getBaseActivity()).destroy("RefreshFeedRecord");
    }

    /**
     * The null check matters because the activity or a broadcast may call this before initView has
     * run, in which case nothing happens; autoRefresh(0) starts the header refresh immediately,
     * which reaches onRefresh through the listener set in initView.
     */
    public void RefreshData() {
        if (srl_feedrecord != null) {
            srl_feedrecord.autoRefresh(0);
        }
    }

    //获取饲喂记录
    private void getData() {
        // With no selected farm no request is sent and the else branches below only stop whichever
        // animation is running.
        if (ImApplication.breedManagerBean != null) {
            currentActivity.getCurrentEntryCenterModel().getFeedRecord(ImApplication.breedManagerBean.getFarmsId(), currentActivity.getStatus(), pageNum, new SuccessListener() {
                @Override
                public void onSuccess(String result) {
                    if (GsonUtil.parseJsonGetNode(result, "list") != null) {
                        final List<FeedRecordBean> recordList = GsonUtil.parseList(GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray().toString(), FeedRecordBean.class);
                        // pageNum still holds the page just requested. Example: a refresh asks for
                        // page 1, the list is replaced and pageNum becomes 2; the next load-more
                        // asks for 2, appends, and pageNum becomes 3.
                        if (pageNum == 1) {
                            // 如果是首页
                            if (srl_feedrecord.isRefreshing()) {
                                srl_feedrecord.finishRefresh(0);
                            } else if (srl_feedrecord.isLoading()) {
                                srl_feedrecord.finishLoadmore(0);
                            }
                            // The replacement is posted through a Handler on the calling thread's
                            // Looper and then runOnUiThread, so the adapter changes on the UI
                            // thread after the finish call has been issued.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getBaseActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.setNewData(recordList);
                                        }
                                    });
                                }
                            }, 0);
                        } else {
                            adapter.addData(recordList);
                            if (srl_feedrecord.isLoading()) {
                                srl_feedrecord.finishLoadmore(0);
                            }
                        }
                        isLastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();//是否为最后一页
                        pageNum = pageNum + 1;
                    } else if (srl_feedrecord.isRefreshing()) {
                        srl_feedrecord.finishRefresh(0);
                    } else if (srl_feedrecord.isLoading()) {
                        srl_feedrecord.finishLoadmore(0);
                    }
                }
            }, new FailureListener() {
                @Override
                public void onError(String message) {
                    if (srl_feedrecord.isRefreshing()) {
                        // Uses the library's default finish delay, unlike the zero-delay calls
                        // elsewhere.
                        srl_feedrecord.finishRefresh();
                    } else if (srl_feedrecord.isLoading()) {
                        srl_feedrecord.finishLoadmore(0);
                    }
                    getBaseActivity().showToast("请求失败: " + message);
                }
            });
        } else if (srl_feedrecord.isRefreshing()) {
            srl_feedrecord.finishRefresh(0);
        } else if (srl_feedrecord.isLoading()) {
            srl_feedrecord.finishLoadmore(0);
        }
    }

    /**
     * Overrides the base class's lazyLoad hook to start the first fetch through RefreshData.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        RefreshData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // On the last page the load-more is ended at once without a request.
        if (!isLastPage) {// 不是最后一页--继续执行加载操作
            getData();
        } else {
            refreshlayout.finishLoadmore(0);
        }
    }

    /**
     * Resetting pageNum first makes the response take the replace branch in getData.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // pageNum等于1表示执行刷新操作
        pageNum = 1;
        getData();
    }
}

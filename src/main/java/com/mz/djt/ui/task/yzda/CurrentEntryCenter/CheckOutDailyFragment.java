/*
 * Shows a farm's inspection and testing records as a paged list that reloads on pull-down and
 * appends on pull-up. Reloads come from a pull, from lazyLoad, from the host activity (including
 * after an inspection entry screen returns OK) or from the "RefreshCheckoutRecord" broadcast. All
 * of them go through onRefresh, which resets pageNum to 1 before getData. getData sends the farm
 * id, the activity's status filter and pageNum to the shared model's getCheckRecord. The reply
 * either replaces or extends the adapter's data, records whether it was the final page and moves
 * pageNum forward by one.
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
import com.mz.djt.bean.CheckoutBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.CurrentEntryCenter.adapter.CheckOutDailyAdapter;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 检验检测Fragment
 */
public class CheckOutDailyFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private SmartRefreshLayout srl_checkout;
    private RecyclerView rv_checkout;
    private CheckOutDailyAdapter adapter;

    /**
     * Holds the page the next getData call will request; it only advances after a reply containing
     * "list", so failures re-request the same page.
     */
    private int pageNum = 1;//页码
    /**
     * While true, onLoadmore stops the pull-up animation instead of calling getData; only a later
     * successful reply changes it back.
     */
    private boolean isLastPage = false;//是否为末页

    /**
     * Cast from getActivity() in initView, which requires CurrentEntryCenterActivity as host;
     * getData reads the model and status filter through it.
     */
    private CurrentEntryCenterActivity currentActivity;

    @Override
    public int getLayoutId() {
        return R.layout.view_checkout;
    }

    /**
     * The host reference is taken before anything else so it is ready for the first getData. The
     * layout gets this fragment as both listeners, and the list gets a divider, fixed size,
     * fade-in animation and an empty placeholder view.
     */
    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        currentActivity = (CurrentEntryCenterActivity) getActivity();
        srl_checkout = rootView.findViewById(R.id.srl_checkout);
        rv_checkout = rootView.findViewById(R.id.rv_checkout);

        srl_checkout.setOnRefreshListener(this);
        srl_checkout.setOnLoadmoreListener(this);
        //下拉时内容不跟随Header移动
        srl_checkout.setEnableHeaderTranslationContent(false);

        rv_checkout.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_checkout.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rv_checkout.setHasFixedSize(true);
        adapter = new CheckOutDailyAdapter(getBaseActivity(), R.layout.view_checkout_item);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_checkout.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));


        // onDestroy unregisters the same action name, so both strings have to stay identical.
        BroadcastManager.getInstance(getBaseActivity()).addAction("RefreshCheckoutRecord", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                RefreshData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(getBaseActivity()).destroy("RefreshCheckoutRecord");
    }

    /**
     * Does nothing until initView has found the layout, which keeps early calls from the activity
     * or a broadcast harmless; otherwise the zero-delay autoRefresh drives onRefresh.
     */
    public void RefreshData() {
        if (srl_checkout != null) {
            srl_checkout.autoRefresh(0);
        }
    }

    private void getData() {
        // Without a selected farm no request goes out; the trailing else branches just end the
        // running animation.
        if (ImApplication.breedManagerBean != null) {
            currentActivity.getCurrentEntryCenterModel().getCheckRecord(ImApplication.breedManagerBean.getFarmsId(), currentActivity.getStatus(), pageNum, new SuccessListener() {
                @Override
                public void onSuccess(String result) {
                    if (GsonUtil.parseJsonGetNode(result, "list") != null) {
                        final List<CheckoutBean> checkoutList = GsonUtil.parseList(GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray().toString(), CheckoutBean.class);
                        // The check runs before pageNum is incremented, so page 1 means a reload:
                        // with pageNum 1 the list is replaced and pageNum becomes 2, and a
                        // following load-more fetches page 2 and appends.
                        if (pageNum == 1) {
                            // 如果是首页
                            if (srl_checkout.isRefreshing()) {
                                srl_checkout.finishRefresh(0);
                            } else if (srl_checkout.isLoading()) {
                                srl_checkout.finishLoadmore(0);
                            }
                            // new Handler() needs a Looper on the callback's thread; the data swap
                            // is queued behind the finish call and run via runOnUiThread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getBaseActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.setNewData(checkoutList);
                                        }
                                    });
                                }
                            }, 0);
                        } else {
                            adapter.addData(checkoutList);
                            if (srl_checkout.isLoading()) {
                                srl_checkout.finishLoadmore(0);
                            }
                        }
                        isLastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();//是否为最后一页
                        pageNum = pageNum + 1;
                    } else if (srl_checkout.isRefreshing()) {
                        srl_checkout.finishRefresh(0);
                    } else if (srl_checkout.isLoading()) {
                        srl_checkout.finishLoadmore(0);
                    }
                }
            }, new FailureListener() {
                @Override
                public void onError(String message) {
                    if (srl_checkout.isRefreshing()) {
                        // This call keeps the library's default finish delay; the other finish
                        // calls pass zero.
                        srl_checkout.finishRefresh();
                    } else if (srl_checkout.isLoading()) {
                        srl_checkout.finishLoadmore(0);
                    }
                    getBaseActivity().showToast("请求失败: " + message);
                }
            });
        } else if (srl_checkout.isRefreshing()) {
            srl_checkout.finishRefresh(0);
        } else if (srl_checkout.isLoading()) {
            srl_checkout.finishLoadmore(0);
        }
    }

    /**
     * Hooks the base class's lazy-load callback to trigger the first load through RefreshData.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        RefreshData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // No request is made once the last page is known; the pull-up is simply closed.
        if (!isLastPage) {// 不是最后一页--继续执行加载操作
            getData();
        } else {
            refreshlayout.finishLoadmore(0);
        }
    }

    /**
     * pageNum is set to 1 before the request so its reply replaces the list rather than appending.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // pageNum等于1表示执行刷新操作
        pageNum = 1;
        getData();
    }
}

/*
 * Shows the staff qualification records of the host archive activity as a pull-to-refresh list,
 * and lets the user open a record for detail or delete it after confirming. The fragment borrows
 * its data model, progress dialog and toasts from the host activity, which it caches once the
 * views are built. Data enters through getData, which runs on lazy load, on pull-to-refresh, and
 * through autoRefresh after a delete or an outside refresh call. Each successful load replaces the
 * whole list, and there is no paging.
 */
package com.mz.djt.ui.opratorArchives;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.DrugPersonBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.opratorArchives.adapter.StaffAdapter;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class StaffFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private RecyclerView rvStaff;
    private SmartRefreshLayout srlStaff;
    private StaffAdapter staffAdapter;
    /**
     * Host activity, cast in initView, so this fragment may only be placed in a
     * QualificationArchiveActivity or the cast fails. Every request, dialog and toast goes through
     * it.
     */
    private QualificationArchiveActivity qfaa;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_staff;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        qfaa = (QualificationArchiveActivity) getBaseActivity();
        srlStaff = view.findViewById(R.id.srl_staff);
        rvStaff = view.findViewById(R.id.rv_staff);
        staffAdapter = new StaffAdapter(getBaseActivity(), R.layout.view_taskfragment_item);
        rvStaff.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rvStaff.addItemDecoration(new RecyclerViewItemDecoration(getBaseActivity(), R.drawable
                .news_driver, RecyclerView.VERTICAL));
        srlStaff.setOnRefreshListener(this);
        srlStaff.setOnLoadmoreListener(this);
        // Keeps the list in place while the refresh header is pulled, instead of sliding the list
        // down with the header.
        srlStaff.setEnableHeaderTranslationContent(false);
        staffAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvStaff.setHasFixedSize(true);
        rvStaff.setAdapter(staffAdapter);
        // A long press asks for confirmation through a Snackbar, and only tapping its action sends
        // the delete, keyed by the record's user id and the current enterprise id. Success reloads
        // the list through autoRefresh; failure only hides the progress and shows a toast, leaving
        // the list as it was.
        staffAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", v -> {
                    DrugPersonBean item = (DrugPersonBean) adapter.getItem(position);
                    qfaa.showWaitProgress("");
                    qfaa.getDrugKeepRecordModel().deleteDrugPersonQualification(item.getUserId(), ImApplication
                                    .getEnterpryInfo().getEnterpriseId(),
                            new SuccessListener() {
                                @Override
                                public void onSuccess(String result) {
                                    qfaa.hideWaitProgress();
                                    qfaa.showToast("删除成功");
                                    srlStaff.autoRefresh();
                                }
                            }, new FailureListener() {
                                @Override
                                public void onError(String error) {
                                    qfaa.hideWaitProgress();
                                    qfaa.showToast("删除失败，请稍后重试");
                                }
                            });
                }).show();
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });

        staffAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DrugPersonBean item = (DrugPersonBean) adapter.getItem(position);
                Intent intent = new Intent(qfaa, StaffDetailActivity.class);
                intent.putExtra("drugPersonBean", item);
                // Started from the host activity with request code 999, so the result is delivered
                // to the activity's onActivityResult, not to this fragment.
                qfaa.startActivityForResult(intent, 999);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The whole list arrives in one request, so load-more just closes its indicator at once.
        refreshLayout.finishLoadmore(0);
    }

    @Override
    public void refresh() {
        // Shows the refresh header and fires onRefresh, which calls getData.
        srlStaff.autoRefresh();
    }

    /**
     * Fetches qualification records for the host's entry id. The refresh indicator is closed
     * first. A null parse result leaves the current list untouched; otherwise the parsed list
     * replaces the adapter data, posted through a Handler and then run on the UI thread.
     */
    private void getData() {
        qfaa.getDrugKeepRecordModel().queryDrugStoreQualification(qfaa.getEntryId(), new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                if (srlStaff.isRefreshing()) {
                    srlStaff.finishRefresh(0);
                }
                if (GsonUtil.parseList(result, DrugPersonBean.class) != null) {
                    List<DrugPersonBean> drugPersons = GsonUtil.parseList(result, DrugPersonBean.class);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getBaseActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    staffAdapter.setNewData(drugPersons);
                                }
                            });
                        }
                    }, 0);
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                if (srlStaff.isRefreshing()) {
                    srlStaff.finishRefresh();
                } else if (srlStaff.isLoading()) {
                    srlStaff.finishLoadmore(0);
                }
                getBaseActivity().showToast("请求失败: " + error);
            }
        });
    }

}

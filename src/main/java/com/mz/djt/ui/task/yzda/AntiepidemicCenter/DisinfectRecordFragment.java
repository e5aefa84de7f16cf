/*
 * Shows a paged list of disinfection records for the farm in ImApplication.breedManagerBean, with
 * pull-to-refresh and scroll-to-load-more from a SmartRefreshLayout. Every refresh, whether it
 * comes from onResume, lazyLoad or a pull, ends in onRefresh. That resets pageNum to 1 and calls
 * getData, which asks the host AntiepidemicCenterActivity's model for one page filtered by the
 * activity's status. Page 1 is shown together with the records stored locally through LitePal, and
 * later pages are appended. pageNum and isLastPage are shared by the refresh and load-more paths,
 * so each successful response decides what the next load-more asks for. Tapping a row opens
 * AddDisinfectActivity, passing the record under one of two extra keys chosen by its status.
 */
package com.mz.djt.ui.task.yzda.AntiepidemicCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.DisinfectRecordBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddDisinfectActivity;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/*
   消毒记录fragment
*/
public class DisinfectRecordFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout srl_disinfect;
    private RecyclerView rv_disinfect;
    private DisinfectRecordAdapter disinfectRecordAdapter;
    /**
     * Host activity, cast in initView; getData reads the model and the status filter from it, so
     * the fragment must sit inside AntiepidemicCenterActivity or the cast throws.
     */
    private AntiepidemicCenterActivity aca;

    /**
     * 1-based number of the next page to request. onRefresh resets it, and each response that
     * carries a "list" node increments it. Example: after a refresh loads page 1 it holds 2, so
     * the next load-more requests page 2.
     */
    private int pageNum = 1;
    /**
     * Copied from the response's "lastPage" flag. While it is true, onLoadmore only closes the
     * footer. onRefresh does not clear it; only the next successful response does.
     */
    private boolean isLastPage = false;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        aca = (AntiepidemicCenterActivity)getActivity();
        srl_disinfect = (SmartRefreshLayout) view.findViewById(R.id.srl_disinfect);
        rv_disinfect = (RecyclerView) view.findViewById(R.id.rv_disinfect);
        srl_disinfect.setOnRefreshListener(this);
        srl_disinfect.setOnLoadmoreListener(this);
        // Keeps the list where it is while the refresh header is pulled.
        srl_disinfect.setEnableHeaderTranslationContent(false);
        rv_disinfect.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_disinfect.addItemDecoration(new RecyclerViewItemDecoration(getActivity(),R.drawable.news_driver,LinearLayoutManager.VERTICAL));
        rv_disinfect.setHasFixedSize(true);
        disinfectRecordAdapter = new DisinfectRecordAdapter(getBaseActivity(), R.layout.view_dissinfectrecord_item);
        disinfectRecordAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_disinfect.setAdapter(disinfectRecordAdapter);
        // With no parent given, the empty layout is inflated standalone; the adapter shows it
        // whenever its data list is empty.
        View emptyView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null);
        disinfectRecordAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from AddDisinfectActivity shows page 1 again
        // with any newly stored records.
        RefreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what BroadcastManager keeps under the "RefreshDisinfectRecord" key when the
        // fragment is destroyed.
        BroadcastManager.getInstance(getBaseActivity()).destroy("RefreshDisinfectRecord");
    }

    public void RefreshData(){
        // The layout is null until initView has run, so a call from onResume or lazyLoad before
        // that does nothing.
        if (srl_disinfect != null) {
            // Starts the refresh animation with no delay; the layout then calls onRefresh, which
            // performs the actual load.
            srl_disinfect.autoRefresh(0);
        }
    }

    /******************************     数据加载     **********************************/

    private void getData() {
        // Without a current farm no request is sent, and the branch at the end only closes
        // whichever spinner is open.
        if (ImApplication.breedManagerBean != null) {
            // The request carries the farm id, the activity's status filter and the current
            // pageNum; the first lambda handles success and the second handles failure.
            aca.getAntiepidemicCenterModel().getDisinfectRecord(ImApplication.breedManagerBean.getFarmsId(), aca.getStatus(), pageNum, response -> {
                // A response without a "list" node changes neither pageNum nor isLastPage; it only
                // closes the open spinner.
                if (GsonUtil.parseJsonGetNode(response, "list") != null) {
                    String recordList = GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray().toString();
                    List<DisinfectRecordBean> dbList_new = GsonUtil.parseList(recordList, DisinfectRecordBean.class);
                    List<DisinfectRecordBean> _list = new ArrayList<>();
                    // Stored records of the current farm come first, then this page's server
                    // records. The merge runs for the first page only.
                    List<DisinfectRecordBean> _list_storage = DataSupport.findAll(DisinfectRecordBean.class);
                    if (pageNum == 1 && ImApplication.breedManagerBean != null) {
                        for (DisinfectRecordBean b : _list_storage) {
                            if (ImApplication.breedManagerBean.getFarmsId() == b.getFarm_id()) {
                                _list.add(b);
                            }
                        }
                    }
                    _list.addAll(dbList_new);
                    // Page 1 replaces the adapter's data. Example: with 2 stored records for this
                    // farm and 10 from the server, the list becomes those 12, stored ones first.
                    if (pageNum == 1) {
                        if (srl_disinfect.isRefreshing()) {
                            srl_disinfect.finishRefresh(0);
                        } else if (srl_disinfect.isLoading()) {
                            srl_disinfect.finishLoadmore(0);
                        }
                        // The list swap is queued on the message loop with zero delay, so it runs
                        // after this callback returns and after the header has been told to
                        // finish.
                        new Handler().postDelayed(() -> getBaseActivity().runOnUiThread(() -> disinfectRecordAdapter.setNewData(_list)), 0);
                    } else {
                        // Later pages only append server records, because the stored ones were
                        // merged only while pageNum was 1.
                        disinfectRecordAdapter.addData(_list);
                        if (srl_disinfect.isLoading()) {
                            srl_disinfect.finishLoadmore(0);
                        }
                    }
                    isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
                    // Advances only after a successful page, so a failed load-more asks for the
                    // same page again.
                    pageNum++;
                } else if (srl_disinfect.isRefreshing()) {
                    srl_disinfect.finishRefresh(0);
                } else if (srl_disinfect.isLoading()) {
                    srl_disinfect.finishLoadmore(0);
                }
            }, response -> {
                // Whichever page failed, the spinner stops. A failed first page replaces the list
                // by the stored records of the current farm alone.
                if (srl_disinfect.isRefreshing()) {
                    srl_disinfect.finishRefresh();
                } else if (srl_disinfect.isLoading()) {
                    srl_disinfect.finishLoadmore(0);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<DisinfectRecordBean> _list = new ArrayList<>();
                                List<DisinfectRecordBean> _list_storage = DataSupport.findAll(DisinfectRecordBean.class);
                                if (ImApplication.breedManagerBean!=null){
                                    for (DisinfectRecordBean b: _list_storage) {
                                        if (ImApplication.breedManagerBean.getFarmsId() == b.getFarm_id()){
                                            _list.add(b);
                                        }
                                    }
                                }
                                // pageNum is read when the queued task runs. On a failed load-more
                                // it is above 1, so the rows already shown stay as they are.
                                if (pageNum == 1) {
                                    disinfectRecordAdapter.setNewData(_list);
                                }
                            }
                        });
                    }
                }, 0);
                // The failure text from the listener is shown to the user as is.
                getBaseActivity().showToast("请求失败: " + response);
            });
        } else if (srl_disinfect.isRefreshing()) {
            srl_disinfect.finishRefresh(0);
        } else if (srl_disinfect.isLoading()) {
            srl_disinfect.finishLoadmore(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_disinfect;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        RefreshData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Asks for the next page only while the server has not reported the last one; otherwise it
        // just closes the footer.
        if (!isLastPage) {
            getData();
        } else {
            refreshlayout.finishLoadmore(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Restarts paging from page 1; page 1's data then replaces the list.
        pageNum = 1;
        getData();
    }

    /**
     * Binds each record to view_dissinfectrecord_item and handles taps itself; it relies on the
     * list order set by getData for the date headers.
     */
    class DisinfectRecordAdapter extends BaseQuickAdapter<DisinfectRecordBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        private Context context;

        DisinfectRecordAdapter(Context context, @LayoutRes int layoutResId) {
            super(layoutResId);
            this.context = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, DisinfectRecordBean item) {
            // A null drug name or quantity shows as an empty string. The method text comes from
            // MapConstants.getDisinMethodMap, so a code missing from the map gives no text.
            viewHolder.setText(R.id.tv_disinfectrecord_item_yp, item.getDrug_name() != null ? String.valueOf(item.getDrug_name()) : "");
            viewHolder.setText(R.id.tv_disinfectrecord_item_yyl, item.getDrug_used_quantity() != null ? item.getDrug_used_quantity() : "");
            viewHolder.setText(R.id.tv_disinfectrecord_item_xdfs, (CharSequence) MapConstants.getDisinMethodMap().get(item.getDisinfect_method()));
            // show the date header only when the date differs from the previous item
            String keyDate = DateUtil.getYYYY_MM_DD(item.getDate());
            // indexOf finds the item's position in the adapter data and returns -1 when it is
            // absent; the first row gets -1 as well, so headerDate stays "" and its date header is
            // always shown.
            int positon = getData().indexOf(item) - 1;
            String headerDate = "";
            if (positon >= 0) {
                headerDate = DateUtil.getYYYY_MM_DD(getData().get(getData().indexOf(item) - 1).getDate());
            }
            if (!headerDate.equals(keyDate)) {
                viewHolder.setText(R.id.tv_fr_disinfectrecord_date, DateUtil.getYYYY_MM_DD(item.getDate()));
                viewHolder.getView(R.id.tv_fr_disinfectrecord_date).setVisibility(View.VISIBLE);
            } else {
                viewHolder.getView(R.id.tv_fr_disinfectrecord_date).setVisibility(View.GONE);
            }
            // Status 1 shows the three fields in c666666 and status 0 in ce67e72. Any other status
            // sets no colour, so a recycled row keeps its previous colour.
            if (item.getStatus() == 1){
                    ((TextView)viewHolder.getView(R.id.tv_disinfectrecord_item_yp)).setTextColor(getResources().getColor(R.color.c666666));
                    ((TextView)viewHolder.getView(R.id.tv_disinfectrecord_item_yyl)).setTextColor(getResources().getColor(R.color.c666666));
                    ((TextView)viewHolder.getView(R.id.tv_disinfectrecord_item_xdfs)).setTextColor(getResources().getColor(R.color.c666666));
            }
            else if (item.getStatus() == 0){
                    ((TextView)viewHolder.getView(R.id.tv_disinfectrecord_item_yp)).setTextColor(getResources().getColor(R.color.ce67e72));
                    ((TextView)viewHolder.getView(R.id.tv_disinfectrecord_item_yyl)).setTextColor(getResources().getColor(R.color.ce67e72));
                    ((TextView)viewHolder.getView(R.id.tv_disinfectrecord_item_xdfs)).setTextColor(getResources().getColor(R.color.ce67e72));
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            DisinfectRecordBean item = (DisinfectRecordBean) adapter.getData().get(position);
            // A record with status 1 is opened under "RecordBean_Look" and any other status under
            // "RecordBean_Look_Storage"; both open AddDisinfectActivity.
            if (item.getStatus() == 1){
                Intent intent = new Intent(context, AddDisinfectActivity.class);
                intent.putExtra("RecordBean_Look",item);
                startActivity(intent);
            }else {
                Intent intent = new Intent(context, AddDisinfectActivity.class);
                intent.putExtra("RecordBean_Look_Storage",item);
                startActivity(intent);
            }
        }
    }
}

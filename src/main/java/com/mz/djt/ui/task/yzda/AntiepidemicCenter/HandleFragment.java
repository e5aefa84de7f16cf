/*
 * Lists the farm's harmless-treatment records page by page in a SmartRefreshLayout, for the farm
 * in ImApplication.breedManagerBean and the status chosen in the host AntiepidemicCenterActivity.
 * Refreshes come from onResume, lazyLoad or a pull and go through onRefresh, which restarts at
 * page 1 and calls getData. A successful page 1 puts records stored locally through LitePal ahead
 * of the server's records, while later pages are appended. pageNum and isLastPage are kept across
 * calls so that load-more continues where the last successful response stopped. Tapping a row
 * opens one of two editor activities, chosen by the "harmlessWay" configuration entry, with the
 * record passed under a key that depends on its status.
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
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.HandleBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddHandleActivity;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddHandleFocusActivity;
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
   无害化处理记录fragment
*/
public class HandleFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout srl_handler;
    private RecyclerView rv_handler;
    private HandleAdapter handleAdapter;
    /**
     * Host activity, set by a cast in initView; getData needs its model and its status filter, so
     * this fragment only works inside AntiepidemicCenterActivity.
     */
    private AntiepidemicCenterActivity aca;

    /**
     * Next page to request, starting at 1. onRefresh sets it back to 1, and each response
     * containing "list" adds one. Example: after pages 1 and 2 have loaded it is 3.
     */
    private int pageNum = 1;
    /**
     * Taken from the "lastPage" field of the latest response that had a list. When it is true,
     * load-more closes without a request. A refresh leaves it alone until its own response
     * arrives.
     */
    private boolean isLastPage = false;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        aca = (AntiepidemicCenterActivity) getActivity();
        srl_handler = (SmartRefreshLayout) view.findViewById(R.id.srl_handler);
        rv_handler = (RecyclerView) view.findViewById(R.id.rv_handler);
        srl_handler.setOnRefreshListener(this);
        srl_handler.setOnLoadmoreListener(this);
        // The list stays in place while the header is pulled.
        srl_handler.setEnableHeaderTranslationContent(false);
        rv_handler.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_handler.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rv_handler.setHasFixedSize(true);
        handleAdapter = new HandleAdapter(getBaseActivity(), R.layout.view_handle_item);
        handleAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_handler.setAdapter(handleAdapter);
        // Standalone empty layout, shown by the adapter whenever it holds no rows.
        View emptyView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null);
        handleAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including the return from the add or edit screens, triggers a fresh page-1
        // load.
        RefreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the "RefreshHandleRecord" entry from BroadcastManager when this fragment is
        // destroyed.
        BroadcastManager.getInstance(getBaseActivity()).destroy("RefreshHandleRecord");
    }

    public void RefreshData(){
        // Calls that arrive before initView find a null layout and are ignored.
        if (srl_handler!= null) {
            // Opens the refresh header at once; the layout's callback onRefresh does the loading.
            srl_handler.autoRefresh(0);
        }
    }
    /******************************     数据加载     **********************************/

    private void getData() {
        // The farm id comes from ImApplication.breedManagerBean. When it is null, nothing is
        // requested and the outer else branches only stop the spinner.
        if (ImApplication.breedManagerBean != null) {
            // The request passes the farm id, the activity's status and pageNum, and answers
            // through the two listener objects below.
            aca.getAntiepidemicCenterModel().getHandleRecord(ImApplication.breedManagerBean.getFarmsId(), aca.getStatus(), pageNum, new SuccessListener() {
                @Override
                public void onSuccess(String response) {
                    // No "list" node means an empty answer: the spinner stops and paging state is
                    // left as it was.
                    if (GsonUtil.parseJsonGetNode(response, "list") != null) {
                        String recordList = GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray().toString();
                        //添加数据库里面的数据
                        List<HandleBean> dbList_new = GsonUtil.parseList(recordList, HandleBean.class);
                        // Stored records whose farm matches the current farm lead the list,
                        // followed by the server records of this page. Stored records are added
                        // on the first page only.
                        List<HandleBean> hb = new ArrayList<>();
                        // Every stored HandleBean is loaded and then filtered in memory by farm
                        // id.
                        List<HandleBean> _list_storage = DataSupport.findAll(HandleBean.class);
                        if (pageNum == 1 && ImApplication.breedManagerBean!=null){
                            for (HandleBean b: _list_storage) {
                                if (ImApplication.breedManagerBean.getFarmsId() == b.getFarm_id()){
                                    hb.add(b);
                                }
                            }
                        }
                        hb.addAll(dbList_new);
                        // Page 1 replaces the adapter's rows. Example: 1 stored record plus 10
                        // server records gives 11 rows, the stored one on top.
                        if (pageNum == 1) {
                            if (srl_handler.isRefreshing()) {
                                srl_handler.finishRefresh(0);
                            } else if (srl_handler.isLoading()) {
                                srl_handler.finishLoadmore(0);
                            }
                            // The replacement is posted with zero delay, so it runs on a later
                            // pass of the message loop, after the header has been asked to finish.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getBaseActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            handleAdapter.setNewData(hb);
                                        }
                                    });
                                }
                            }, 0);
                        } else {
                            // Page 2 onward only appends server records; stored records were added
                            // once, on page 1.
                            handleAdapter.addData(hb);
                            if (srl_handler.isLoading()) {
                                srl_handler.finishLoadmore(0);
                            }
                        }
                        isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
                        // Only a successful page moves the counter on, so a failed load-more
                        // retries the same page.
                        pageNum++;
                    } else if (srl_handler.isRefreshing()) {
                        srl_handler.finishRefresh(0);
                    } else if (srl_handler.isLoading()) {
                        srl_handler.finishLoadmore(0);
                    }
                }
            }, new FailureListener() {
                @Override
                public void onError(String response) {
                    // Any failure, on refresh or on load-more, stops the spinner. A failed page 1
                    // replaces the list with just the stored records for the current farm.
                    if (srl_handler.isRefreshing()) {
                        // Refresh is closed with the layout's default call here, while load-more
                        // is closed with a zero delay.
                        srl_handler.finishRefresh();
                    } else if (srl_handler.isLoading()) {
                        srl_handler.finishLoadmore(0);
                    }
                    //加载数据库中的数据展示
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getBaseActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<HandleBean> _list = new ArrayList<>();
                                    List<HandleBean> _list_storage = DataSupport.findAll(HandleBean.class);
                                    if (ImApplication.breedManagerBean!=null){
                                        for (HandleBean b: _list_storage) {
                                            if (ImApplication.breedManagerBean.getFarmsId() == b.getFarm_id()){
                                                _list.add(b);
                                            }
                                        }
                                    }
                                    // pageNum is checked when the posted task runs. If a load-more
                                    // failed, it is above 1 and the rows already on screen stay
                                    // unchanged.
                                    if (pageNum == 1) {
                                        handleAdapter.setNewData(_list);
                                    }
                                }
                            });
                        }
                    },0);
                    // Shows the failure text returned by the request.
                    getBaseActivity().showToast("请求失败: " + response);
                }
            });
        } else if (srl_handler.isRefreshing()) {
            srl_handler.finishRefresh(0);
        } else if (srl_handler.isLoading()) {
            srl_handler.finishLoadmore(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_handler;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        RefreshData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Fetches another page only while the server has not marked the last one; otherwise the
        // footer simply closes.
        if (!isLastPage) {
            getData();
        } else {
            refreshlayout.finishLoadmore(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Starts over from page 1, whose result replaces the whole list.
        pageNum = 1;
        getData();
    }

    /**
     * Binds HandleBean rows to view_handle_item and acts as its own click listener; the date
     * headers depend on rows being ordered by day.
     */
    class HandleAdapter extends BaseQuickAdapter<HandleBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        private Context context;

        public HandleAdapter(Context context, @LayoutRes int resId) {
            super(resId);
            this.context = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, HandleBean item) {
            // A null quantity is shown as "0".
            viewHolder.setText(R.id.tv_handle_item_sl, String.valueOf(item.getQuantity() == null ? 0: item.getQuantity()));
            // The death reason code is turned into text by MapConstants.getHarmlessDeath.
            viewHolder.setText(R.id.tv_handle_item_swyy, MapConstants.getHarmlessDeath(item.getDeath_reason()));
            // Treatment code 1 always shows "集中处理"; every other code is looked up through
            // MapConstants.getHarmlessesType.
            viewHolder.setText(R.id.tv_handle_item_clff, item.getTreatment() != 1 ? MapConstants.getHarmlessesType(item.getTreatment()): "集中处理");
            // show the date header only when the date differs from the previous item
            String keyDate = DateUtil.getYYYY_MM_DD(item.getDate());
            // Position of this item minus one. For the first row it is -1, so headerDate stays ""
            // and the date header is shown. Two rows from the same day show the header only on the
            // first of them.
            int positon = getData().indexOf(item)-1;
            String headerDate = "";
            if (positon>=0){
                headerDate = DateUtil.getYYYY_MM_DD(getData().get(getData().indexOf(item)-1).getDate());
            }
            if (!headerDate.equals(keyDate)){
                viewHolder.setText(R.id.tv_handle_date,DateUtil.getYYYY_MM_DD(item.getDate()));
                viewHolder.getView(R.id.tv_handle_date).setVisibility(View.VISIBLE);
            }else {
                viewHolder.getView(R.id.tv_handle_date).setVisibility(View.GONE);
            }
            // Status 1 uses c666666 and status 0 uses ce67e72 for all three fields. Other values
            // set no colour, so a reused row keeps the colour it had before.
            if (item.getStatus() == 1){
                ((TextView)viewHolder.getView(R.id.tv_handle_item_sl)).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView)viewHolder.getView(R.id.tv_handle_item_swyy)).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView)viewHolder.getView(R.id.tv_handle_item_clff)).setTextColor(getResources().getColor(R.color.c666666));
            }
            else if (item.getStatus() == 0){
                ((TextView)viewHolder.getView(R.id.tv_handle_item_sl)).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView)viewHolder.getView(R.id.tv_handle_item_swyy)).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView)viewHolder.getView(R.id.tv_handle_item_clff)).setTextColor(getResources().getColor(R.color.ce67e72));
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            HandleBean item = (HandleBean) adapter.getData().get(position);
            Intent intent;
           // The editor screen depends on the "harmlessWay" configuration entry, which must hold
           // an Integer: 1 opens AddHandleFocusActivity and anything else opens AddHandleActivity.
           if ((int)MapConstants.getConfigurationMap().get("harmlessWay") == 1){
                 intent = new Intent(context,AddHandleFocusActivity.class);
            }else {
                 intent = new Intent(context,AddHandleActivity.class);
            }
            // Status 1 passes the record as "RecordBean_Look"; any other status passes it as
            // "RecordBean_Look_Storage".
            if (item.getStatus() == 1){
                intent.putExtra("RecordBean_Look",item);
                startActivity(intent);
            }
            else {
                intent.putExtra("RecordBean_Look_Storage",item);
                startActivity(intent);
            }
        }
    }
}

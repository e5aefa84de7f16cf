/*
 * Shows a paged list of feed records for the current farm. Pages come through the hosting
 * ProductionCenterActivity's model using its status filter, and the first page is merged with
 * locally stored LitePal records of the same farm. A pull-to-refresh resets pageNum to 1 and calls
 * getData. Load-more calls getData only until the server reports the last page, and each
 * successful page advances pageNum. Both onResume and lazyLoad call RefreshData, which starts the
 * layout's refresh and so reaches onRefresh. The inner adapter groups rows by day, colours them by
 * status and opens AddFeedActivity with the clicked record.
 */
package com.mz.djt.ui.task.yzda.ProductionCenter;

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
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.FeedRecordBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.BaseFragment;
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

public class FeedRecordFragment extends BaseFragment implements OnRefreshListener,OnLoadmoreListener {
    private RecyclerView rv_feedrecord;
    private SmartRefreshLayout srl_feedrecord;
    private FeedRecordAdapter feedRecordAdapter;
    /**
     * Host activity, cast in initView. getData reads the model and the current status filter from
     * it, so the cast fails if this fragment is placed in any other activity.
     */
    private ProductionCenterActivity pca;
//网络请求页码
    private int pageNum=1;
    /**
     * Set from the response's lastPage node after each page that carries a list. While it is true,
     * onLoadmore ends the spinner without a request. onRefresh does not reset it; only the next
     * such response does.
     */
    private boolean isLastPage=false;
    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        srl_feedrecord = (SmartRefreshLayout) rootView.findViewById(R.id.srl_feedrecord);
        rv_feedrecord = (RecyclerView) rootView.findViewById(R.id.rv_feedrecord);
        pca = (ProductionCenterActivity) getActivity();
        srl_feedrecord.setOnRefreshListener(this);
        srl_feedrecord.setOnLoadmoreListener(this);
        // The list stays in place while the refresh header is pulled down, instead of sliding with
        // it.
        srl_feedrecord.setEnableHeaderTranslationContent(false);
        rv_feedrecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_feedrecord.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver,LinearLayoutManager.VERTICAL));
        feedRecordAdapter = new FeedRecordAdapter(getBaseActivity(),R.layout.view_feedrecord_item);
        feedRecordAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_feedrecord.setHasFixedSize(true);
        rv_feedrecord.setAdapter(feedRecordAdapter);
        // The adapter shows this view whenever its data is empty, for example when neither the
        // server nor local storage has records for the farm.
        feedRecordAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded each time the fragment resumes, for example after AddFeedActivity
        // closes.
        RefreshData();
    }

    public void RefreshData() {
        // srl_feedrecord is null until initView has run, so an earlier call does nothing.
        if (srl_feedrecord != null) {
            // A zero delay starts the refresh at once. The layout then calls onRefresh, which
            // resets pageNum and requests data.
            srl_feedrecord.autoRefresh(0);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        RefreshData();
    }

    private void getData(){
        // Without a current farm nothing is requested, and the else branches below only stop
        // whichever spinner is running.
        if (ImApplication.breedManagerBean!=null) {
            // The request carries the farm id, the host's status ("" meaning all) and the page to
            // fetch.
            pca.getProductionCenterModel().getFeedRecord(ImApplication.breedManagerBean.getFarmsId(), pca.getStatus(), pageNum, new SuccessListener() {
                @Override
                public void onSuccess(String success) {
                    // A response without a "list" node changes no data, including pageNum and
                    // isLastPage.
                    if (GsonUtil.parseJsonGetNode(success, "list")!=null){
                        String result = GsonUtil.parseJsonGetNode(success, "list").getAsJsonArray().toString();
                        final List<FeedRecordBean> prb = new ArrayList<>();
                        // Only the first page is prefixed with the LitePal records whose farm id
                        // matches the current farm.
                        List<FeedRecordBean> list = DataSupport.findAll(FeedRecordBean.class);
                        if (pageNum == 1 && ImApplication.breedManagerBean != null) {
                            for (FeedRecordBean bean :
                                    list) {
                                // A local record is kept only when its farm_id equals the current
                                // farm's id.
                                if (ImApplication.breedManagerBean.getFarmsId() == bean.getFarm_id()) {
                                    prb.add(bean);
                                }
                            }
                        }
                        // Server rows follow the local ones. On page 1 with two matching local
                        // records and ten server rows, the adapter receives twelve rows, local
                        // first.
                        prb.addAll(GsonUtil.parseList(result,FeedRecordBean.class));
                        // Page 1 replaces the adapter contents, and whichever spinner is active is
                        // stopped first.
                        if(pageNum==1){
                            if (srl_feedrecord.isRefreshing()){
                                srl_feedrecord.finishRefresh(0);
                            } else if (srl_feedrecord.isLoading()){
                                srl_feedrecord.finishLoadmore(0);
                            }
                            // The replacement is posted through a Handler on the calling thread's
                            // looper and then run on the activity's UI thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getBaseActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            feedRecordAdapter.setNewData(prb);
                                        }
                                    });
                                }
                            },0);

                        }else{
                            // Later pages are appended below the rows already shown.
                            feedRecordAdapter.addData(prb);
                            if (srl_feedrecord.isLoading()){
                                srl_feedrecord.finishLoadmore(0);
                            }
                        }
                        isLastPage = GsonUtil.parseJsonGetNode(success, "lastPage").getAsBoolean();
                        // pageNum advances only after a page with a list. After page 1 loads it
                        // becomes 2, so the next load-more asks for page 2, while a failed request
                        // leaves it unchanged and the same page is asked for again.
                        pageNum++;
                    } else if (srl_feedrecord.isRefreshing()){
                        srl_feedrecord.finishRefresh(0);
                    } else if (srl_feedrecord.isLoading()){
                        srl_feedrecord.finishLoadmore(0);
                    }
                }
            }, new FailureListener() {
                @Override
                public void onError(String error) {
                    if (srl_feedrecord.isRefreshing()) {
                        srl_feedrecord.finishRefresh();
                    } else if (srl_feedrecord.isLoading()) {
                        srl_feedrecord.finishLoadmore(0);
                    }
                    // A failure on page 1 replaces the list by the matching local records only. A
                    // failed load-more keeps the rows already shown.
                    if (pageNum == 1) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getBaseActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The local fallback is built inside the UI runnable from
                                        // a fresh LitePal query, filtered by the current farm as
                                        // on success.
                                        final List<FeedRecordBean> prb = new ArrayList<FeedRecordBean>();
                                        List<FeedRecordBean> list = DataSupport.findAll(FeedRecordBean.class);
                                        if (ImApplication.breedManagerBean != null) {
                                            for (FeedRecordBean bean :
                                                    list) {
                                                if (ImApplication.breedManagerBean.getFarmsId() == bean.getFarm_id()) {
                                                    prb.add(bean);
                                                }
                                            }
                                        }
                                        feedRecordAdapter.setNewData(prb);
                                    }
                                });
                            }
                        },0);
                    }
                    // In offline mode no toast is shown, but the page-1 fallback above still
                    // applies.
                    if (!ImApplication.offlineMode) {
                        getBaseActivity().showToast("请求失败: "+error+"，将加载离线数据");
                    }
                }
            });
        } else if (srl_feedrecord.isRefreshing()){
            srl_feedrecord.finishRefresh(0);
        } else if (srl_feedrecord.isLoading()){
            srl_feedrecord.finishLoadmore(0);
        }
    }
    @Override

    public void onLoadmore(RefreshLayout refreshlayout) {
        // Once the last page has been reported, load-more ends immediately without a request.
        if (!isLastPage){
            getData();
        }else{
            refreshlayout.finishLoadmore(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Paging restarts, so the next successful response replaces the list with local records
        // plus page 1.
        pageNum=1;
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_feedrecord;
    }


    /**
     * Binds FeedRecordBean rows and handles their clicks itself. context is the base activity
     * passed from initView and is used only to build the click intents.
     */
    class FeedRecordAdapter extends BaseQuickAdapter<FeedRecordBean, BaseViewHolder> implements OnItemClickListener {
        private Context context;

        public FeedRecordAdapter(Context context,@LayoutRes int layoutResId) {
            super(layoutResId);
            this.context = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, FeedRecordBean item) {
            helper.setText(R.id.tv_fr_item_yl,String.valueOf(item.getUsed_quantity())!=null?String.valueOf(item.getUsed_quantity()):"");
            helper.setText(R.id.tv_fr_item_slzl,MapConstants.getFeedNameByType(item.getFeed_type())!=null?MapConstants.getFeedNameByType(item.getFeed_type()):"");
            helper.setText(R.id.tv_fr_item_sccj,String.valueOf(item.getManufacturer())!=null?String.valueOf(item.getManufacturer()):"");
            // A date header is shown only when the row's day differs from the previous row's. The
            // first row compares against an empty string, so it always shows its date: rows dated
            // day A, day A, day B show headers on rows one and three.
            String oldtime = getData().indexOf(item) - 1 >= 0 ? DateUtil.getYYYY_MM_DD(getData().get(getData().indexOf(item) - 1).getDate()) : "";
            String newtime = DateUtil.getYYYY_MM_DD(item.getDate());
            if (!oldtime.equals(newtime)){
                helper.setText(R.id.tv_fr_item_date, DateUtil.getYYYY_MM_DD(item.getDate()));
                helper.getView(R.id.tv_fr_item_date).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.tv_fr_item_date).setVisibility(View.GONE);
            }
            // Rows with status 1 get grey text and rows with status 0 get red text in all three
            // fields.
            if (item.getStatus()==1){
                ((TextView)(helper.getView(R.id.tv_fr_item_yl))).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView)(helper.getView(R.id.tv_fr_item_slzl))).setTextColor(getResources().getColor(R.color.c666666));
                ((TextView)(helper.getView(R.id.tv_fr_item_sccj))).setTextColor(getResources().getColor(R.color.c666666));
            }else if (item.getStatus()==0){
                ((TextView)(helper.getView(R.id.tv_fr_item_yl))).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView)(helper.getView(R.id.tv_fr_item_slzl))).setTextColor(getResources().getColor(R.color.ce67e72));
                ((TextView)(helper.getView(R.id.tv_fr_item_sccj))).setTextColor(getResources().getColor(R.color.ce67e72));
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Status 1 opens AddFeedActivity with the bean under RecordBean_Look; every other
            // status passes it under RecordBean_Look_Storage.
            FeedRecordBean bean = (FeedRecordBean) adapter.getData().get(position);
            if (bean.getStatus()==1) {
                Intent intent = new Intent(context, AddFeedActivity.class);
                intent.putExtra("RecordBean_Look",bean);
                FeedRecordFragment.this.startActivity(intent);
            }else{
                Intent intent = new Intent(context, AddFeedActivity.class);
                intent.putExtra("RecordBean_Look_Storage",bean);
                FeedRecordFragment.this.startActivity(intent);
            }
        }
    }
}

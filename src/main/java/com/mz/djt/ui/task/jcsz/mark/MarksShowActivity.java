/*
 * Shows every ear mark of one batch, passed in by startAction as an EarMarkGroupByBatchBean extra.
 * initView fills the start-mark and quantity fields from that bean and keeps its batch and farm id
 * for the request. getMarkList fetches the marks with getMarksByFarmId and parses the body as a
 * plain JSON array. The refresh and load-more gestures are disabled, and nothing in this class
 * increments pageNum or sets isLastPage. As a result, each response takes the page-1 branch and
 * replaces the whole list.
 */
package com.mz.djt.ui.task.jcsz.mark;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.R;
import com.mz.djt.bean.EarMarkBean;
import com.mz.djt.bean.EarMarkGroupByBatchBean;
import com.mz.djt.model.MarkModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MarksShowActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Extra key shared by startAction, which writes the bean, and initView, which reads it back.
     */
    private static final String MARK_BY_BATCH_BEAN="markByBatchBean";
    private TextColLayout mStartMark;
    private TextColLayout mQuantity;
    private RecyclerView mMarkList;
    private SmartRefreshLayout mRefreshControl;
    private int pageNum=1;
    private boolean isLastPage=false;
    private String batch;
    private long farmId;
    private MarkManagementFragmentAdapter mAdapter;
    /**
     * The bean is read back with getSerializableExtra, so it travels as a Serializable extra.
     */
    public static void startAction(Context context,EarMarkGroupByBatchBean bean){
        Intent intent=new Intent(context,MarksShowActivity.class);
        intent.putExtra(MARK_BY_BATCH_BEAN,bean);
        context.startActivity(intent);
    }
    @Override
    public void initView() {
        setChildTitle("耳标详情");
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButtonBackground(R.drawable.back);
        setLeftButton(new BaseActivity.BaseLeftClickListener(){
            @Override
            public void LeftButtonClick(View view) {
                finishActivity();
            }
        });
        mStartMark = findViewById(R.id.start_mark);
        mQuantity = findViewById(R.id.quantity);
        mMarkList = findViewById(R.id.mark_list);
        mRefreshControl = findViewById(R.id.refresh_control);
        // With both gestures off, the list is only loaded by the direct call in initView.
        mRefreshControl.setEnableRefresh(false);
        mRefreshControl.setEnableLoadmore(false);
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mRefreshControl.setEnableFooterTranslationContent(true);
        mAdapter = new MarkManagementFragmentAdapter(true);
        mMarkList.setLayoutManager(new LinearLayoutManager(this));
        mMarkList.setAdapter(mAdapter);
        mMarkList.setHasFixedSize(true);
        Intent intent=getIntent();
        if(intent.hasExtra(MARK_BY_BATCH_BEAN)){
            EarMarkGroupByBatchBean markByBatchBean= (EarMarkGroupByBatchBean) intent.getSerializableExtra(MARK_BY_BATCH_BEAN);
            // The start field shows the batch's minimum mark, and the quantity field shows its
            // total as text.
            mStartMark.setValue(markByBatchBean.getMinMark());
            mQuantity.setValue(markByBatchBean.getTotal()+"");
            batch=markByBatchBean.getBatch();
            farmId=markByBatchBean.getFarmsId();
            // Shows the refresh header while getMarkList, called directly on the next line, runs;
            // the page-1 success path or the failure path closes it.
            mRefreshControl.autoRefresh(0);
            getMarkList();
        }else{
            // Without the extra there is no batch or farm id to query, so the screen toasts and
            // closes itself.
            Toast.makeText(this,"批号未获取到",Toast.LENGTH_SHORT).show();
            finishActivity();
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_marks_show;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum=1;
        getMarkList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if(!isLastPage){
            getMarkList();
        }else{
            refreshLayout.finishLoadmore(0);
        }
    }


    private void getMarkList(){

        // Creates a fresh model for each request instead of borrowing one from a host.
        MarkModelImp markModel=new MarkModelImp();
        markModel.getMarksByFarmId( farmId, batch,new SuccessListener() {
            @Override
            public void onSuccess(String s) {
                // The response body is the array itself, with no "list" or "lastPage" wrapper as
                // in the paged endpoints.
                List<EarMarkBean> earMarkBeans= GsonUtil.parseList( s,EarMarkBean.class);
                // pageNum stays 1 in this class, so this branch runs for every response.
                if(pageNum==1){
                    if(mRefreshControl.isRefreshing()){
                        mRefreshControl.finishRefresh(0);
                    }
                    // The zero-delay post defers setNewData until after the current message;
                    // runOnUiThread then runs it on the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.setNewData(earMarkBeans);
                                }
                            });
                        }
                    },0);
                }else {
                    if(mRefreshControl.isLoading()){
                        mRefreshControl.finishLoadmore(0);
                    }
                    mAdapter.addData(earMarkBeans);
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                // Closes whichever indicator is active before reporting the error as a toast.
                if(mRefreshControl.isRefreshing()){
                    mRefreshControl.finishRefresh(0);
                }else if(mRefreshControl.isLoading()){
                    mRefreshControl.finishLoadmore(0);
                }
                showToast("请求失败，error:"+error);
            }
        });
    }
}

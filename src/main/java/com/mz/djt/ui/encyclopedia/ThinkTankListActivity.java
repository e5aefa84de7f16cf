/*
 * Lists think-tank articles for the animal type, type and type id passed in the launch extras,
 * with pull-to-refresh and load-more. initView reads the extras and starts a refresh only when
 * extras are present. onRefresh resets page to 1, and onLoadmore requests the next page while
 * isLastPage is false. Each successful reply is parsed into NewslistBean items, and each item gets
 * a type from its image count. The items then replace the adapter data or are appended to it,
 * after which page advances.
 */
package com.mz.djt.ui.encyclopedia;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.R;
import com.mz.djt.bean.NewslistBean;
import com.mz.djt.model.EncyclopediaModel;
import com.mz.djt.model.EncyclopediaModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.home.NewsTypeFragmentAdapter;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 智库列表
 */

public class ThinkTankListActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout srl_thinktanklist;
    private RecyclerView rv_thinktanklist;

    private EncyclopediaModel encyclopediaModel;
    private NewsTypeFragmentAdapter typeFragmentAdapter;
    private List<NewslistBean> newslistBeen = new ArrayList<>();
    private int animaltype;
    private String type;
    private int typeid;
    /**
     * Next page to request: it is 1 after a refresh and goes up by one after each successful
     * reply.
     */
    private int page = 1;
    /**
     * onLoadmore checks this flag; while it is true, load-more closes at once without a request.
     */
    private boolean isLastPage = false;


    @Override
    public int getChildLayoutId() {
        return R.layout.view_thinktanklist;
    }

    @Override
    public void initView() {
        setChildTitle("智库列表");
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButtonBackground(R.drawable.back);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        srl_thinktanklist = (SmartRefreshLayout) findViewById(R.id.srl_thinktanklist);
        rv_thinktanklist = (RecyclerView) findViewById(R.id.rv_thinktanklist);

        encyclopediaModel = new EncyclopediaModelImp();
        rv_thinktanklist.setLayoutManager(new LinearLayoutManager(this));
        rv_thinktanklist.addItemDecoration(new RecyclerViewItemDecoration(this,R.drawable.news_driver,LinearLayoutManager.VERTICAL));
        srl_thinktanklist.setOnRefreshListener(this);
        srl_thinktanklist.setOnLoadmoreListener(this);
        srl_thinktanklist.setEnableHeaderTranslationContent(false);


        typeFragmentAdapter = new NewsTypeFragmentAdapter(this, newslistBeen);
        typeFragmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_thinktanklist.setAdapter(typeFragmentAdapter);

        // Without extras no request is made and the list stays empty.
        if (getIntent() != null && getIntent().getExtras() != null){
            Bundle bundle = getIntent().getExtras();
            animaltype = bundle.getInt("animaltype");
            type = bundle.getString("type");
            typeid = bundle.getInt("typeid");

            // The refresh calls onRefresh, which loads page 1 with the extras just read.
            srl_thinktanklist.autoRefresh(0);

        }
    }


    public void getThinkTankList(){
        encyclopediaModel.getThinkTankList(animaltype, type, typeid, page, new SuccessListener() {
            @Override
            public void onSuccess(String result) {

                // The whole response body is parsed directly as a JSON array of NewslistBean.
                List<NewslistBean> newList = GsonUtil.parseList(result,NewslistBean.class);

                // item type follows the number of images
                for (NewslistBean item : newList){
                    // Example: three images give type 3 and two give type 2; any other count, such
                    // as zero, one or four, gives type 1.
                    if(item.getImages().size()==3) {
                        item.setItemType(3);
                    }else if(item.getImages().size()==2){
                        item.setItemType(2);
                    }else
                        item.setItemType(1);
                }


                // The list is replaced only for page 1 while a refresh is showing; any other reply
                // is appended and closes load-more. Example: the first reply after the automatic
                // refresh replaces the data and sets page to 2, and the next load-more appends
                // page 2.
                if(page == 1 && srl_thinktanklist.isRefreshing()){
                    srl_thinktanklist.finishRefresh(0);
                    typeFragmentAdapter.setNewData(newList);
                }else
                {
                    typeFragmentAdapter.addData(newList);
                    srl_thinktanklist.finishLoadmore(0);
                }
                page++;
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                // page is left unchanged on failure, so the retry asks for the same page.
                showToast("请求失败: " + error);
                if (srl_thinktanklist.isRefreshing()) {
                    srl_thinktanklist.finishRefresh(0);
                } else {
                    srl_thinktanklist.finishLoadmore(0);
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting before the request makes the reply take the replace branch.
        page = 1;
        getThinkTankList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isLastPage){
            getThinkTankList();
        }else {
            srl_thinktanklist.finishLoadmore(0);
        }
    }
}

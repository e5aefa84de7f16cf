/*
 * Shows a paged grid of videos for the animal type chosen in the parent EncyclopediaFragment, with
 * one segmented button per video category. When the fragment becomes visible and the animal type
 * has changed, it fetches the categories, rebuilds the buttons, selects the first one and starts
 * an automatic refresh. The refresh resets to page 1 and calls getVideoList, whose result replaces
 * the grid; load-more appends the next page instead. The fields animaltype, nodeid and page hold
 * the current query and are shared by the category switch, refresh and load-more paths.
 */
package com.mz.djt.ui.encyclopedia;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.R;
import com.mz.djt.bean.ThinkTankBean;
import com.mz.djt.bean.VideoBean;
import com.mz.djt.model.EncyclopediaModel;
import com.mz.djt.model.EncyclopediaModelImp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.SegmentedGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class VideoFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, RadioGroup.OnCheckedChangeListener {

    private SmartRefreshLayout srl_video;
    private RecyclerView rv_video;
    private SegmentedGroup sg_video;
    private EncyclopediaModel encyclopediaModel;
    /**
     * page is the next page to request: it is reset to 1 on refresh or on a category change, and
     * incremented after each successful load. checkId remembers the selected button so that a
     * blocked switch can be undone.
     */
    private int page = 1, animaltype, nodeid, checkId;
    private boolean isLastPage = false;
    private List<ThinkTankBean> ttbs;
    private VideoAdapter VideoAdapter;
    private EncyclopediaFragment encyclopediaFragment;
    /**
     * The animal type of the categories currently loaded; it starts at -1, so the first visibility
     * check fetches unless the parent also reports -1.
     */
    private int currentType = -1;

    public VideoFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_video;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        srl_video = (SmartRefreshLayout) view.findViewById(R.id.srl_video);
        rv_video = (RecyclerView) view.findViewById(R.id.rv_video);
        sg_video = (SegmentedGroup) view.findViewById(R.id.sg_video);
        sg_video.setOnCheckedChangeListener(this);
        // The parent supplies the animal type, so this cast requires the fragment to be hosted as
        // a child of an EncyclopediaFragment.
        encyclopediaFragment = (EncyclopediaFragment) getParentFragment();
        encyclopediaModel = new EncyclopediaModelImp();
        // A two-column grid; the refresh header is drawn without pushing the content down.
        rv_video.setLayoutManager(new GridLayoutManager(getBaseActivity(), 2));
        srl_video.setOnRefreshListener(this);
        srl_video.setOnLoadmoreListener(this);
        srl_video.setEnableHeaderTranslationContent(false);
        VideoAdapter = new VideoAdapter(getBaseActivity(), R.layout.view_videoitem);
        VideoAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_video.setAdapter(VideoAdapter);
        VideoAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Categories are reloaded only when the parent's animal type differs from the last one
        // loaded, so showing the same type again keeps the current list and page.
        if (currentType != encyclopediaFragment.getAnimaltype()) {
            getVideoType();
        }
    }

    public void getVideoType() {
        encyclopediaModel.getVideo(encyclopediaFragment.getAnimaltype(), new SuccessListener() {
            @Override
            public void onSuccess(String o) {
                // currentType is recorded before parsing, so even an empty category list counts as
                // loaded for this type.
                currentType = encyclopediaFragment.getAnimaltype();
                ttbs = encyclopediaModel.jsonVieoData(o);
                if (ttbs != null && ttbs.size() > 0) {
                    // Selects the first category: its animal type and numeric id become the query
                    // and page returns to 1. autoRefresh then triggers onRefresh, which makes the
                    // actual request. Integer.valueOf throws if the id is not numeric.
                    sg_video.addRadioButton(ttbs);
                    checkId = 0;
                    animaltype = ttbs.get(0).getAnimalType();
                    nodeid = Integer.valueOf(ttbs.get(0).getId());
                    page = 1;
                    srl_video.autoRefresh(0);
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String s) {
                getBaseActivity().showToast("请求失败: " + s);
            }
        });
    }

    private void getVideoList() {
        encyclopediaModel.getVideoList(animaltype, nodeid, page, new SuccessListener() {
            @Override
            public void onSuccess(String o) {
                final List<VideoBean> vbs = GsonUtil.parseList(o, VideoBean.class);
                // Only a page-1 response that arrives during a pull refresh replaces the data;
                // every other response is appended and ends load-more. Example: once a refresh
                // loads page 1, page becomes 2, so the next load-more requests page 2 and appends
                // it.
                if (page == 1 && srl_video.isRefreshing()) {
                    srl_video.finishRefresh(0);
                    // Replace the list data in a posted task, after the refresh has been finished
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getBaseActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    VideoAdapter.setNewData(vbs);
                                }
                            });
                        }
                    }, 0);
                } else {
                    VideoAdapter.addData(vbs);
                    srl_video.finishLoadmore(0);
                }
                // page advances even when the returned list is empty.
                page++;
            }
        }, new FailureListener() {
            @Override
            public void onError(String s) {
                // Ends whichever indicator is active, so the layout does not stay in its loading
                // state after an error.
                if (srl_video.isRefreshing()) {
                    srl_video.finishRefresh();
                } else {
                    srl_video.finishLoadmore(0);
                }
                getBaseActivity().showToast("请求失败: " + s);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        getVideoList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // With isLastPage set, load-more just closes the footer and sends no request.
        if (isLastPage) {
            srl_video.finishLoadmore(0);
        } else {
            getVideoList();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each checked button carries its ThinkTankBean as its tag; buttons without a tag are
        // ignored.
        RadioButton rb_checked = (RadioButton) group.findViewById(checkedId);
        if (rb_checked != null && rb_checked.getTag() != null) {
            // A switch is refused while a refresh or load-more is running, and the previous button
            // is checked again. This keeps an in-flight response from being mixed into another
            // category's list.
            if (!srl_video.isRefreshing() && !srl_video.isLoading()) {
                checkId = checkedId;
                ThinkTankBean ttb_checked = (ThinkTankBean) rb_checked.getTag();
                animaltype = ttb_checked.getAnimalType();
                nodeid = Integer.valueOf(ttb_checked.getId());
                page = 1;
                srl_video.autoRefresh(0);
            } else {
                group.check(checkId);
            }
        }
    }
}

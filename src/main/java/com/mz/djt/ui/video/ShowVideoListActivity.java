/*
 * Builds a fixed list of tutorial videos chosen by the user's stored role and shows it in a
 * vertical RecyclerView. initView sets up the title bar, reads the role code from preferences, and
 * fills videoBeanList with either thirteen or three hard-coded entries. It then hands the list to
 * a VideoListAdapter, whose item clicks open ShowVideoActivity with the chosen URL. A role code
 * outside both groups leaves the list empty.
 */
package com.mz.djt.ui.video;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.VideoBean;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShowVideoListActivity extends BaseActivity {
    /**
     * The RecyclerView from rv_video_list, assigned in initView.
     */
    private RecyclerView videoList;
    /**
     * Entries for the current role, in display order; an unmatched role leaves this empty.
     */
    private List<VideoBean> videoBeanList;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_video_list_activity;
    }

    @Override
    public void initView() {
        setChildTitle("视频列表");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        // The back button just finishes this screen.
        setLeftButton(v->finishActivity());
        videoList = findViewById(R.id.rv_video_list);
        videoBeanList = new ArrayList<>();

        // The role code is stored as a string under "approleCode". A missing or non-numeric value
        // makes Integer.valueOf throw NumberFormatException before any list is built.
        int roleId = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        // FARM_MANAGER, FARM_STAFF and RETAIL share the first set of thirteen videos.
        if (roleId == RoleEnum.FARM_MANAGER.getRoleCode() ||
                roleId == RoleEnum.FARM_STAFF.getRoleCode() ||
                roleId == RoleEnum.RETAIL.getRoleCode()) {
            // Each VideoBean is built from a title, a minutes:seconds duration string and an
            // already percent-encoded URL. For example, the first entry lasts 2:03, and its URL is
            // passed unchanged to ShowVideoActivity.
            VideoBean videoBean = new VideoBean("登录和基础栏舍建设视频教程", "2:03", "https://media-bucket.example/VIDEO2018/04/08/%E7%99%BB%E5%BD%95.mp4");
            VideoBean videoBean2 = new VideoBean("生产记录添加视频教程", "2:01", "https://media-bucket.example/VIDEO2018/04/08/%E7%94%9F%E4%BA%A7%E8%AE%B0%E5%BD%95%20%282%29.mp4");
            VideoBean videoBean3 = new VideoBean("饲料记录添加视频教程", "2:30", "https://media-bucket.example/VIDEO2018/04/08/%E9%A5%B2%E6%96%99%E8%AE%B0%E5%BD%95.mp4");
            VideoBean videoBean4 = new VideoBean("兽药记录添加视频教程", "2:27", "https://media-bucket.example/VIDEO2018/04/08/%E5%85%BD%E8%8D%AF%E8%AE%B0%E5%BD%95.mp4");
            VideoBean videoBean5 = new VideoBean("免疫记录添加视频教程", "4:59", "https://media-bucket.example/VIDEO2018/04/08/%E5%85%8D%E7%96%AB%E8%AE%B0%E5%BD%95.mp4");
            VideoBean videoBean6 = new VideoBean("诊疗记录添加视频教程", "4:10", "https://media-bucket.example/VIDEO2018/04/08/%E8%AF%8A%E7%96%97%E8%AE%B0%E5%BD%95.mp4");
            VideoBean videoBean7 = new VideoBean("消毒记录添加视频教程", "3:36", "https://media-bucket.example/VIDEO2018/04/08/%E6%B6%88%E6%AF%92%E8%AE%B0%E5%BD%95.mp4");
            VideoBean videoBean8 = new VideoBean("原料购置添加视频教程", "3:46", "https://media-bucket.example/VIDEO2018/04/08/%E5%8E%9F%E6%96%99%E8%B4%AD%E7%BD%AE.mp4");
            VideoBean videoBean9 = new VideoBean("药物购置添加视频教程", "3:28", "https://media-bucket.example/VIDEO2018/04/08/%E8%8D%AF%E7%89%A9%E8%B4%AD%E7%BD%AE.mp4");
            VideoBean videoBean10 = new VideoBean("疫苗购置添加视频教程", "2:03", "https://media-bucket.example/VIDEO2018/04/08/%E7%96%AB%E8%8B%97%E8%B4%AD%E7%BD%AE.mp4");
            VideoBean videoBean11 = new VideoBean("检验检测添加视频教程", "3:21", "https://media-bucket.example/VIDEO2018/04/08/%E6%A3%80%E9%AA%8C%E6%A3%80%E6%B5%8B.mp4");
            VideoBean videoBean12 = new VideoBean("无害处理添加视频教程", "2:34", "https://media-bucket.example/VIDEO2018/04/08/%E6%97%A0%E5%AE%B3%E5%A4%84%E7%90%86.mp4");
            VideoBean videoBean13 = new VideoBean("产地检疫申报视频教程", "4:58" ,"https://media-bucket.example/VIDEO2018/04/08/%E4%BA%A7%E5%9C%B0%E6%A3%80%E7%96%AB.mp4");

            // Add order is display order, because the list reaches the adapter unchanged: this
            // first entry becomes row 0 and videoBean13 becomes row 12.
            videoBeanList.add(videoBean);
            videoBeanList.add(videoBean2);
            videoBeanList.add(videoBean3);
            videoBeanList.add(videoBean4);
            videoBeanList.add(videoBean5);
            videoBeanList.add(videoBean6);
            videoBeanList.add(videoBean7);
            videoBeanList.add(videoBean8);
            videoBeanList.add(videoBean9);
            videoBeanList.add(videoBean10);
            videoBeanList.add(videoBean11);
            videoBeanList.add(videoBean12);
            videoBeanList.add(videoBean13);
        } else if (roleId == RoleEnum.PROVINCE_MAN.getRoleCode() ||
                roleId == RoleEnum.OFFICIAL_VET.getRoleCode() ||
                roleId == RoleEnum.CITY_WATCH_MAN.getRoleCode() ||
                roleId == RoleEnum.REGION_WATCH_MAN.getRoleCode() ||
                roleId == RoleEnum.CO_INSPECTOR.getRoleCode() ||
                roleId == RoleEnum.A_CARD_MANAGER.getRoleCode()) {
            // The six roles PROVINCE_MAN, OFFICIAL_VET, CITY_WATCH_MAN, REGION_WATCH_MAN,
            // CO_INSPECTOR and A_CARD_MANAGER get only these three videos.
            VideoBean videoBean = new VideoBean("养殖档案审查视频教程","1:40","https://media-bucket.example/VIDEO2018/04/08/%E5%85%BB%E6%AE%96%E6%A1%A3%E6%A1%88%E5%AE%A1%E6%9F%A5.mp4");
            VideoBean videoBean2 = new VideoBean("监督检查添加视频教程","3:07","https://media-bucket.example/VIDEO2018/04/08/%E7%9B%91%E7%9D%A3%E6%A3%80%E6%9F%A5.mp4");
            VideoBean videoBean3 = new VideoBean("产地检疫单据受理视频教程","3:19","https://media-bucket.example/VIDEO2018/04/08/%E6%A3%80%E7%96%AB%E5%8D%95%E6%8D%AE%E5%8F%97%E7%90%86.mp4");
            videoBeanList.add(videoBean);
            videoBeanList.add(videoBean2);
            videoBeanList.add(videoBean3);
        }

        // The adapter registers itself as its own click listener, so a tap on any row opens the
        // player.
        VideoListAdapter videoListAdapter = new VideoListAdapter(this, R.layout.item_video_list);
        videoList.setLayoutManager(new LinearLayoutManager(ShowVideoListActivity.this));
        // Draws the news_driver drawable as a divider between vertically stacked rows.
        videoList.addItemDecoration(new RecyclerViewItemDecoration(this , R.drawable.news_driver ,LinearLayoutManager.VERTICAL));
        //开启动画效果
        videoListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Lets RecyclerView skip measuring itself again when the data changes, since its size does
        // not depend on the adapter's contents.
        videoList.setHasFixedSize(true);
        videoList.setAdapter(videoListAdapter);
        // Supplies the data after the adapter is attached. The alpha-in load animation applies as
        // rows appear.
        videoListAdapter.setNewData(videoBeanList);
    }
}

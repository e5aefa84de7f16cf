/*
 * A screen for a harmless-disposal record of a cow. initView sets the title and a back button that
 * closes the activity, then looks up the text fields, select fields, photo and video lists and the
 * submit and save buttons from the layout. No values are filled in and no listeners are attached
 * to these views.
 */
package com.mz.djt.ui.archives.CowRecordCenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

/**
 * The content layout comes from getChildLayoutId, and BaseActivity supplies the title bar helpers
 * used in initView.
 */
public class CowRecordHarmlessActivity extends BaseActivity implements View.OnClickListener{

    private TextColLayout tv_cowRecordHarmless_place;
    private TextColLayout tv_cowRecordHarmless_num;
    private TextColLayout tv_cowRecordHarmless_livestockNum;
    private TextColLayout tv_cowRecordHarmless_area;
    /**
     * TextColForSelectLayout is used for the disposal date, the death field and the disposal
     * method; the other fields use TextColLayout.
     */
    private TextColForSelectLayout tv_cowRecordHarmless_dealDate;
    private TextColLayout tv_cowRecordHarmless_seed;
    private TextColLayout tv_cowRecordHarmless_bred;
    private TextColLayout tv_cowRecordHarmless_count;
    private TextColForSelectLayout tv_cowRecordHarmless_die;
    private TextColForSelectLayout tv_cowRecordHarmless_dealWay;
    private TextColLayout tv_cowRecordHarmless_cowNum;
    private TextColLayout tv_cowRecordHarmless_ear;
    /**
     * The two RecyclerViews for video and photo are only looked up; no adapter or layout manager
     * is set on them here.
     */
    private RecyclerView rv_cowRecordHarmless_video;
    private RecyclerView rv_cowRecordHarmless_photo;
    private TextColLayout tv_cowRecordHarmless_worker;
    private TextColLayout tv_cowRecordHarmless_remark;
    private Button btn_cowRecordHarmless_submit;
    private Button btn_cowRecordHarmless_save;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_cow_record_harmless;
    }

    @Override
    public void initView() {
        setChildTitle("无害化处理");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        // The left title-bar button closes this screen through finishActivity.
        setLeftButton(new BaseActivity.BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        tv_cowRecordHarmless_place = (TextColLayout) findViewById(R.id.tv_cowRecordHarmless_place);
        tv_cowRecordHarmless_num = (TextColLayout) findViewById(R.id.tv_cowRecordHarmless_num);
        tv_cowRecordHarmless_livestockNum = (TextColLayout) findViewById(R.id.tv_cowRecordHarmless_livestockNum);
        tv_cowRecordHarmless_area = (TextColLayout) findViewById(R.id.tv_cowRecordHarmless_area);
        tv_cowRecordHarmless_dealDate = (TextColForSelectLayout) findViewById(R.id.tv_cowRecordHarmless_dealDate);
        tv_cowRecordHarmless_seed = (TextColLayout) findViewById(R.id.tv_cowRecordHarmless_seed);
        tv_cowRecordHarmless_bred = (TextColLayout) findViewById(R.id.tv_cowRecordHarmless_bred);
        tv_cowRecordHarmless_count = (TextColLayout) findViewById(R.id.tv_cowRecordHarmless_count);
        tv_cowRecordHarmless_die = (TextColForSelectLayout) findViewById(R.id.tv_cowRecordHarmless_die);
        tv_cowRecordHarmless_dealWay = (TextColForSelectLayout) findViewById(R.id.tv_cowRecordHarmless_dealWay);
        tv_cowRecordHarmless_ear = (TextColLayout) findViewById(R.id.tv_cowRecordHarmless_ear);
        tv_cowRecordHarmless_cowNum = (TextColLayout) findViewById(R.id.tv_cowRecordHarmless_cowNum);
        rv_cowRecordHarmless_video = (RecyclerView) findViewById(R.id.rv_cowRecordHarmless_video);
        rv_cowRecordHarmless_photo = (RecyclerView) findViewById(R.id.rv_cowRecordHarmless_photo);
        tv_cowRecordHarmless_worker = (TextColLayout) findViewById(R.id.tv_cowRecordHarmless_worker);
        tv_cowRecordHarmless_remark = (TextColLayout) findViewById(R.id.tv_cowRecordHarmless_remark);
        // The submit and save buttons are not registered with a click listener, so tapping them
        // has no effect in this class.
        btn_cowRecordHarmless_submit = (Button) findViewById(R.id.btn_cowRecordHarmless_submit);
        btn_cowRecordHarmless_save = (Button) findViewById(R.id.btn_cowRecordHarmless_save);
    }

    @Override
    public void onClick(View view) {

    }
}

/*
 * Shows a read-only list of ear tag numbers passed in the EARMARKS extra, one per row, using a
 * plain ArrayAdapter. When the extra is missing, null or empty, a single placeholder row is shown
 * instead, so the list is never blank. The back button closes the screen.
 */
package com.mz.djt.ui.task.cdjy.choose;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class EarTagsShowActivity extends BaseActivity {
    /**
     * Extra key for a serializable List of mark number strings.
     */
    public static final String EARMARKS = "earMarks";

    private ListView mListView;

    @Override
    public void initView() {
        setChildTitle("耳标号");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {

            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });

        mListView = findViewById(R.id.ear_marks);

        Intent intent = getIntent();
        List<String> mDatas = new ArrayList<>();
        // The extra is cast directly to List<String>, so callers must put a serializable list of
        // strings under this key.
        if (intent.hasExtra(EARMARKS)) {
            List<String> earMarks = (List<String>) intent.getSerializableExtra(EARMARKS);
            if (earMarks != null && earMarks.size()> 0) {
                mDatas.addAll(earMarks);
            }else {
                mDatas.add("没有耳标哦");
            }
        } else {
            mDatas.add("没有耳标哦");
        }

        ArrayAdapter<String> mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mDatas);
        mListView.setAdapter(mAdapter);
    }


    @Override
    public int getChildLayoutId() {
        return R.layout.activity_ear_tags_show;
    }
}

/*
 * Lets the user check ear marks from the list passed in the intent; marks whose numbers arrive in
 * the selected list start checked. A TextView serves as the selection counter: initView and the
 * select-all box set it, and onItemClick parses it and moves it up or down by one. Confirming
 * returns the numbers of the checked marks under SELECTED_MARKS.
 */
package com.mz.djt.ui.task.cdjy.choose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mz.djt.R;
import com.mz.djt.bean.EarMarkBean;
import com.mz.djt.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

// 选择耳标
public class SelectMarkForHarmlessActivity extends BaseActivity implements EarTagsSelectAdapter.OnAdapterItemClick {

    private RecyclerView mEarTagList;
    public static final String ORIGIN_MARKS = "originMarks";
    public static final String SELECTED_MARKS = "selectedMarks";
    /**
     * Replaced by the intent's list when one is given; otherwise the screen shows no marks.
     */
    private List<EarMarkBean> earMarkBeanList = new ArrayList<>();
    private EarTagsSelectAdapter mAdapter;
    private TextView mSelectedQuantityView;
    private CheckBox mAllSelectCheck;

    /**
     * Both lists go into the intent. Marks that are already selected are matched by mark number.
     * The screen is started for a result; the confirmed marks come back under SELECTED_MARKS with
     * the same requestCode. The context must be an Activity, or the cast throws.
     */
    public static void actionStart(Context context, ArrayList<EarMarkBean> earMarks, ArrayList<String> selectedMarks, int requestCode) {
        Intent intent = new Intent(context, SelectMarkForHarmlessActivity.class);
        intent.putExtra(ORIGIN_MARKS, earMarks);
        intent.putStringArrayListExtra(SELECTED_MARKS, selectedMarks);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        setChildTitle("耳标选择");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());
        setRightTextViewContent("确定");
        setRightTextViewColor(Color.WHITE);
        setRightButtonVisibility(View.VISIBLE);
        setRightButton(view -> onRightButtonPressed());

        mSelectedQuantityView = (TextView) findViewById(R.id.selected_quantity);

        // An absent or null extra leaves the empty default list.
        if (getIntent().hasExtra(ORIGIN_MARKS)) {
            ArrayList<EarMarkBean> list = (ArrayList<EarMarkBean>) getIntent().getSerializableExtra(ORIGIN_MARKS);
            if (list != null) {
                this.earMarkBeanList = list;
            }
        }

        // 如果传进了 已选耳标，进行标示
        if (getIntent().hasExtra(SELECTED_MARKS)) {
            ArrayList<String> selectedMark = getIntent().getStringArrayListExtra(SELECTED_MARKS);
            // The counter is set only when something was preselected; otherwise onItemClick parses
            // whatever text the layout gives it, which must be a number.
            if (selectedMark != null && selectedMark.size() > 0) {
                int checkedCount = 0;
                for (EarMarkBean markBean : earMarkBeanList) {
                    String markNumber = markBean.getMarkNumber();
                    // Each bean is tested on its own, so a mark number that appears twice in the
                    // list is checked and counted twice.
                    if (markNumber != null && selectedMark.contains(markNumber)) {
                        markBean.setChecked(true);
                        checkedCount++;
                    }
                }
                mSelectedQuantityView.setText(String.valueOf(checkedCount));
            }
        }

        initViews();
    }

    // 确定退出
    private void onRightButtonPressed() {
        // The returned numbers follow the order of earMarkBeanList, not the order of the incoming
        // selection.
        ArrayList<String> selected = new ArrayList<>();

        for (EarMarkBean bean : earMarkBeanList) {
            if (bean.isChecked()) {
                selected.add(bean.getMarkNumber());
            }
        }

        Intent intent = new Intent();
        intent.putStringArrayListExtra(SELECTED_MARKS, selected);
        setResult(RESULT_OK, intent);
        finishActivity();
    }

    private void initViews() {
        mAllSelectCheck = (CheckBox) findViewById(R.id.all_choose);
        mEarTagList = (RecyclerView) findViewById(R.id.ear_list);
        mAdapter = new EarTagsSelectAdapter(this, earMarkBeanList, this);

        mEarTagList.setLayoutManager(new LinearLayoutManager(this));
        mEarTagList.setAdapter(mAdapter);
        // Select-all checks or unchecks every bean, then sets the counter straight to the list
        // size or to 0, not by adding.
        mAllSelectCheck.setOnCheckedChangeListener((compoundButton, b) -> {
            for (EarMarkBean bean : earMarkBeanList) {
                bean.setChecked(b);
            }
            mAdapter.notifyDataSetChanged();
            int selected = b ? earMarkBeanList.size() : 0;
            mSelectedQuantityView.setText(String.valueOf(selected));
        });
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_select_mark_for_harmless;
    }

    @Override
    public void onItemClick(int position) {
        // The bean's state is read after the click: a checked bean adds one and an unchecked one
        // takes one away, so a counter of 3 and a bean that is now checked gives 4.
        boolean checked = earMarkBeanList.get(position).isChecked();
        int selectedQuantity = Integer.valueOf(mSelectedQuantityView.getText().toString());
        if (checked) {
            mSelectedQuantityView.setText(String.valueOf(selectedQuantity + 1));
        } else {
            mSelectedQuantityView.setText(String.valueOf(selectedQuantity - 1));
        }
    }
}

package com.mz.djt.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mz.djt.bean.ThinkTankBean;

import java.util.List;

/**
 * Row of segment buttons, one per category. Button i has id i and the category as its tag; the
 * first one starts checked.
 */
public class SegmentedGroup extends RadioGroup {

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addRadioButton(List<ThinkTankBean> beans) {
        clearCheck();
        removeAllViews();
        for (int i = 0; i < beans.size(); i++) {
            RadioButton button = new RadioButton(getContext());
            button.setId(i);
            button.setTag(beans.get(i));
            button.setText(beans.get(i).getName());
            button.setButtonDrawable(null);
            button.setGravity(Gravity.CENTER);
            button.setChecked(i == 0);
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}

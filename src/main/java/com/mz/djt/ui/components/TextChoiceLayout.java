/*
 * Yes/no form row that inflates component_text_choice, labels it from app:colTitle and keeps the
 * answer in a RadioGroup of two buttons. A change of the checked button is forwarded to an
 * optional ISetOther, which can show or hide a related field. setChecked and setEnable let a
 * screen preset or lock the answer.
 */
package com.mz.djt.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mz.djt.R;
import com.mz.djt.ui.task.jcjd.ISetOther;

/**
 * Form row with a yes/no answer: a label (app:colTitle) and the two choices. getChecked is true
 * when "是" is chosen.
 */
public class TextChoiceLayout extends LinearLayout {

    private RadioGroup choiceGroup;
    private RadioButton yesButton;
    private RadioButton noButton;
    /**
     * Null until setOnClick is called; changes made before then reach no one.
     */
    private ISetOther setOther;

    public TextChoiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.component_text_choice, this, true);
        TextView titleView = findViewById(R.id.col_title);
        choiceGroup = findViewById(R.id.col_choice);
        yesButton = findViewById(R.id.col_choice_yes);
        noButton = findViewById(R.id.col_choice_no);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextChoiceLayout);
        titleView.setText(a.getString(R.styleable.TextChoiceLayout_colTitle));
        a.recycle();
        // RadioGroup calls this only when the checked id actually changes, so re-selecting the
        // same button sends nothing.
        choiceGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (setOther == null) return;
            // Any checked id other than the yes button, including the no button, counts as "否" and
            // calls setOtherGone.
            if (checkedId == R.id.col_choice_yes) setOther.setOtherShow();
            else setOther.setOtherGone();
        });
    }

    /**
     * Returns false when nothing is chosen as well as when "否" is chosen.
     */
    public boolean getChecked() {
        return yesButton.isChecked();
    }

    public void setChecked(boolean checked) {
        // Checking one button in the group unchecks the other and fires the listener, so
        // setChecked also notifies setOther when the answer changes.
        if (checked) yesButton.setChecked(true);
        else noButton.setChecked(true);
    }

    /**
     * Disables both buttons but keeps the current choice, so getChecked still reads it.
     */
    public void setEnable(boolean enable) {
        yesButton.setEnabled(enable);
        noButton.setEnabled(enable);
    }

    /**
     * Told on every change: setOtherShow for "是", setOtherGone for "否".
     */
    public void setOnClick(ISetOther setOther) {
        this.setOther = setOther;
    }
}

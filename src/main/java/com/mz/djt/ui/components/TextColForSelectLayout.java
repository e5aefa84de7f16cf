package com.mz.djt.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.djt.R;

/**
 * Form row whose value is chosen elsewhere: a label (app:colTitle), the value (hint app:colHint)
 * and an arrow. The screen opens its picker from setOnClickListener and writes the choice back
 * with setValue.
 */
public class TextColForSelectLayout extends LinearLayout {

    private TextView titleView;
    private TextView valueView;
    private View arrowView;

    public TextColForSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.component_text_col_select, this, true);
        titleView = findViewById(R.id.col_title);
        valueView = findViewById(R.id.col_value);
        arrowView = findViewById(R.id.col_arrow);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextColForSelectLayout);
        titleView.setText(a.getString(R.styleable.TextColForSelectLayout_colTitle));
        valueView.setHint(a.getString(R.styleable.TextColForSelectLayout_colHint));
        a.recycle();
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    /**
     * false makes the row read-only: no clicks and no arrow.
     */
    public void setEnable(boolean enable) {
        setEnabled(enable);
        setClickable(enable);
        arrowView.setVisibility(enable ? VISIBLE : GONE);
    }
}

/*
 * Editable form row that inflates component_text_col into itself, takes its label from
 * app:colTitle and its hint from app:colHint, and gives the screen get, set and listener access to
 * the value's EditText.
 */
package com.mz.djt.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.djt.R;

/**
 * Form row: a label (app:colTitle) and an editable value (hint app:colHint).
 */
public class TextColLayout extends LinearLayout {

    private TextView titleView;
    private EditText valueView;

    public TextColLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.component_text_col, this, true);
        titleView = findViewById(R.id.col_title);
        valueView = findViewById(R.id.col_value);
        // Both attributes may be absent; a null title or hint simply shows nothing.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextColLayout);
        titleView.setText(a.getString(R.styleable.TextColLayout_colTitle));
        valueView.setHint(a.getString(R.styleable.TextColLayout_colHint));
        a.recycle();
    }

    public String getValue() {
        // Returns an empty string, not null, when nothing has been typed.
        return valueView.getText().toString();
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    /**
     * false makes the value read-only.
     */
    public void setEnable(boolean enable) {
        // Only the EditText is disabled, so the label keeps its normal look.
        valueView.setEnabled(enable);
    }

    public void setOnTextChangeListener(TextWatcher watcher) {
        // Adds rather than replaces: each call stacks another watcher on the same field.
        valueView.addTextChangedListener(watcher);
    }

    /**
     * Takes InputType flags, such as TYPE_CLASS_NUMBER, to limit what the keyboard offers.
     */
    public void setInputType(int type) {
        valueView.setInputType(type);
    }

    public void setHint(String hint) {
        valueView.setHint(hint);
    }
}

/*
 * Horizontal, vertically centred header row that inflates component_division_col into itself, sets
 * the title from app:colTitle and exposes setters for the title and the arrow's visibility.
 */
package com.mz.djt.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.djt.R;

/**
 * Section title of a form (app:colTitle), with an arrow image that is hidden until a screen shows
 * it for a section that opens.
 */
public class DivisionColLayout extends LinearLayout {

    private TextView titleView;
    private ImageView imageView;

    public DivisionColLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // attachToRoot true makes the inflated children part of this LinearLayout, so the
        // orientation and gravity set above apply to them.
        LayoutInflater.from(context).inflate(R.layout.component_division_col, this, true);
        titleView = findViewById(R.id.col_title);
        imageView = findViewById(R.id.col_image);
        // Reads app:colTitle from the XML attributes; an absent attribute gives null, and the
        // title is then empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DivisionColLayout);
        titleView.setText(a.getString(R.styleable.DivisionColLayout_colTitle));
        // The TypedArray must be recycled after use, so it is released right after the one value
        // is read.
        a.recycle();
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; GONE also removes the arrow's space from the row.
     */
    public void setImageVisibility(int visibility) {
        imageView.setVisibility(visibility);
    }
}

/*
 * Toolbar that takes part in auto-layout: children inflated from XML get Toolbar-based
 * LayoutParams that carry auto-layout info read from their attributes, and the helper adjusts the
 * children before every measure pass.
 */
package com.mz.module_common.components;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.zhy.autolayout.AutoLayoutInfo;
import com.zhy.autolayout.utils.AutoLayoutHelper;

public class AutoToolBar extends Toolbar {
    private AutoLayoutHelper mHelper = new AutoLayoutHelper(this);

    public AutoToolBar(Context context) {
        super(context);
    }

    public AutoToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped in the editor preview; it runs before super.onMeasure so measuring uses the
        // adjusted params.
        if (!this.isInEditMode()) {
            this.mHelper.adjustChildren();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public AutoToolBar.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Used when children are inflated from XML, giving each one params that hold its
        // auto-layout info.
        return new AutoToolBar.LayoutParams(this.getContext(), attrs);
    }

    /**
     * Extends Toolbar.LayoutParams, so the toolbar's own child params such as gravity are kept
     * while auto-layout info is exposed to the helper.
     */
    public static class LayoutParams extends Toolbar.LayoutParams implements AutoLayoutHelper.AutoLayoutParams {
        private AutoLayoutInfo mAutoLayoutInfo;

        public AutoLayoutInfo getAutoLayoutInfo() {
            return this.mAutoLayoutInfo;
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Only this constructor fills the info; the size and copy constructors leave it null.
            this.mAutoLayoutInfo = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }
    }

}

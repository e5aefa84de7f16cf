/*
 * getItemOffsets reserves a strip after each item as large as the divider drawable, and onDraw
 * paints the drawable into that strip for every child on screen. Any orientation other than 1 is
 * treated as horizontal. A resource that yields no drawable leaves items unspaced and undrawn.
 */
package com.mz.djt.utils.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider drawn between the items of a list: under each item for a vertical list (orientation 1),
 * to the right of each item for a horizontal one (0).
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private static final int VERTICAL = 1;

    private Drawable divider;
    private int orientation;

    public RecyclerViewItemDecoration(Context context, int drawableRes, int orientation) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        if (orientation == VERTICAL) {
            // Only the bottom (or right) side is reserved, so the last item is followed by a
            // divider too.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                // The divider starts below the child's bottom margin and spans the list width
                // inside its left and right padding.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                // In a horizontal list it starts after the right margin and spans the height
                // inside the top and bottom padding.
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(),
                        left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}

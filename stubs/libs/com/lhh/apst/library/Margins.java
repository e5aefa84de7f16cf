// Stand-in for AdvancedPagerSlidingTabStrip (com.lhh.apst.library.Margins): the margins of one tab.
package com.lhh.apst.library;

public class Margins {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public Margins(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }
}

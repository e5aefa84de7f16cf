// Stand-in for AutoLayout (com.zhy.autolayout): the auto attributes of a child; none are read, so sizes stay as given (scale 1).
package com.zhy.autolayout;

import android.view.View;

public class AutoLayoutInfo {

    /** Applies the scaled attributes to the view; there are none. */
    public void fillAttrs(View view) {
    }
}

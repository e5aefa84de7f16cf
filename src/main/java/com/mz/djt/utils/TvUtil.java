/*
 * Small EditText and number helpers for forms.
 */
package com.mz.djt.utils;

import android.widget.EditText;

import java.math.BigDecimal;

public class TvUtil {
    public static void setEditText(EditText editText, String s, boolean isClick) {
        // Passing false makes the field non-focusable, so touch can't put it into editing. The
        // hint text is set either way.
        editText.setFocusable(isClick);
        editText.setFocusableInTouchMode(isClick);
        editText.setHint(s);
    }

    public static double getDoubleValue(double value) {
        // Rounds half up to two decimals through the value's decimal text, so 2.345 becomes 2.35.
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String getText(String text) {
        return text == null ? "" : text;
    }
}

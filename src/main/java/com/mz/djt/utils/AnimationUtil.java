/*
 * Applies one of two fixed enter/exit animation pairs to an activity's next transition. Each call
 * takes effect only right after startActivity or finish.
 */
package com.mz.djt.utils;

import android.app.Activity;

import com.mz.djt.R;

/**
 * 页面切换动画
 */
public class AnimationUtil {

    /**
     * 打开页面：新页面从右侧推入
     */
    public static void AnimationPushToLeft(Activity activity) {
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 关闭页面：当前页面向右侧推出
     */
    public static void AnimationPushToRight(Activity activity) {
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}

// Stand-in for the behaviormonitor library (com.yangxian.behaviormonitor.util.BehaviorUtil), user-behaviour analytics:
// automatic event collection is off, so nothing is collected.
package com.yangxian.behaviormonitor.util;

import android.app.Activity;
import android.view.MotionEvent;

public class BehaviorUtil {

    public static boolean isIsAutoCollectEvent() {
        return false;
    }

    public static void autoCollect(MotionEvent event, Activity activity) {
    }
}

/*
 * Builds "MM-dd" labels for a run of consecutive days that ends today, oldest first. Both public
 * methods only choose the count.
 */
package com.mz.djt.utils.chartUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 图表 X 轴的日期标签（"MM-dd"），按时间先后排列，最后一个是今天
 */
public class GetLastWeek {

    /**
     * 最近 7 天（X 轴 0..6）
     */
    public List<String> getWeekDays() {
        return getLastDays(7);
    }

    /**
     * 最近两周（X 轴 0..14，共 15 天）
     */
    public List<String> getTwoWeeks() {
        return getLastDays(15);
    }

    private List<String> getLastDays(int count) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);
        List<String> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Going back count - 1 days means count steps end on today: for 7 labels, six days ago
        // through today. Calendar carries over month and year boundaries.
        calendar.add(Calendar.DAY_OF_MONTH, -(count - 1));
        for (int i = 0; i < count; i++) {
            days.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}

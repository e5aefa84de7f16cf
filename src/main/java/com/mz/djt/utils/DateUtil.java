/*
 * Formats millisecond times with fixed patterns, parses two patterns back to milliseconds, and
 * shows a year-month-day picker whose choice is written to a view and reported through a listener.
 * Each call builds a new SimpleDateFormat, and all of them use the default time zone.
 */
package com.mz.djt.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.mz.djt.ui.components.TextColForSelectLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与日期选择
 */
public class DateUtil {

    public interface OnDateSelectListener {
        void onDateSelectListener(long time);
    }

    public interface OnCalendarSelectListener {
        void onSelect(Date date);
    }

    public static String getYYYY_MM_DD(long time) {
        return getYYYY_MM_DD(time, "yyyy-MM-dd");
    }

    public static String getYYYY_MM_DD(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String getYYYY_MM_DD_HH_MM(long time) {
        return getYYYY_MM_DD(time, "yyyy-MM-dd HH:mm");
    }

    public static String getYYYY_MM_DD_HH_MM_SS(long time) {
        return getYYYY_MM_DD(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getMM(long time) {
        return getYYYY_MM_DD(time, "MM");
    }

    /**
     * "yyyy-MM-dd HH:mm" 转为毫秒（只有日期时按当天 0 点）
     */
    public static long getTimeStamp(String date) {
        try {
            // parse reads from the start and ignores trailing text, so a value with seconds parses
            // with the seconds dropped. A value with only a date fails here and falls back to
            // midnight of that day.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return getTimeDayStamp(date);
        }
    }

    /**
     * "yyyy-MM-dd" 转为毫秒
     */
    public static long getTimeDayStamp(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // A result of 0 after a failure cannot be told apart from the epoch itself.
            return 0;
        }
    }

    /**
     * 年月日选择
     */
    public static void showCalendar(Context context, OnCalendarSelectListener listener) {
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                listener.onSelect(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitText("确定")
                .setCancelText("取消")
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(true)
                .build()
                .show();
    }

    /**
     * 选择日期并写到 TextView 上（mode 1："yyyy年MM月dd日"，其他："yyyy-MM-dd"）
     */
    public static void datePickerShow(Context context, int mode, TextView textView, OnDateSelectListener listener) {
        showCalendar(context, date -> {
            // The text is set before the listener runs, so the listener already sees the new
            // value.
            textView.setText(getYYYY_MM_DD(date.getTime(), getPattern(mode)));
            listener.onDateSelectListener(date.getTime());
        });
    }

    public static void datePickerShow(Context context, int mode, TextColForSelectLayout layout, OnDateSelectListener listener) {
        showCalendar(context, date -> {
            layout.setValue(getYYYY_MM_DD(date.getTime(), getPattern(mode)));
            listener.onDateSelectListener(date.getTime());
        });
    }

    private static String getPattern(int mode) {
        // mode 1 selects the Chinese year-month-day pattern, and every other value, including 0
        // and negatives, selects yyyy-MM-dd.
        return mode == 1 ? "yyyy年MM月dd日" : "yyyy-MM-dd";
    }
}

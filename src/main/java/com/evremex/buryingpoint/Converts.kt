/*
 * Room converters that store each Calendar as epoch milliseconds and rebuild it in the default
 * time zone when read.
 */
package com.evremex.buryingpoint

import android.arch.persistence.room.TypeConverter
import java.util.Calendar

class Converts {
    /**
     * 将 日历（Calendar） 转换成 long 型数字
     */
    @TypeConverter
    fun calendarToDatestamp(calendar: Calendar): Long = calendar.timeInMillis

    @TypeConverter
    fun datestampToCalendar(value: Long): Calendar = Calendar.getInstance().apply { timeInMillis = value }
}

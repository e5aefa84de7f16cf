/*
 * Describes one row of event_burying, with user, page and event ids, start and end values, app
 * region and name, and a creation stamp that the DAO cutoff query filters on.
 */
package com.evremex.buryingpoint.model

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import java.util.Calendar

/**
 * An id of 0 lets Room assign the key on insert, and createdAt defaults to when the object is
 * built, not when it is saved.
 */
@Entity(tableName = "event_burying")
data class EventBurying(
        @PrimaryKey(autoGenerate = true)
        val id: Long,
        @ColumnInfo(name = "user_id")
        val userId: Long,
        val sid: String,
        @ColumnInfo(name = "page_id")
        var pageId: String,
        @ColumnInfo(name = "event_id")
        var eventId: String,
        @ColumnInfo(name = "start_timespan")
        val startTimespan: Long,
        @ColumnInfo(name = "end_timespan")
        val endTimespan: Long,
        @ColumnInfo(name = "app_region")
        val appRegion: String,
        @ColumnInfo(name = "app_name")
        val appName: String,
        @ColumnInfo(name = "created_at")
        val createdAt: Calendar = Calendar.getInstance()
)

/*
 * Defines the Room entity for the page_burying table, with one row per page event tied to a user,
 * session, page, type and app.
 */
package com.evremex.buryingpoint.model

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import java.util.Calendar

/**
 * Unlike LoginBurying, timespan here is a Long of epoch milliseconds taken at construction, and
 * pageId is the only field that can be reassigned.
 */
@Entity(tableName = "page_burying")
data class PageBurying(@PrimaryKey(autoGenerate = true) val id: Long,
                       @ColumnInfo(name = "user_id") val userId: Long,
                       val sid: String,
                       @ColumnInfo(name = "page_id") var pageId: String,
                       val timespan: Long =Calendar.getInstance().timeInMillis,
                       val type: Int,
                       @ColumnInfo(name = "app_region") val appRegion: String,
                       @ColumnInfo(name = "app_name") val appName: String,
                       @ColumnInfo(name = "created_at") val createdAt: Calendar =Calendar.getInstance()

) {

}

/*
 * Defines the Room entity for the login_burying table, where each instance is one row describing a
 * login event with user, session, network, location, device, system and client details as columns.
 */
package com.evremex.buryingpoint.model

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import java.util.Calendar

/**
 * With autoGenerate on a non-null Long key, inserting id 0 lets Room assign the row's id. Fields
 * without ColumnInfo keep their own name as the column, and createdAt defaults to when the object
 * is built.
 */
@Entity(tableName = "login_burying")
data class LoginBurying(@PrimaryKey(autoGenerate = true)val id: Long,
                        @ColumnInfo(name = "author_name") val authorName: String,
                        @ColumnInfo(name = "user_id") val userId: Long, // 用户ID
                        val sid: String,
                        val network: String,
                        val ip: String,
                        val longitude: String, // 经度
                        val latitude: String, // 纬度
                        val address: String, // 地址
                        val timespan: String, // 动作产生时间
                        val device: String, // 设备型号
                        @ColumnInfo(name = "device_id") val deviceId: String,
                        @ColumnInfo(name = "os_name") val osName: String, // 操作系统名字
                        @ColumnInfo(name = "os_ver") val osVer: String, // 系统版本号
                        @ColumnInfo(name = "client_ver") val clientVer: String, // 客户端版本号
                        @ColumnInfo(name = "app_region") val appRegion: String,
                        @ColumnInfo(name = "app_name") val appName: String,
                        @ColumnInfo(name = "created_at") val createdAt: Calendar = Calendar.getInstance()
 )

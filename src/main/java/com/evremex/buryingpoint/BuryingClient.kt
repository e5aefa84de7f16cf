/*
 * Translates caller keys into page and event ids using two JSON asset maps, fills tracking records
 * with those ids, and writes the records to a Room database on an IO thread. postCollectedData
 * must run first, because it sets the shared database handle, queues a one-time upload worker and
 * loads both maps. Until then, saveEventBurying and savePageBurying return without saving because
 * the maps are null. Login records are also skipped because the database handle is null.
 */
package com.evremex.buryingpoint

import android.content.Context
import android.text.TextUtils
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.evremex.buryingpoint.model.EventBurying
import com.evremex.buryingpoint.model.LoginBurying
import com.evremex.buryingpoint.model.PageBurying
import com.evremex.buryingpoint.utils.runOnIoThread

/**
 * 集中上传：读取 JSON 文件获取埋点映射，保存埋点到数据库
 */
object BuryingClient {

    private var mDataBase: BuryingDataBase? = null
    /**
     * Keyed by pampasCall. Each value is read as a nested object holding "page", "eventId" and
     * optional keys named after a status.
     */
    private var mEventMap: Map<String, Any>? = null
    /**
     * Maps a raw page id to the id string that replaces it.
     */
    private var mPageMap: Map<String, Any>? = null

    /**
     * 初始化数据库，启动上传任务，并加载事件与页面映射
     */
    fun postCollectedData(context: Context) {
        runOnIoThread {
            mDataBase = BuryingDataBase.newInstance(context)
            val request = OneTimeWorkRequest.Builder(BuryingDatabaseWork::class.java).build()
            WorkManager.getInstance().enqueue(request)
            mEventMap = initMap(context, "EventMap.json")
            mPageMap = initMap(context, "PageMap.json")
        }
    }

    /**
     * Gson parses the whole asset into a map, with nested objects as maps and numbers as Double,
     * which is why callers cast and call toString. The use block closes the reader.
     */
    internal fun initMap(context: Context, fileName: String): Map<String, Any> {
        val inputStream = context.assets.open(fileName).reader()
        val jsonReader = JsonReader(inputStream)
        val type = object : TypeToken<Map<String, Any>>() {}.type
        return jsonReader.use { Gson().fromJson<Map<String, Any>>(it, type) }
    }

    /**
     * 保存 事件埋点
     */
    fun saveEventBurying(eventBurying: EventBurying, pampasCall: String, toStatus: String) {
        // The method ends here without saving if the key is unknown or its value is not an object.
        // Example: for {page: P1, eventId: E0, paid: E2}, toStatus "paid" gives eventId E2 and any
        // other status falls back to E0.
        val eventMap = mEventMap?.get(pampasCall) as? Map<*, *> ?: return
        // 填充 事件页面 Id
        eventBurying.pageId = eventMap["page"]?.toString() ?: ""
        // 填充 事件 Id
        eventBurying.eventId = eventMap[if (eventMap[toStatus] == null) "eventId" else toStatus]?.toString() ?: ""
        // 有效性 判断
        if (TextUtils.isEmpty(eventBurying.pageId) && TextUtils.isEmpty(eventBurying.eventId)) {
            // A record is still saved when only one of the two ids is non-empty.
            return
        }
        // 保存 埋点事件到 数据库中
        runOnIoThread {
            mDataBase?.eventBuryingDao()?.createEventBurying(eventBurying)
        }
    }

    /**
     *  保存 页面 埋点
     */
    fun savePageBurying(pageBurying: PageBurying) {
        // Unknown page ids are dropped. A known id is overwritten in place by its mapped value,
        // and that value must be a String for the cast to succeed.
        mPageMap?.get(pageBurying.pageId) ?: return
        pageBurying.pageId = mPageMap?.get(pageBurying.pageId) as String

        runOnIoThread {
            mDataBase?.pageBuryingDao()?.createPageBurying(pageBurying)
        }
    }

    /**
     * 保存 登录事件
     */
    fun saveLoginBurying(loginBurying: LoginBurying) {
        // Login records skip the asset maps and are stored exactly as given.
        runOnIoThread {
            mDataBase?.loginBuryingDao()?.createLoginBurying(loginBurying)
        }
    }

}

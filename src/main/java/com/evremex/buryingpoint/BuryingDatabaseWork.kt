/*
 * A WorkManager job that reads stored event, page and login records, posts each batch through
 * BuryingModel, and deletes the posted rows once the post reports success. doWork runs the three
 * handlers in order. Each handler subscribes to a DAO query, and the query, post and delete then
 * run later on RxJava IO threads. A failed post is only logged, so its rows stay in the table for
 * a later run. Every query receives the same Calendar captured when the worker was built.
 */
package com.evremex.buryingpoint

import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.wellenia.Listener.FailureListener
import com.wellenia.Listener.SuccessListener
import com.evremex.buryingpoint.dao.EventBuryingDao
import com.evremex.buryingpoint.dao.LoginBuryingDao
import com.evremex.buryingpoint.dao.PageBuryingDao
import com.evremex.buryingpoint.model.EventBurying
import com.evremex.buryingpoint.model.LoginBurying
import com.evremex.buryingpoint.model.PageBurying
import com.evremex.buryingpoint.service.BuryingModel
import com.evremex.buryingpoint.utils.runOnIoThread
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * 读取数据库中的埋点并提交，提交成功后删除
 */
class BuryingDatabaseWork(
        context: Context,
        workerParameters: WorkerParameters
) :
        Worker(context, workerParameters) {

    private val TAG = "BURYING"
    /**
     * Set once in init and passed unchanged to all three queries. Converts turns it into
     * milliseconds for Room.
     */
    private val now: Calendar
    private val buryingModel: BuryingModel

    init {
        this.now = Calendar.getInstance()
        this.buryingModel = BuryingModel()
    }

    /**
     * newInstance returns the shared database, or builds it if this worker runs before the client
     * has set it up.
     */
    override fun doWork(): ListenableWorker.Result {
        val dataBase = BuryingDataBase.newInstance(applicationContext)
        // If an earlier handler throws, the later handlers are skipped and the work is marked
        // failed.
        return try {
            handleEventBuryings(dataBase)
            handlePageBurying(dataBase)
            handleLoginBurying(dataBase)
            ListenableWorker.Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            ListenableWorker.Result.failure()
        }
    }

    /**
     * 处理 事件 埋点
     */
    private fun handleEventBuryings(database: BuryingDataBase) {
        val eventDao = database.eventBuryingDao()
        // The emitted list goes to fetchEventBuryings together with the same DAO, so the rows are
        // deleted from the table they were read from.
        eventDao.getAllEventBuryings(now)
                // 被观察
                .subscribeOn(Schedulers.io())
                // 接收数据
                .observeOn(Schedulers.io())
                .subscribe { t ->
                    fetchEventBuryings(eventDao, t)
                }
    }

    /**
     *  提交 事件 埋点
     */
    private fun fetchEventBuryings(
            eventDao: EventBuryingDao,
            eventBuryings: List<EventBurying>
    ) {
        // An empty table result sends no network request.
        if (eventBuryings.isEmpty()) {
            return
        }
        buryingModel.postEventBuryings(
                eventBuryings,
                object : SuccessListener {
                    override fun onSuccess(s: String) {
                        // 上传成功之后
                        runOnIoThread {
                            // Room rejects queries on the main thread by default, so the delete
                            // runs on an IO thread. It is given the exact list that was posted.
                            eventDao.deletePassedEventBuryings(eventBuryings)
                        }
                    }
                },
                object : FailureListener {
                    override fun onError(s: String) {
                        // Only logged. The rows remain and are posted again by a later run of the
                        // worker.
                        Log.e(TAG + "--event", s)
                    }
                })
    }

    /**
     * 处理 页面 埋点
     */
    private fun handlePageBurying(database: BuryingDataBase) {
        val pageDao = database.pageBuryingDao()
        // Works like the event handler, but for page records and their DAO.
        pageDao.getPageBuryings(now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe { t ->
                    fetchPageBurying(pageDao, t)
                }
    }

    /**
     * 提交 页面 埋点
     */
    private fun fetchPageBurying(
            pageBuryingDao: PageBuryingDao,
            pageBuryings: List<PageBurying>
    ) {
        if (pageBuryings.isEmpty()) {
            return
        }

        buryingModel.postPageBurying(
                pageBuryings,
                object : SuccessListener {
                    override fun onSuccess(s: String) {
                        runOnIoThread {
                            // Deletes exactly the page list that was posted, off the callback
                            // thread.
                            pageBuryingDao.deletePassedPageBuryings(pageBuryings)
                        }
                    }
                },
                object : FailureListener {
                    override fun onError(s: String) {
                        // The page rows remain stored for a later run.
                        Log.e(TAG + "--page", s)
                    }
                })
    }

    /**
     * 处理 登录 埋点
     */
    private fun handleLoginBurying(database: BuryingDataBase) {
        val loginDao = database.loginBuryingDao()

        // Works like the event handler, but for login records and their DAO.
        loginDao.getAllLoginBuryings(now)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe { t ->
                    fetchLoginBurying(loginDao, t)
                }
    }

    /**
     * 提交 登录 埋点
     */
    private fun fetchLoginBurying(loginDao: LoginBuryingDao, list: List<LoginBurying>) {
        if (list.isEmpty()) {
            return
        }

        // Posts the full login list in one request. The rows are removed only from inside the
        // success callback.
        buryingModel.postLoginBurying(list,
                object : SuccessListener {
                    override fun onSuccess(s: String) {
                        runOnIoThread {
                            // 删除 提交之后的 数据
                            loginDao.deletePassedLoginBurings(list)
                        }
                    }
                },
                object : FailureListener {
                    override fun onError(s: String) {
                        // The login rows remain stored for a later run.
                        Log.e(TAG + "--login", s)
                    }
                })
    }

}

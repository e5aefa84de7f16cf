/*
 * Sends batches of tracking records to one fixed server, with one endpoint for each kind of
 * record. Each post method turns its list into a JSON string and stores it under a key for that
 * kind. It then turns that map into JSON again and passes it to a new RetrofitUtil along with the
 * caller's listeners. The methods share only the Gson instance.
 */
package com.evremex.buryingpoint.service

import com.google.gson.Gson
import com.wellenia.Listener.FailureListener
import com.wellenia.Listener.SuccessListener
import com.wellenia.RetrofitUtil
import com.evremex.buryingpoint.model.EventBurying
import com.evremex.buryingpoint.model.LoginBurying
import com.evremex.buryingpoint.model.PageBurying

private const val BURYING_URL = "http://analytics.example:8000"

/**
 * Each path is joined to BURYING_URL and given a trailing slash.
 */
private const val BURYING_EVENT = "/save/event"
private const val BURYING_PAGE = "/save/page"
private const val BURYING_LOGIN = "/save/login"

class BuryingModel {

    val gson = Gson()

    fun postEventBuryings(
        eventBuryings: List<EventBurying>,
        successListener: SuccessListener,
        failureListener: FailureListener
    ) {
        val map = mutableMapOf<String, String>()
        val t = gson.toJson(eventBuryings)
        // The list is nested as a string, so a one-item list becomes {"buryingEvent":"[{...}]"}
        // with its inner quotes escaped.
        map["buryingEvent"] = t
        // Each call builds its own RetrofitUtil and registers both listeners before commitJson.
        RetrofitUtil()
            .setUrl(BURYING_URL + BURYING_EVENT + "/")
            .Success(successListener)
            .Failure(failureListener)
            .commitJson(gson.toJson(map))
    }

    fun postPageBurying(
        pageBuryings: List<PageBurying>,
        successListener: SuccessListener,
        failureListener: FailureListener
    ) {
        val map = mutableMapOf<String, String>()
        val t = gson.toJson(pageBuryings)
        map["buryingPage"] = t
        RetrofitUtil()
            .setUrl(BURYING_URL + BURYING_PAGE + "/")
            .Success(successListener)
            .Failure(failureListener)
            .commitJson(gson.toJson(map))
    }

    fun postLoginBurying(
        loginBuryings: List<LoginBurying>,
        successListener: SuccessListener,
        failureListener: FailureListener
    ) {
        val map = mutableMapOf<String, String>()
        val t = gson.toJson(loginBuryings)
        map["buryingLogin"] = t
        RetrofitUtil()
            .setUrl(BURYING_URL + BURYING_LOGIN + "/")
            .Success(successListener)
            .Failure(failureListener)
            .commitJson(gson.toJson(map))
    }
}

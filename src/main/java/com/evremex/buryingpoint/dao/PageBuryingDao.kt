/*
 * Handles page records: inserts replace rows that share a primary key, the query includes rows
 * stamped exactly at the cutoff, and the delete removes the listed rows by primary key.
 */
package com.evremex.buryingpoint.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.evremex.buryingpoint.model.PageBurying

import io.reactivex.Single

import java.util.Calendar

@Dao
interface PageBuryingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun createPageBurying(pageBurying: PageBurying)

    /**
     * An empty table yields an empty list.
     */
    @Query("SELECT *FROM page_burying WHERE created_at<=:calendar")
    fun getPageBuryings(calendar: Calendar): Single<List<PageBurying>>

    @Delete
    fun deletePassedPageBuryings(pageBuryings: List<PageBurying>)
}

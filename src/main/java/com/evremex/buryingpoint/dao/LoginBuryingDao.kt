/*
 * Applies the same pattern to login records: an insert overwrites any row with an equal primary
 * key, and a read bounded by created_at yields a list that the delete removes by primary key.
 */
package com.evremex.buryingpoint.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.evremex.buryingpoint.model.LoginBurying

import io.reactivex.Single

import java.util.Calendar

@Dao
interface LoginBuryingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun createLoginBurying(loginBurying: LoginBurying)

    @Query("SELECT *FROM login_burying  WHERE created_at<=:calendar")
    fun getAllLoginBuryings(calendar: Calendar): Single<List<LoginBurying>>

    /**
     * Rows are matched by primary key, and ids no longer in the table are skipped.
     */
    @Delete
    fun deletePassedLoginBurings(loginBuryings: List<LoginBurying>)
}

/*
 * Persists event records and removes them in batches: reading the rows created at or before a
 * cutoff and then passing that list back for deletion removes just those rows and leaves newer
 * ones.
 */
package com.evremex.buryingpoint.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.evremex.buryingpoint.model.EventBurying

import io.reactivex.Single

import java.util.Calendar

@Dao
interface EventBuryingDao {
    /**
     * A row whose primary key already exists is overwritten instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun createEventBurying(eventBuryings: EventBurying)

    /**
     * The cutoff is inclusive, and Single emits an empty list, not an error, when no row matches.
     */
    @Query("SELECT *FROM event_burying WHERE created_at<=:calendar")
    fun getAllEventBuryings(calendar: Calendar): Single<List<EventBurying>>

    @Delete
    fun deletePassedEventBuryings(eventBuryings: List<EventBurying>)
}

/*
 * Declares the Room database that holds the event, login and page tables, with Calendar values
 * stored through Converts. It gives out one shared instance, so the client and the upload worker
 * read and write the same "burying_db" file.
 */
package com.evremex.buryingpoint

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters
import android.content.Context
import com.evremex.buryingpoint.dao.EventBuryingDao
import com.evremex.buryingpoint.dao.LoginBuryingDao
import com.evremex.buryingpoint.dao.PageBuryingDao
import com.evremex.buryingpoint.model.EventBurying
import com.evremex.buryingpoint.model.LoginBurying
import com.evremex.buryingpoint.model.PageBurying

/**
 * Room checks the schema against version 1 when it opens the database. Changing an entity
 * therefore needs a version bump and a migration.
 */
@Database(
    entities = [EventBurying::class, LoginBurying::class, PageBurying::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(value = [Converts::class])
abstract class BuryingDataBase : RoomDatabase() {

    abstract fun eventBuryingDao(): EventBuryingDao

    abstract fun loginBuryingDao(): LoginBuryingDao

    abstract fun pageBuryingDao(): PageBuryingDao

    companion object {
        /**
         * Volatile makes an instance written by one thread visible to others that skip the lock.
         */
        @Volatile
        private var instance: BuryingDataBase? = null

        fun newInstance(context: Context): BuryingDataBase {
            // The outer check avoids locking once the database is built. The inner check stops two
            // threads that both saw null from building it twice.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = buildDataBase(context)
                    }
                }
            }
            return instance!!
        }

        private fun buildDataBase(context: Context): BuryingDataBase =
            Room.databaseBuilder(context, BuryingDataBase::class.java, "burying_db").build()
    }
}

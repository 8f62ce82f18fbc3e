/*
 * Defines the Room database that stores VideoData rows and hands out its JzVideoDao. The database
 * is built lazily, once per process, against the application context.
 */
package com.pelvedex.xgjc.business.room.video

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.android.base.application.BaseApp
import com.pelvedex.xgjc.net.beans.VideoData

@Database(entities = [VideoData::class], version = 1, exportSchema = false)
abstract class JzDatabase : RoomDatabase() {
    abstract fun getVideoDao(): JzVideoDao

    companion object {
        @Volatile
        private var INSTANCE: JzDatabase? = null

        fun getDatabase(): JzDatabase {
            // Double-checked locking. The volatile read skips the lock once the database is built,
            // and the second check inside the lock stops two threads from each building one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase()
            }
        }


        private fun buildDatabase(): JzDatabase {
            // When the schema version changes with no migration, fallbackToDestructiveMigration
            // drops and recreates the tables, so stored videos are lost. The built instance is
            // saved to INSTANCE before it is returned.
            return Room.databaseBuilder(
                BaseApp.instance(),
                JzDatabase::class.java,
                "jz_dj_database"
            )
                .fallbackToDestructiveMigration()
                .addCallback(object : RoomDatabase.Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                    }
                })
                .build().also { INSTANCE = it }
        }
    }
}

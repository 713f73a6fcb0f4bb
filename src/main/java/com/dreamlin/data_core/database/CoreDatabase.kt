/*
 * SQLite helper for core.db with one key-value table, reached through a single process-wide
 * instance that init must create first.
 */
package com.dreamlin.data_core.database

import android.content.Context
import android.database.sqlite.*

class CoreDatabase(context: Context) : SQLiteOpenHelper(context, "core.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) = db.execSQL("CREATE TABLE entities (key TEXT PRIMARY KEY, value TEXT)")

    // The version is fixed at 1, so this empty body is never called.
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun entitiesDao() = EntitiesDao()

    inner class EntitiesDao {
        // Returns the number of rows removed, which is zero when the key is absent.
        fun delete(key: String) = writableDatabase.delete("entities", "key = ?", arrayOf(key))
    }

    companion object {
        private lateinit var database: CoreDatabase
        fun init(context: Context) { database = CoreDatabase(context) }
        /**
         * Throws if init has not run yet.
         */
        fun getDatabase() = database
    }
}

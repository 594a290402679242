/*
 * Declares the Room database exposing only LegacyDao. Its init passes "init()" to nf.a_2.a.a
 * before RoomDatabase's own initialisation.
 */
package dev.miralia.books.data.source.db.legacy

import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase

import lb.LegacyDao

internal abstract class LegacyAppDatabase : RoomDatabase() {

    abstract fun bookDao(): LegacyDao

    final override fun init(configuration: DatabaseConfiguration) {
        nf.a_2.a.a("init()")
        super.init(configuration)
    }
}

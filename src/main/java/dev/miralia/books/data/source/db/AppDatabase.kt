/*
 * Declares the main database as a subclass of a5.l_2, with one abstract accessor per DAO that a
 * concrete subclass must supply. Its init passes "init()" to nf.a_2.a.a first, then runs the
 * superclass init with the same configuration.
 */
package dev.miralia.books.data.source.db

import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase

import dao.BookDao2
import dao.BookSuggestionDao
import dao.NoteDao
import dao.ReviewDao
import dao.SearchBookResultDao
import dao.ShelfDao
import dao.ShelfDao2
import dao.StatisticsDao

abstract class AppDatabase : a5.l_2() {
    abstract fun shelfDao2(): ShelfDao2
    abstract fun bookDao2(): BookDao2
    abstract fun searchBookResultDao(): SearchBookResultDao
    abstract fun bookSuggestionDao(): BookSuggestionDao
    abstract fun noteDao(): NoteDao
    abstract fun ratingDao(): StatisticsDao
    abstract fun reviewDao(): ReviewDao
    abstract fun shelfDao(): ShelfDao

    final override fun init(configuration: DatabaseConfiguration) {
        nf.a_2.a.a("init()")
        super.init(configuration)
    }
}

package dev.miralia.books.data.source.db

import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase

import app.books.dao.BookDao2
import app.books.dao.BookSuggestionDao
import app.books.dao.NoteDao
import app.books.dao.ReviewDao
import app.books.dao.SearchBookResultDao
import app.books.dao.ShelfDao
import app.books.dao.ShelfDao2
import app.books.dao.RatingDao

abstract class AppDatabase : a5.l_2() {
    abstract fun shelfDao2(): ShelfDao2
    abstract fun bookDao2(): BookDao2
    abstract fun searchBookResultDao(): SearchBookResultDao
    abstract fun bookSuggestionDao(): BookSuggestionDao
    abstract fun noteDao(): NoteDao
    abstract fun ratingDao(): RatingDao
    abstract fun reviewDao(): ReviewDao
    abstract fun shelfDao(): ShelfDao

    /**
     * Final so no subclass can drop the nf.a_2.a.a call that runs first; super.init must still
     * follow, because Room sets up its open helper there.
     */
    final override fun init(configuration: DatabaseConfiguration) {
        nf.a_2.a.a("init()")
        super.init(configuration)
    }
}

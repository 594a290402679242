/*
 * Builds database files in the layouts that older app versions left, then opens them through Room
 * to check they are still read. oldFile writes the raw SQLite file with plain SQL and stamps its
 * user version, which Room compares with the schema version of the database class. The first test
 * relies on AppDatabase's migrations upgrading a version 1 file. The second relies on
 * LegacyAppDatabase reading the version 11 layout as written. Each test must write its file before
 * building the Room database, because Room only checks the version once it opens the file for the
 * first query.
 */
package app.books.dao

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import dev.miralia.books.data.model.book.Book
import dev.miralia.books.data.model.note.Note
import dev.miralia.books.data.model.note.NoteEntity
import dev.miralia.books.data.source.db.AppDatabase
import dev.miralia.books.data.source.db.legacy.LegacyAppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseFilesTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Writes a database file at [version] with the given statements, as an older app left it. */
    private fun oldFile(name: String, version: Int, vararg sql: String) {
        // Room.databaseBuilder resolves a name through the same getDatabasePath, so the two must
        // share the name. The parent directory may not exist yet in a fresh Robolectric sandbox,
        // hence mkdirs.
        val file = context.getDatabasePath(name).apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            sql.forEach(db::execSQL)
            // Setting the version after the statements stamps SQLite's user_version, which Room
            // reads to decide which migrations to run.
            db.version = version
        }
    }

    @Test
    fun upgradesVersionOneToTen() = runBlocking {
        // Version 1 as the migrations find it: books without the later columns, shelves, and
        // links without foreign keys.
        oldFile(
            "books.db", 1,
            "CREATE TABLE `books` (`id` TEXT NOT NULL, `dateAdded` TEXT NOT NULL, `title` TEXT, `author` TEXT, `description` TEXT, `isbn` TEXT, `publisher` TEXT, `yearPublished` INTEGER, `thumbnailLink` TEXT, `pageCount` INTEGER, `isInLibrary` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE `shelves` (`id` TEXT NOT NULL, `dateAdded` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE `shelf_with_book` (`bookId` TEXT NOT NULL, `shelfId` TEXT NOT NULL, PRIMARY KEY(`bookId`, `shelfId`))",
            "INSERT INTO books VALUES ('b1', '2020-01-01', 'Dune', 'Frank Herbert', NULL, '9780441172719', 'Ace', 1965, NULL, 412, 1)",
            "INSERT INTO shelves VALUES ('s1', '2020-01-02', 'Favourites')",
            "INSERT INTO shelf_with_book VALUES ('b1', 's1')",
        )
        // Opening by the same name makes Room find version 1 and run its migrations on the first
        // query below.
        val db = Room.databaseBuilder(context, AppDatabase::class.java, "books.db").build()
        val book = db.bookDao2().observeAllBooks().first().single()
        // The original values come through, and columns the migrations added get their defaults:
        // userRating null and isPendingSync false.
        assertEquals(listOf("Dune", "9780441172719", 412, null, false), with(book) { listOf(title, isbn, pageCount, userRating, isPendingSync) })
        // The link row from version 1 still counts toward its shelf after the migration.
        assertEquals(listOf("Favourites" to 1), db.shelfDao().observeShelves().first().map { it.title to it.numberOfBooks })
        // The tables that later versions added are there to use.
        db.noteDao().insertNote(NoteEntity(Note.Id("n1"), book.id, "2024-01-01", "note", null, null, true, false, null))
        assertEquals(1, db.noteDao().observeNotes().first().size)
        db.close()
    }

    @Test
    fun readsTheLegacyDatabase() = runBlocking {
        oldFile(
            "legacy.db", 11,
            "CREATE TABLE `books` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `isbn13` TEXT, `isbn10` TEXT, `title` TEXT, `binding` TEXT, `description` TEXT, `numberOfPages` TEXT, `publisher` TEXT, `publicationDate` INTEGER, `reviewsFetchedDate` INTEGER, `offersFetchedDate` INTEGER, `grRating` REAL, `grRatingsCount` INTEGER, `subject` TEXT, `created` INTEGER, `stateId` INTEGER, `userRating` INTEGER, `authors` TEXT, `lentToName` TEXT, `lentToUri` TEXT, `familyName` TEXT, `thumbnailSmall` TEXT, `thumbnailLarge` TEXT, `amazonBookId` INTEGER, `grBookId` INTEGER, `googleBookId` INTEGER)",
            "CREATE TABLE `states` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookId` INTEGER, `favorite` INTEGER, `haveRead` INTEGER, `readingNow` INTEGER, `iOwn` INTEGER, `toBuy` INTEGER, `toRead` INTEGER)",
            "CREATE TABLE `groups` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT)",
            "CREATE TABLE `bookGroup` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `groupId` INTEGER, `bookId` INTEGER)",
            "INSERT INTO books (title, authors, isbn13, numberOfPages, grRating, created, userRating) VALUES ('Emma', 'Jane Austen', '9780141439587', '474', 3.9, 1500000000000, 4)",
            "INSERT INTO states (bookId, favorite, haveRead, readingNow, iOwn, toBuy, toRead) VALUES (1, 1, 0, 1, 1, 0, 0)",
            "INSERT INTO groups (name) VALUES ('Classics'), ('Lent')",
            "INSERT INTO bookGroup (groupId, bookId) VALUES (1, 1)",
        )
        // The legacy database class opens the version 11 file, and the assertions below check it
        // against the rows inserted above.
        val db = Room.databaseBuilder(context, LegacyAppDatabase::class.java, "legacy.db").build()
        val legacy = db.bookDao()
        val book = legacy.getBooks().single()
        // Each value comes straight from the inserted row: the id is the autoincrement 1, the page
        // count stays text and created stays a Long.
        assertEquals(listOf(1, "Emma", "Jane Austen", "9780141439587", "474", 3.9, 1500000000000L, 4),
            with(book) { listOf(id, title, authors, isbn13, numberOfPages, grRating, created, userRating) })
        assertEquals(listOf("Classics", "Lent"), legacy.getShelves().map { it.name })
        // Group ids follow the order the groups were inserted, so group 1 holds book 1 and group 2
        // holds none.
        assertEquals(listOf(1), legacy.getGroupShelfBooks(1).map { it.bookId })
        assertEquals(emptyList<Int>(), legacy.getGroupShelfBooks(2).map { it.bookId })
        // The single state row reduces to the pair readingNow and iOwn, both 1.
        assertEquals(listOf(1, 1), legacy.getStates().map { it.readingNow to it.iOwn }.single().toList())
        db.close()
    }
}

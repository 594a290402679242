/*
 * Reads the old library from its Room database file and turns books, shelves and shelf-book links
 * into network records with fresh UUIDs. It sends all of them in one import call. Progress goes to
 * the flow it is handed while the books are mapped. The file is deleted only after the import
 * returns; an exception leaves it on the device, so the next call tries again.
 */
package app.books.ui

import android.content.Context
import androidx.room.Room
import app.network.NetworkClock
import app.network.NetworkDataSource
import dev.miralia.books.data.model.MigrationProgress
import dev.miralia.books.data.model.MigrationType
import dev.miralia.books.data.model.book.NetworkBook
import dev.miralia.books.data.model.shelf.NetworkShelf
import dev.miralia.books.data.model.shelf.NetworkShelfWithBook
import dev.miralia.books.data.model.user.NetworkMigrationData
import dev.miralia.books.data.source.db.legacy.LegacyAppDatabase
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.Instant
import java.time.ZoneOffset
import java.util.UUID

/** The old app's database file. */
internal const val LEGACY_DATABASE = "legacy.db"

/**
 * Moves the old app's library, while its database is on the device, to the signed-in user's
 * library on the backend, from where the sync brings it in; the old file goes once it is moved.
 */
class MigrationChecker(
    private val context: Context,
    private val remoteApi: NetworkDataSource,
    private val clock: NetworkClock,
) {
    suspend fun checkMigration(progress: MutableStateFlow<MigrationProgress?>) {
        // With no file there is nothing to migrate, and the method returns without opening a
        // database.
        if (!context.getDatabasePath(LEGACY_DATABASE).exists()) return
        val database = Room.databaseBuilder(context, LegacyAppDatabase::class.java, LEGACY_DATABASE).build()
        try {
            val legacy = database.bookDao()
            // One time stamp serves every record, so the whole import carries the same
            // modification time.
            val now = clock.now()
            val legacyBooks = legacy.getBooks()
            // Maps each old book id to its new UUID so the shelf links can be rewritten; the keys
            // are nullable, as the old ids are.
            val bookIds = HashMap<Int?, String>()
            // index + 1 is the book being mapped and size is the total; the third of 40 books
            // reports 3 and 40.
            val books = legacyBooks.mapIndexed { index, book ->
                progress.value = MigrationProgress(MigrationType.BOOKS, legacyBooks.size, index + 1)
                // A missing created time falls back to now, and the publication date in epoch
                // millis becomes its UTC year. ISBN-13 wins over ISBN-10 and the large thumbnail
                // over the small one. A page count that is not a number becomes null.
                NetworkBook(
                    UUID.randomUUID().toString().also { bookIds[book.id] = it },
                    book.created?.let { Instant.ofEpochMilli(it).toString() } ?: now,
                    book.title, book.authors, book.description, book.subject, book.binding,
                    book.isbn13 ?: book.isbn10, book.publisher,
                    book.publicationDate?.let { Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).year },
                    book.thumbnailLarge ?: book.thumbnailSmall, book.userRating, book.numberOfPages?.toIntOrNull(),
                    isInLibrary = true, lastModifiedTimestamp = now,
                )
            }
            // Shelves without an id are dropped, which makes the !! below hold; each old shelf
            // keys its new network shelf.
            val shelves = legacy.getShelves().filter { it.id != null }
                .associateWith { NetworkShelf(UUID.randomUUID().toString(), now, it.name, lastModifiedTimestamp = now) }
            // A link whose book has no new UUID is skipped.
            val links = shelves.flatMap { (group, shelf) ->
                legacy.getGroupShelfBooks(group.id!!).mapNotNull { link ->
                    bookIds[link.bookId]?.let { NetworkShelfWithBook(it, shelf.id, lastModifiedTimestamp = now) }
                }
            }
            remoteApi.importMigrationData(NetworkMigrationData(books, shelves.values.toList(), links))
        } finally {
            // The legacy database is closed before its file is deleted, even when the import
            // throws.
            database.close()
        }
        // This sits outside the try, so it is reached only when the import did not throw.
        context.deleteDatabase(LEGACY_DATABASE)
    }
}

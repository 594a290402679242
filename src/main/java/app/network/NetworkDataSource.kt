/*
 * Declares the remote store used for syncing shelves, books, notes and shelf-book links. Save
 * calls return a record of the same type. The id queries list one user's record ids, the lastSync
 * queries fetch changed records, and migration data moves between client and store as one object.
 */
package app.network

import dev.miralia.books.data.model.book.NetworkBook
import dev.miralia.books.data.model.note.NetworkNote
import dev.miralia.books.data.model.shelf.NetworkShelf
import dev.miralia.books.data.model.shelf.NetworkShelfWithBook
import dev.miralia.books.data.model.user.NetworkMigrationData

interface NetworkDataSource {
    suspend fun saveShelf(shelf: NetworkShelf): NetworkShelf
    suspend fun saveBook(book: NetworkBook): NetworkBook
    suspend fun saveNote(note: NetworkNote): NetworkNote
    /**
     * These id lists are keyed by an explicit userId, while getBooks below works on the signed-in
     * user.
     */
    suspend fun getBookIds(userId: String): List<String>
    suspend fun getShelfIds(userId: String): List<String>
    suspend fun getNoteIds(userId: String): List<String>
    /**
     * The signed-in user's records changed after lastSync (all of them when it is null).
     */
    suspend fun getBooks(lastSync: String?): List<NetworkBook>
    suspend fun getShelves(lastSync: String?): List<NetworkShelf>
    suspend fun getNotes(lastSync: String?): List<NetworkNote>
    suspend fun getShelvesWithBooks(lastSync: String?): List<NetworkShelfWithBook>
    suspend fun saveShelfWithBook(shelfBook: NetworkShelfWithBook)
    suspend fun importMigrationData(data: NetworkMigrationData)
    suspend fun getMigrationData(): NetworkMigrationData
    suspend fun deleteShelf(shelfId: String)
}

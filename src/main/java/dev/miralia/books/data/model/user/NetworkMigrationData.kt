package dev.miralia.books.data.model.user

import dev.miralia.books.data.model.book.NetworkBook
import dev.miralia.books.data.model.shelf.NetworkShelf
import dev.miralia.books.data.model.shelf.NetworkShelfWithBook

/**
 * The library read from the old app's database, as it is handed to the sync backend.
 */
data class NetworkMigrationData(
    val books: List<NetworkBook> = emptyList(),
    val shelves: List<NetworkShelf> = emptyList(),
    val shelvesWithBooks: List<NetworkShelfWithBook> = emptyList(),
)

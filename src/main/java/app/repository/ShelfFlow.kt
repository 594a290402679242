package app.repository

import dev.miralia.books.data.model.shelf.Shelf
import kotlinx.coroutines.flow.Flow

/**
 * One shelf with its book count; null while no shelf has the id.
 */
class ShelfFlow(upstream: Flow<Shelf?>) : Flow<Shelf?> by upstream

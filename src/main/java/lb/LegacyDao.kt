/*
 * Declares the suspending reads for the legacy data, one per entity list; each shown query class's
 * call() returns one of these list types.
 */
package lb

import dev.miralia.books.data.model.legacy.LegacyBookEntity
import dev.miralia.books.data.model.legacy.LegacyGroupShelfBookEntity
import dev.miralia.books.data.model.legacy.LegacyShelfEntity
import dev.miralia.books.data.model.legacy.LegacyStateEntity

interface LegacyDao {

  suspend fun getStates(): List<LegacyStateEntity>

  suspend fun getShelves(): List<LegacyShelfEntity>

  suspend fun getGroupShelfBooks(groupId: Int): List<LegacyGroupShelfBookEntity>

  suspend fun getBooks(): List<LegacyBookEntity>
}

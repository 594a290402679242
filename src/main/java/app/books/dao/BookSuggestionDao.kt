/*
 * Declares storage for book suggestions: a Flow of the books suggested for one parent book, and a
 * suspending insert of one link.
 */
package app.books.dao

import dev.miralia.books.data.model.book.BookEntity
import dev.miralia.books.data.model.book.BookSuggestionEntity
import kotlinx.coroutines.flow.Flow

public interface BookSuggestionDao {
  public abstract fun observeSuggestions(parentBookId: String): Flow<List<BookEntity>>

  public abstract suspend fun insertSuggestion(entity: BookSuggestionEntity)
}

/*
 * Declares repository classes that only hold the DAOs or the service they are built with; none
 * declares a member of its own, and SharedRepository and ShelfLookupRepository hold nothing at
 * all.
 */
package app.repository

import app.books.dao.BookDao2
import app.books.dao.BookSuggestionDao
import app.books.dao.NoteDao
import app.books.dao.ShelfDao
import app.network.OpenLibraryService

// The repositories below are built (app/di) or held (UseCaseBundle), but no caller uses a member
// of any of them yet.

class BookSuggestionRepository(
    private val bookDao: BookDao2,
    private val bookSuggestionDao: BookSuggestionDao,
    private val openLibraryService: OpenLibraryService,
)

class BookCacheRepository(
    private val bookDao: BookDao2,
    private val shelfDao: ShelfDao,
    private val noteDao: NoteDao,
)

class SharedRepository

class ShelfLookupRepository

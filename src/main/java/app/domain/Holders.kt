/*
 * Three holders, each keeping one repository in a private field and exposing nothing.
 */
package app.domain

import app.repository.BookLibraryRepository
import app.repository.BookSearchRepository

// Built in app/di like NoteRepositoryHolder and ShelfRepositoryHolder; no caller uses a member of
// them yet.

class LocalBookRepository(
    private val repository: BookLibraryRepository
)

class SyncRepository(
    private val repository: BookLibraryRepository
)

class BookSearchUseCase(
    private val repository: BookSearchRepository
)

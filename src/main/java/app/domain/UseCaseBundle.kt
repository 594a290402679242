/*
 * Groups six repositories as public read-only properties, so one object can carry all of them
 * where use cases are built, instead of each being passed separately.
 */
package app.domain

import app.repository.BookLibraryRepository
import app.repository.BookRepository
import app.repository.NoteRepository
import app.repository.SharedRepository
import app.repository.ShelfLookupRepository
import app.repository.ShelvesRepository

class UseCaseBundle(
    val shelvesRepository: ShelvesRepository,
    val bookRepository: BookRepository,
    val shelfLookup: ShelfLookupRepository,
    val shelfRepository: BookLibraryRepository,
    val sharedRepository: SharedRepository,
    val noteRepository: NoteRepository
)

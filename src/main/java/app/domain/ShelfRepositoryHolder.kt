/*
 * Holds a BookLibraryRepository in a private property and exposes no members.
 */
package app.domain

import app.repository.BookLibraryRepository

class ShelfRepositoryHolder(
    private val repository: BookLibraryRepository
)

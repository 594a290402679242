/*
 * Holds a NoteRepository in a private property and exposes no members.
 */
package app.domain

import app.repository.NoteRepository

class NoteRepositoryHolder(
    private val repository: NoteRepository
)

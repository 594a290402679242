/*
 * Supplies an UPDATE whose ? positions are dateAdded, lastModifiedTimestamp and then id, and which
 * also sets isInLibrary and isPendingSync to 1.
 */
package app.books.dao

import dev.miralia.books.AppDatabase_Impl

// Mark book as in library
class MarkInLibraryStatement(database: AppDatabase_Impl) : a5.q_2(database) {
    override fun c(): String {
        return "\n        UPDATE books \n        SET isInLibrary = 1, dateAdded = ?, isPendingSync = 1, lastModifiedTimestamp = ?\n        WHERE id = ?\n        "
    }
}

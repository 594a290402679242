package app.books.dao

import dev.miralia.books.AppDatabase_Impl

// Mark book as synced (clear pending sync flag)
class ClearPendingSyncStatement(database: AppDatabase_Impl) : a5.q_2(database) {
    /**
     * Only the flag is cleared, and lastModifiedTimestamp stays as it is. An unknown id updates
     * zero rows.
     */
    override fun c() = "UPDATE books SET isPendingSync = 0 WHERE id = ?"
}

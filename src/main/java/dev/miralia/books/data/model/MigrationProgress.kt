/*
 * Progress is counted per MigrationType, and BOOKS is the only value, so current and total count
 * books, for example 3 of 10.
 */
package dev.miralia.books.data.model

/**
 * How far the move of the old app's data has got: current of total items of one type.
 */
data class MigrationProgress(val migrationType: MigrationType, val total: Int, val current: Int)

enum class MigrationType { BOOKS }

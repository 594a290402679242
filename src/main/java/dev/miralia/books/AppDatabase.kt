/*
 * These are aliases only: each name and its target in data.source.db are one class, so no
 * conversion is needed.
 */
package dev.miralia.books

/**
 * The database classes as the files import them: the classes live in data.source.db.
 */
typealias AppDatabase = dev.miralia.books.data.source.db.AppDatabase

typealias AppDatabase_Impl = dev.miralia.books.data.source.db.AppDatabase_Impl

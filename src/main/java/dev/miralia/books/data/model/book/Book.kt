/*
 * Holds the display form of a book, built from a stored row, with its Id as a value class.
 */
package dev.miralia.books.data.model.book

/**
 * A book as the screens show it.
 */
data class Book(
    val id: Id,
    val title: String?,
    val author: String?,
    val isbn: String?,
    val publisher: String?,
    val yearPublished: Int?,
    val pageCount: Int?,
    val userRating: Int?,
    val thumbnailLink: String?,
    val dateAddedFormatted: String?,
) {
    /**
     * Cover links from the look-up services may be plain http, which Android refuses to load.
     */
    val thumbnailLinkSecurityFix: String?
        get() = thumbnailLink?.replaceFirst("http://", "https://")

    /**
     * JvmInline keeps Id mostly a plain String at runtime, while the type keeps book ids apart
     * from note, shelf and review ids.
     */
    @JvmInline
    value class Id(val value: String)
}

package dev.miralia.books.data.model.legacy

/**
 * A row of the old app's `books` table.
 */
data class LegacyBookEntity(
    val id: Int?,
    val isbn13: String?,
    val isbn10: String?,
    val title: String?,
    val binding: String?,
    val description: String?,
    val numberOfPages: String?,
    val publisher: String?,
    val publicationDate: Long?,
    val reviewsFetchedDate: Long?,
    val offersFetchedDate: Long?,
    val grRating: Double?,
    val grRatingsCount: Int?,
    val subject: String?,
    val created: Long?,
    val stateId: Int?,
    val userRating: Int?,
    val authors: String?,
    val lentToName: String?,
    val lentToUri: String?,
    val familyName: String?,
    val thumbnailSmall: String?,
    val thumbnailLarge: String?,
    val amazonBookId: Int?,
    val grBookId: Int?,
    val googleBookId: Int?,
)

/**
 * A row of the old app's `states` table: the reading state flags of one book.
 */
data class LegacyStateEntity(
    val id: Int?,
    val bookId: Int?,
    val favorite: Int?,
    val haveRead: Int?,
    val readingNow: Int?,
    val iOwn: Int?,
    val toBuy: Int?,
    val toRead: Int?,
)

/**
 * A row of the old app's `groups` table, which became shelves.
 */
data class LegacyShelfEntity(val id: Int?, val name: String?)

/**
 * A row of the old app's `bookGroup` table: bookId is in groupId.
 */
data class LegacyGroupShelfBookEntity(val id: Int?, val groupId: Int?, val bookId: Int?)

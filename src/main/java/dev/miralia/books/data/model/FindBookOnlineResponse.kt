package dev.miralia.books.data.model

import dev.miralia.books.data.model.goodreads.GoodreadsBook

/**
 * What the online look-up found for a book; null when Goodreads knows no such book.
 */
data class FindBookOnlineResponse(val goodreadsBook: GoodreadsBook?)

/*
 * Wraps Goodreads service calls so that HTTP failures are logged and turned into null instead of
 * thrown. The ISBN search keeps only the first result's best book. The review lookup tries the
 * ISBN endpoint first, then a title-and-author search.
 */
package app.network

import dev.miralia.books.data.model.goodreads.GoodreadsBook
import retrofit2.HttpException
import timber.log.Timber

suspend fun GoodreadsService.findBookByIsbnOrNull(isbn: String): GoodreadsBook? = try {
    // The searched ISBN is written onto the best book, so the returned book carries the queried
    // ISBN whatever the search result held.
    val results = searchBooks(isbn).search?.results?.firstOrNull()?.apply {
        best_book?.isbn = isbn
    }?.best_book
    results
} catch (e: HttpException) {
    Timber.i(e, "Failed to find a book for isbn: $isbn")
    null
}

/**
 * Title and author are searched only when the ISBN lookup gives no book. HTTP errors give null.
 */
suspend fun GoodreadsService.findReviewsOrNull(isbn: String?, title: String?, author: String?): GoodreadsBook? {
    val reviews = try {
        if (isbn != null) {
            val result = getBookByIsbn(isbn)
            result.book
        } else {
            null
        }
    } catch (e: HttpException) {
        Timber.i(e, "Failed to find reviews for isbn: $isbn")
        null
    }

    return if (reviews != null) {
        reviews
    } else {
        Timber.d("Trying to find reviews by title: $title and author: $author")
        // A null isbn skips the ISBN call and lands here directly, and this fallback needs both
        // title and author.
        if (title != null && author != null) {
            try {
                searchByTitleAndAuthor(title, author).book
            } catch (e: HttpException) {
                Timber.i(e, "Failed to find reviews for title: $title and author: $author")
                null
            }
        } else {
            null
        }
    }
}

/*
 * Provides Google Books helpers that catch HTTP errors, log them and return null or an empty list.
 * A query that looks like an ISBN goes through an exact identifier match.
 */
package app.network

import dev.miralia.books.data.model.google.GoogleSearchItem
import retrofit2.HttpException
import timber.log.Timber
import util.normalizeIsbn

suspend fun GoogleService.searchByIsbn(isbn: String): GoogleSearchItem? = try {
    val result = searchVolumes("isbn:$isbn")
    // The first item whose identifiers contain the isbn string exactly is returned; items lacking
    // volume info or identifiers fail the == true check.
    result?.items?.find {
        it.volumeInfo?.industryIdentifiers?.mapNotNull { it.identifier }?.contains(isbn) == true
    }
} catch (e: HttpException) {
    Timber.i(e, "Failed to find book for isbn: $isbn")
    null
}

suspend fun GoogleService.searchByQuery(query: String): List<GoogleSearchItem> = try {
    val normalized = query.normalizeIsbn()
    // A query of 10 or 13 characters whose all but the last (check) character are digits is treated as an ISBN
    if ((normalized.length == 10 || normalized.length == 13) && normalized.take(normalized.length - 1).all { it.isDigit() }) {
        listOfNotNull(searchByIsbn(query.normalizeIsbn()))
    } else {
        searchVolumes(query)?.items ?: emptyList()
    }
} catch (e: HttpException) {
    Timber.i(e, "Failed to find book for query: $query")
    emptyList()
}

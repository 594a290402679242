/*
 * Declares the Retrofit endpoints for Goodreads: a book looked up by ISBN as a path segment, by
 * title and author as query parameters, or by free-text search, each parsed into
 * GoodreadsResponse.
 */
package app.network

import dev.miralia.books.data.model.goodreads.GoodreadsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GoodreadsService {
    @GET("/book/isbn/{isbn}?key=YOUR_GOODREADS_API_KEY")
    suspend fun getBookByIsbn(@Path("isbn") isbn: String): GoodreadsResponse

    @GET("/book/title.xml?key=YOUR_GOODREADS_API_KEY")
    suspend fun searchByTitleAndAuthor(
        @Query("title") title: String,
        @Query("author") author: String,
    ): GoodreadsResponse

    @GET("/search/index.xml?key=YOUR_GOODREADS_API_KEY")
    suspend fun searchBooks(@Query("q") query: String): GoodreadsResponse
}

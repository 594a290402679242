/*
 * Declares the Retrofit endpoint for OpenLibrary's book search: a suspending GET that sends the
 * query as parameter q and returns the parsed response.
 */
package app.network

import dev.miralia.books.data.model.openlibrary.OpenLibrarySearchResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface OpenLibraryService {
    /**
     * OpenLibrary's search; the query may name a field, as in "isbn:9780441172719".
     */
    @GET("/search.json")
    suspend fun search(@Query("q") query: String): OpenLibrarySearchResponse
}

/*
 * Declares the Retrofit endpoint for the Google Books volume search, whose response may be null.
 */
package app.network

import dev.miralia.books.data.model.google.GoogleSearchResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface GoogleService {
    @GET("/books/v1/volumes?key=YOUR_GOOGLE_API_KEY")
    suspend fun searchVolumes(@Query("q") q: String): GoogleSearchResponse?
}

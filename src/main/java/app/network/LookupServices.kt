/*
 * Builds a Retrofit interface for each look-up service from the settings. Each extension picks its
 * base URL and a converter, and the private retrofit helper puts them together with the given
 * client.
 */
package app.network

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

/**
 * The look-up services, each on the OkHttp client that the graph gives it (a new one for each), at
 * the base URLs that the settings give: Google Books and OpenLibrary answer JSON, Goodreads XML.
 */
fun AppSettings.googleService(client: OkHttpClient): GoogleService =
    retrofit(googleBooksUrl, client, GsonConverterFactory.create()).create(GoogleService::class.java)

/**
 * Retrofit marks the Simple XML converter deprecated. createNonStrict ignores XML elements that
 * the model does not declare.
 */
@Suppress("DEPRECATION")
fun AppSettings.goodreadsService(client: OkHttpClient): GoodreadsService =
    retrofit(goodreadsUrl, client, SimpleXmlConverterFactory.createNonStrict()).create(GoodreadsService::class.java)

fun AppSettings.openLibraryService(client: OkHttpClient): OpenLibraryService =
    retrofit(openLibraryUrl, client, GsonConverterFactory.create()).create(OpenLibraryService::class.java)

/**
 * Retrofit rejects a base URL whose path does not end in a slash; every default in AppSettings
 * ends in one.
 */
private fun retrofit(baseUrl: String, client: OkHttpClient, converter: Converter.Factory): Retrofit =
    Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(converter).build()

/*
 * Maps the OpenLibrary search JSON into Kotlin types; absent keys stay null.
 */
package dev.miralia.books.data.model.openlibrary

import com.google.gson.annotations.SerializedName

/**
 * OpenLibrary's search answer (JSON, read by Gson): one document per work found.
 */
data class OpenLibrarySearchResponse(
    @SerializedName("docs") val docs: List<OpenLibraryDoc>?,
)

/**
 * authorName and publisher are lists because the service sends arrays. numberOfPages reads the
 * median page-count key.
 */
data class OpenLibraryDoc(
    @SerializedName("title") val title: String?,
    @SerializedName("author_name") val authorName: List<String>?,
    @SerializedName("publisher") val publisher: List<String>?,
    @SerializedName("first_publish_year") val firstPublishYear: Int?,
    @SerializedName("number_of_pages_median") val numberOfPages: Int?,
)

/*
 * Mirrors the nested JSON of a Google Books search: items, each with a volumeInfo that holds the
 * identifiers, title, authors and other details.
 */
package dev.miralia.books.data.model.google

import com.google.gson.annotations.SerializedName

/**
 * The Google Books volume search answer (JSON, read by Gson).
 */
data class GoogleSearchResponse(
    @SerializedName("items") val items: List<GoogleSearchItem>?,
)

/**
 * Gson fills these classes by reflection without calling the constructor, so defaults don't apply
 * and an absent key leaves null. That is why every field is nullable.
 */
data class GoogleSearchItem(
    @SerializedName("volumeInfo") val volumeInfo: GoogleVolumeInfo?,
)

/**
 * publishedDate is kept as the text that was sent; it is not parsed into a year here.
 */
data class GoogleVolumeInfo(
    @SerializedName("industryIdentifiers") val industryIdentifiers: List<GoogleIndustryIdentifier>?,
    @SerializedName("title") val title: String? = null,
    @SerializedName("authors") val authors: List<String>? = null,
    @SerializedName("publisher") val publisher: String? = null,
    @SerializedName("publishedDate") val publishedDate: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("pageCount") val pageCount: Int? = null,
)

/**
 * An ISBN_10, ISBN_13 or other identifier of a volume.
 */
data class GoogleIndustryIdentifier(
    @SerializedName("identifier") val identifier: String?,
)

package dev.miralia.books.data.model.google

import com.google.gson.annotations.SerializedName

/**
 * The Google Books volume search answer (JSON, read by Gson).
 */
data class GoogleSearchResponse(
    @SerializedName("items") val items: List<GoogleSearchItem>?,
)

data class GoogleSearchItem(
    @SerializedName("volumeInfo") val volumeInfo: GoogleVolumeInfo?,
)

data class GoogleVolumeInfo(
    @SerializedName("industryIdentifiers") val industryIdentifiers: List<GoogleIndustryIdentifier>?,
)

/**
 * An ISBN_10, ISBN_13 or other identifier of a volume.
 */
data class GoogleIndustryIdentifier(
    @SerializedName("identifier") val identifier: String?,
)

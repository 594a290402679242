package app.appinfo

/**
 * The state of the [AppInfoScreen]
 */
data class AppInfoUiState(
    val exportInProgress: Boolean = false,
    val exportDir: String? = null,
    val lastExportedFiles: List<String> = emptyList(),
)

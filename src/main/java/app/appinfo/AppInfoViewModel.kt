/*
 * Builds the app-info screen state from three mutable flows and runs the export. The combined
 * uiState collects only while the UI is subscribed, and each start re-reads the export directory
 * path from exportDirProvider and the file list from fileStorage. onExportClicked sets the
 * progress flag, waits for exportBooks, then clears the flag and refreshes the list.
 */
package app.appinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.WhileUiSubscribed
import export.ExportDirProvider
import export.ExportRepository
import export.FileComparator
import export.FileStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AppInfoViewModel(
    private val exportRepository: ExportRepository,
    private val exportDirProvider: ExportDirProvider,
    private val fileStorage: FileStorage,
) : ViewModel() {

    private val exportInProgressState = MutableStateFlow(false)
    private val exportDirState = MutableStateFlow<String?>(null)
    private val exportedFilesState = MutableStateFlow<List<String>>(emptyList())
    val uiState: StateFlow<AppInfoUiState> = combine(
        exportInProgressState,
        exportDirState,
        exportedFilesState
    ) { exportInProgress, exportDir, lastExportedFiles ->
        AppInfoUiState(
            exportInProgress,
            exportDir,
            lastExportedFiles
        )
    }.onStart {
        // This runs each time sharing starts or restarts, so a returning UI sees a fresh directory
        // and file list, and a null directory leaves the path null.
        exportDirState.value = exportDirProvider.exportDir()?.absolutePath
        refreshExportedFiles()
    }.stateIn(
        scope = viewModelScope,
        started = WhileUiSubscribed,
        initialValue = AppInfoUiState()
    )

    fun onExportClicked() {
        viewModelScope.launch {
            // show progress as the state
            exportInProgressState.value = true

            // call the export
            exportRepository.exportBooks()

            // reset the progress state & refresh the last exported files
            exportInProgressState.value = false
            refreshExportedFiles()
        }
    }

    /**
     * Identify the exported files on "disk" to be displayed at the UI.
     */
    private fun refreshExportedFiles() {
        // A missing directory or a null listing gives an empty list. Otherwise directories are
        // dropped, files are sorted with FileComparator and at most the first three are kept, so
        // five files yield three names.
        val exportedFiles = fileStorage.exportDir()?.listFiles()
            ?.filter { it.isFile }
            ?.sortedWith(FileComparator())
            ?.take(3)
            ?: emptyList()
        exportedFilesState.value = exportedFiles.map { it.name }
    }
}

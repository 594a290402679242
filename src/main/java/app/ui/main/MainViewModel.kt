package app.ui.main

import androidx.lifecycle.ViewModel
import app.domain.NoteRepositoryHolder

/**
 * The view model that app/di's MainViewModelProvider makes; nothing reads it yet.
 */
class MainViewModel(private val repositoryHolder: NoteRepositoryHolder) : ViewModel()

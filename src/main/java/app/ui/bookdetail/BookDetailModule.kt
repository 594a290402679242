/*
 * Koin registrations for the detail screens; DetailViewModelProvider builds the DetailViewModel
 * from the scope and the passed parameters, and the result is cast to DetailViewModel.
 */
package app.ui.bookdetail

import app.di.DetailViewModelProvider
import app.ui.detail.DetailViewModel
import createbook.BookFormViewModel
import notes.AllNotesViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The view models of the book detail, the book form and the notes.
 */
val bookDetailModule = module {
    viewModel { DetailViewModelProvider(this, it) as DetailViewModel }
    viewModel { BookFormViewModel(get(), get()) }
    viewModel { AllNotesViewModel(get()) }
}

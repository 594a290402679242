/*
 * Registers the book list's Koin bindings; each resolves its constructor parameters with get().
 */
package app.books.ui

import app.di.MainViewModelProvider
import app.ui.main.MainViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The book list's and the library search's view models, the legacy migration, and the view model
 * that app/di's MainViewModelProvider makes.
 */
val bookListModule = module {
    // factory builds a new MigrationChecker for each request, here one for each BookListViewModel.
    factory { MigrationChecker(get(), get(), get()) }
    viewModel { BookListViewModel(get(), get(), get(), get()) }
    viewModel { SearchMyLibraryViewModel(get()) }
    // it holds the parameters the caller passes; the provider's result is cast to MainViewModel.
    viewModel { MainViewModelProvider(this, it) as MainViewModel }
}

package authors

import app.appinfo.AppInfoViewModel
import app.di.SearchViewModelProvider
import findbook.FindBookViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The view models of the authors, find-book and app info screens.
 */
val authorsModule = module {
    viewModelOf(::AllAuthorsViewModel)
    viewModelOf(::AuthorBookListViewModel)
    viewModelOf(::FindBookViewModel)
    viewModel { SearchViewModelProvider(this, it) as AppInfoViewModel }
}

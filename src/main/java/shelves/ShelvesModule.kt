/*
 * ShelfPreferences is one shared instance, while each view model is created per owner with its
 * arguments resolved from the other modules.
 */
package shelves

import barcode.SearchBarcodeViewModel
import domain.ShelfPreferences
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The shelves screen's and the barcode scan's view models, and the shelves' preferences.
 */
val shelvesModule = module {
    single { ShelfPreferences() }
    viewModel { ShelvesViewModel(get(), get(), get(), get(), get()) }
    viewModel { SearchBarcodeViewModel(get(), get(), get()) }
}

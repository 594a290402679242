/*
 * Builds view models from the initializers passed in, each keyed by exact class. Only the create
 * overload that takes CreationExtras works, and it hands those extras unchanged to the matching
 * initializer.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = throw UnsupportedOperationException(
        "Factory.create(String) is unsupported.  This Factory requires " +
                "`CreationExtras` to be passed into `create` method.",
    )

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras,
    ): T {
        // Each matching initializer runs and the last match wins, so duplicates build extra
        // instances that are discarded.
        val viewModel = initializers.fold<ViewModelInitializer<*>, ViewModel?>(null) { viewModel, current ->
            if (current.clazz == modelClass) {
                current.initializer(extras) as? ViewModel
            } else viewModel
        }
        // No matching class throws IllegalArgumentException with the class name.
        requireNotNull(viewModel) { "No initializer set for given class ${modelClass.name}" }
        return viewModel as T
    }
}

/**
 * Static helpers under their minified name: e0 is Navigation's navOptions {}, U is Lifecycle's
 * viewModelScope.
 */
package androidx.compose.ui.platform

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

object i2_2 {
    fun e0(optionsBuilder: NavOptionsBuilder.() -> Unit) = navOptions(optionsBuilder)

    fun U(viewModel: ViewModel) = viewModel.viewModelScope
}

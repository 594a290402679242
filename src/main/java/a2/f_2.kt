/**
 * kotlinx.coroutines' MutableStateFlow(value) under its minified name.
 */
package a2

import kotlinx.coroutines.flow.MutableStateFlow

object f_2 {
    fun <T> d(value: T) = MutableStateFlow(value)
}

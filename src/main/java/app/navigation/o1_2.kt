/**
 * kotlinx.coroutines' SharingStarted under its minified name: a is the app's WhileUiSubscribed.
 */
package app.navigation

import app.ui.WhileUiSubscribed

object o1_2 {
    val a = WhileUiSubscribed
}

/**
 * kotlinx.coroutines' SharingStarted under its minified name: a is how screen state is shared, while
 * the UI subscribes and for five seconds after (so a configuration change keeps it).
 */
package app.navigation

import kotlinx.coroutines.flow.SharingStarted

object o1_2 {
    val a = SharingStarted.WhileSubscribed(5_000)
}

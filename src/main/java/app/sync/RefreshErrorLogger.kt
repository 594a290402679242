/*
 * A function object that passes any throwable, with a fixed library-refresh message, to a_2.a.d.
 */
package app.sync

import nf.a_2

public object RefreshErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        a_2.a.d(throwable, "Failed to refresh library.")
    }
}

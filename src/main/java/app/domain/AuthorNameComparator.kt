/*
 * Orders AuthorCount entries by the authorSortKey of their name, not by raw name.
 */
package app.domain

import app.model.AuthorCount
import app.util.authorSortKey

class AuthorNameComparator : Comparator<AuthorCount> {
    override fun compare(left: AuthorCount, right: AuthorCount): Int {
        val leftKey = left.name.authorSortKey()
        val rightKey = right.name.authorSortKey()
        // Equal keys give 0, so stable sorts keep input order.
        return compareValues(leftKey, rightKey)
    }
}

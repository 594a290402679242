/*
 * Equality and hashing use only key and name; count lives outside the constructor, so it can be
 * changed and is never compared.
 */
package app.model

/**
 * An author as the authors list shows it: key groups the spellings, name is the first one seen,
 * count the books (a new entry has its first book).
 */
data class AuthorCount(val key: String, val name: String) {
    var count: Int = 1
}

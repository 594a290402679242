package app.util

import java.text.Normalizer

/**
 * Co-authors as one book gives them, "A, B & C" or "A; B and C", one name each.
 */
fun String.splitAuthorNames(): List<String> =
    split(Regex("[,;&]| and ")).map { it.trim() }.filter { it.isNotEmpty() }

/**
 * The same for every spelling of a name that differs only in case, accents, dots or spaces:
 * "J. R. R. Tolkien" and "J.R.R. Tolkien" give one key. A name with no letter or digit is its own
 * key, so that no key is empty.
 */
fun String.authorNameKey(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).filter { it.isLetterOrDigit() }.lowercase().ifEmpty { trim() }

/**
 * Authors sort by family name (the last word), then by the whole name.
 */
fun String.authorSortKey(): String {
    val words = trim().split(Regex("\\s+"))
    return (words.last() + " " + words.dropLast(1).joinToString(" ")).authorNameKey()
}

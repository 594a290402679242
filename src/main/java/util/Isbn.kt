package util

/**
 * The ISBN as typed or scanned, without hyphens, spaces or other marks; a check digit x becomes X.
 */
fun String.normalizeIsbn(): String = filter { it.isDigit() || it == 'X' || it == 'x' }.uppercase()

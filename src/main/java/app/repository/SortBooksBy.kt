package app.repository

/**
 * The orders that the book list offers.
 */
enum class SortBooksBy { DATE_ADDED, TITLE, AUTHOR, RATING }

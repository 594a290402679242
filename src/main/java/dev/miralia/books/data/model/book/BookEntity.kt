package dev.miralia.books.data.model.book

/**
 * A row of `books`. Books found online but not added stay with isInLibrary false.
 */
data class BookEntity(
    val id: Book.Id,
    val dateAdded: String,
    val title: String?,
    val author: String?,
    val description: String?,
    val subject: String?,
    val binding: String?,
    val isbn: String?,
    val publisher: String?,
    val yearPublished: Int?,
    val thumbnailLink: String?,
    val userRating: Int?,
    val pageCount: Int?,
    val isInLibrary: Boolean,
    val isPendingSync: Boolean,
    val isDeleted: Boolean,
    val lastModifiedTimestamp: String?,
)

/**
 * The day the book was added, the date part of dateAdded.
 */
fun BookEntity.asExternalModel() = Book(
    id, title, author, isbn, publisher, yearPublished, pageCount, userRating, thumbnailLink, dateAdded.take(10),
)

/**
 * A row of `search_book_results`: a book that the last online search found.
 */
data class SearchBookResultEntity(val bookId: Book.Id)

/**
 * A row of `book_suggestions`: bookId is suggested for parentBookId.
 */
data class BookSuggestionEntity(val bookId: Book.Id, val parentBookId: Book.Id)

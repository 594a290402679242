/*
 * Implements BookFormSource on three Retrofit services. Each look-up maps the service's item to a
 * BookFormData through private converters, which drop items without a title. An ISBN look-up tries
 * Google Books first. It falls back to OpenLibrary only when Google gives no titled form, and
 * Goodreads only supplies reviews.
 */
package app.network

import dev.miralia.books.data.model.book.BookFormData
import dev.miralia.books.data.model.goodreads.GoodreadsBook
import dev.miralia.books.data.model.google.GoogleSearchItem
import dev.miralia.books.data.model.openlibrary.OpenLibraryDoc

/**
 * Book forms from the online look-ups: Google Books first, then OpenLibrary for an ISBN Google
 * doesn't know; reviews and ratings from Goodreads.
 */
class OnlineBookSource(
    private val goodreadsService: GoodreadsService,
    private val openLibraryService: OpenLibraryService,
    private val googleService: GoogleService,
) : BookFormSource {

    /**
     * Google's result is used when it has a title. Otherwise OpenLibrary is searched as isbn:<id>
     * and its first doc is taken. The result is null when neither gives a titled book.
     */
    override suspend fun loadBookForm(bookId: String): BookFormData? =
        googleService.searchByIsbn(bookId)?.asBookForm(bookId)
            ?: openLibraryService.search("isbn:$bookId").docs?.firstOrNull()?.asBookForm(bookId)

    /**
     * Untitled results are dropped, so the list can be shorter than Google's.
     */
    override suspend fun loadBookFormsByQuery(query: String): List<BookFormData> =
        googleService.searchByQuery(query).mapNotNull { it.asBookForm(null) }

    /**
     * Runs the full look-up, Google and then OpenLibrary, only to read the title.
     */
    override suspend fun loadBookTitle(bookId: String): String? = loadBookForm(bookId)?.title

    override suspend fun updateBookForm(isbn: String?, title: String?, author: String?): GoodreadsBook? =
        goodreadsService.findReviewsOrNull(isbn, title, author)
}

/**
 * A volume without a title gives no form. Without a known ISBN, the volume's ISBN-13 is taken.
 */
private fun GoogleSearchItem.asBookForm(isbn: String?): BookFormData? {
    val info = volumeInfo ?: return null
    // Identifiers without a value are skipped before the ISBN is chosen.
    val identifiers = info.industryIdentifiers.orEmpty().mapNotNull { it.identifier }
    // The year is the first four characters of publishedDate, so a full date keeps only its year.
    // With identifiers of 10 and 13 characters, the 13 wins; a lone 10 is used, and none gives an
    // empty ISBN.
    return BookFormData(
        title = info.title ?: return null,
        author = info.authors.orEmpty().joinToString(", "),
        description = info.description.orEmpty(),
        publisher = info.publisher.orEmpty(),
        year = info.publishedDate.orEmpty().take(4),
        pages = info.pageCount?.toString().orEmpty(),
        isbn = isbn ?: identifiers.firstOrNull { it.length == 13 } ?: identifiers.firstOrNull().orEmpty(),
    )
}

/**
 * OpenLibrary gives no description, so it stays empty; the first publisher listed is taken and the
 * caller's ISBN is kept.
 */
private fun OpenLibraryDoc.asBookForm(isbn: String): BookFormData? = title?.let { title -> BookFormData(
    title = title,
    author = authorName.orEmpty().joinToString(", "),
    description = "",
    publisher = publisher?.firstOrNull().orEmpty(),
    year = firstPublishYear?.toString().orEmpty(),
    pages = numberOfPages?.toString().orEmpty(),
    isbn = isbn,
) }

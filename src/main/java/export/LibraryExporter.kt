/*
 * Builds CSV text from the library's books, notes and shelves and writes it to the export folder.
 * Each create*CsvRows function takes a snapshot of a repository flow with first(), puts a header
 * row first and turns each item into one comma-joined, escaped line. writeCsvFile then joins those
 * lines into a file whose name carries a timestamp. The internal overloads start a create*CsvRows
 * function with a given continuation and return either its result or the suspended marker.
 */
package export

import app.repository.BookLibraryRepository
import app.repository.NoteRepository
import app.repository.ShelvesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Exports the library to CSV: the books, the notes and the shelves files in the export folder.
 */
class LibraryExporter(
    private val bookRepository: BookLibraryRepository,
    private val noteRepository: NoteRepository,
    private val shelvesRepository: ShelvesRepository,
    private val fileStorage: FileStorage,
) {
    /**
     * One escaping function is created per exporter and used for every field of every row.
     */
    private val escape = EscapeCsvFieldFunction(this)

    /**
     * ExportBooksContinuation is invoked inside the Dispatchers.IO context, so its work runs off
     * the caller's thread.
     */
    suspend fun exportBooks() = withContext(Dispatchers.IO) { ExportBooksContinuation(this@LibraryExporter)(this) }

    /**
     * first() takes the library as it is now and stops collecting, so later changes don't reach
     * this export.
     */
    suspend fun createBookCsvRows(): List<String> =
        listOf(row("Title", "Author", "ISBN", "Publisher", "Year", "Pages", "Rating", "Date added")) +
            bookRepository.observeBooks().first().map {
                // Numbers are turned into text and nulls are passed on as null to escape. The
                // field order must match the header row.
                row(it.title, it.author, it.isbn, it.publisher, it.yearPublished?.toString(), it.pageCount?.toString(),
                    it.userRating?.toString(), it.dateAddedFormatted)
            }

    /**
     * Takes a single snapshot of notes with their book titles, one row per note, in the same field
     * order as the header.
     */
    suspend fun createNoteCsvRows(): List<String> =
        listOf(row("Book", "Page", "Type", "Note", "Date added")) +
            noteRepository.observeNotesWithBook().first().map { row(it.bookTitle, it.page?.toString(), it.type, it.text, it.dateAdded) }

    /**
     * One row for each book on each shelf.
     */
    suspend fun createShelvesCsvRows(): List<String> =
        listOf(row("Shelf", "Title", "ISBN")) + bookRepository.observeBooks().first().flatMap { book ->
            shelvesRepository.getShelvesForBookFlow(book.id).first().filter { it.isBookAdded }.map { row(it.title, book.title, book.isbn) }
        }

    /**
     * The file name is the name, an underscore, the timestamp and .csv; books with timestamp T1
     * gives books_T1.csv. writeText replaces any file that already has that name.
     */
    fun writeCsvFile(name: String, rows: List<String>, timestamp: String) {
        // checkNotNull throws IllegalStateException with this message when there is no folder, so
        // nothing is written.
        val dir = checkNotNull(fileStorage.exportDir()) { "No export folder" }
        // Every row, the last one included, ends with a newline: rows a and b give a, newline, b,
        // newline.
        File(dir, "${name}_$timestamp.csv").writeText(rows.joinToString("\n", postfix = "\n"))
    }

    /**
     * Each field goes through escape, and then the fields are joined with commas, so three fields
     * give two commas.
     */
    private fun row(vararg fields: String?) = fields.joinToString(",", transform = escape)

    // The entry points of the compiled state machines in the *CsvRowsContinuation files, which
    // resume these functions with their own continuation.
    @JvmName("resumeBookCsvRows")
    internal fun createBookCsvRows(continuation: Continuation<Any?>): Any? =
        suspend { createBookCsvRows() }.startCoroutineUninterceptedOrReturn(continuation)

    /**
     * startCoroutineUninterceptedOrReturn runs the function on the caller's thread with the given
     * continuation. It returns either the result or COROUTINE_SUSPENDED, in which case the
     * continuation is resumed later.
     */
    @JvmName("resumeNoteCsvRows")
    internal fun createNoteCsvRows(continuation: Continuation<Any?>): Any? =
        suspend { createNoteCsvRows() }.startCoroutineUninterceptedOrReturn(continuation)

    /**
     * On the JVM a suspend function takes a trailing Continuation, so without JvmName this
     * overload would clash with createShelvesCsvRows().
     */
    @JvmName("resumeShelvesCsvRows")
    internal fun createShelvesCsvRows(continuation: Continuation<Any?>): Any? =
        suspend { createShelvesCsvRows() }.startCoroutineUninterceptedOrReturn(continuation)
}

/**
 * The names that the export's callers give the exporter.
 */
typealias ExportRepository = LibraryExporter

/**
 * Another name for the same class, not a wrapper; all three names are one type.
 */
typealias ExportLibraryUseCase = LibraryExporter

/*
 * Computes one colon-free UTC timestamp and passes it with each row set to writeCsvFile, in order:
 * books, notes, then shelves.
 */
package export

import java.time.Clock
import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.DateTimeArithmeticException

/** Writes the books, notes and shelves CSV files, all stamped with the same UTC time. */
internal class ExportBooksContinuation(val useCase: ExportLibraryUseCase) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val instant = Clock.systemUTC().instant()
        val dateTime = try {
            LocalDateTime.ofInstant(instant, ZoneOffset.UTC)
        } catch (e: DateTimeException) {
            // Rethrows as the kotlinx-datetime exception type, keeping the java.time cause.
            throw DateTimeArithmeticException(e)
        }
        // For example, a time part T12:30:45.123 becomes T12-30-45.123.
        val timestamp = dateTime.toString().replace(":", "-")
        useCase.writeCsvFile("books", useCase.createBookCsvRows(), timestamp)
        useCase.writeCsvFile("notes", useCase.createNoteCsvRows(), timestamp)
        useCase.writeCsvFile("shelves", useCase.createShelvesCsvRows(), timestamp)
    }
}

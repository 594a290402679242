/*
 * Lets screens learn where the export folder is without holding the file storage, and orders the
 * exported files.
 */
package export

import java.io.File

/**
 * Where the exported files are, as the app info screen shows it.
 */
interface ExportDirProvider {
    /**
     * Null when the folder can't be obtained.
     */
    fun exportDir(): File?
}

/**
 * Reads the export folder from the file storage.
 */
class ExportReader(private val fileStorage: FileStorage) : ExportDirProvider {
    override fun exportDir(): File? = fileStorage.exportDir()
}

/**
 * Newest file first; files written at the same moment by name.
 */
class FileComparator : Comparator<File> {
    /**
     * compareValues(right, left) reverses the time order, so a newer file sorts first. Ties fall
     * back to name order, so two files with equal times sort a.csv before b.csv.
     */
    override fun compare(left: File, right: File): Int =
        compareValues(right.lastModified(), left.lastModified()).takeIf { it != 0 } ?: left.name.compareTo(right.name)
}

/*
 * Resolves the export folder inside the app's external files.
 */
package export

import android.content.Context
import java.io.File

/**
 * The app's files on the device: the export folder lies in its external files.
 */
class FileStorage(private val context: Context) {
    /**
     * getExternalFilesDir creates the folder if needed and returns null when shared storage is
     * unavailable.
     */
    fun exportDir(): File? = context.getExternalFilesDir("export")
}

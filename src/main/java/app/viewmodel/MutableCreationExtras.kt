package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Starts with every entry of the given extras, and is empty by default.
 */
internal class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) {
    // Only the library makes CreationExtras: the entries are held in its public MutableCreationExtras.
    val extras: androidx.lifecycle.viewmodel.MutableCreationExtras
    init {
        extras = androidx.lifecycle.viewmodel.MutableCreationExtras(initialExtras)
    }
}

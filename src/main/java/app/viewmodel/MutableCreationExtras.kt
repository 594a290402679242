package app.viewmodel

/**
 * Starts with every entry of the given extras, and is empty by default.
 */
internal class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    init {
        map.putAll(initialExtras.map)
    }
}

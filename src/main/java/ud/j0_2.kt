package ud

/**
 * kotlinx.coroutines' StateFlow under its minified name.
 */
typealias j0_2<T> = kotlinx.coroutines.flow.StateFlow<T>

package ud

/**
 * kotlinx.coroutines' MutableStateFlow under its minified name.
 */
typealias u0_2<T> = kotlinx.coroutines.flow.MutableStateFlow<T>

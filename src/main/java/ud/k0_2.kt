package ud

/**
 * kotlinx.coroutines' Flow under its minified name.
 */
typealias k0_2<T> = kotlinx.coroutines.flow.Flow<T>

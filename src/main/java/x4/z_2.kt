/**
 * Navigation's NavHostController under its minified name.
 */
package x4

import androidx.navigation.NavHostController

/**
 * An alias, not a new type: z_2 and NavHostController are interchangeable.
 */
typealias z_2 = NavHostController

/*
 * Callback with no arguments or result, invoked through run.
 */
package layout

interface PlacementCallback {
    fun run(): Unit
}

/*
 * Declares one callback, onReset, with no arguments and no result.
 */
package app.callbacks

interface Refreshable {
    fun onReset()
}

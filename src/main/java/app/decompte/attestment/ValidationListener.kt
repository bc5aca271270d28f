/*
 * Receives acceptance changes, which the presenter copies into acceptedCGV before redisplaying.
 */
package app.decompte.attestment

interface ValidationListener {
    fun onValidationChanged(validated: Boolean)
}

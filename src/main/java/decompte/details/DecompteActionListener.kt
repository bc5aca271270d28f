/*
 * Callback for the back action; the details fragment implements it.
 */
package decompte.details

interface DecompteActionListener {
    fun onBack()
}

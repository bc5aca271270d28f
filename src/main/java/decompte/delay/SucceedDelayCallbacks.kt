package decompte.delay

/**
 * Callbacks of the delayed-payment confirmation screen's list.
 */
interface SucceedDelayCallbacks : DecompteDelayListener

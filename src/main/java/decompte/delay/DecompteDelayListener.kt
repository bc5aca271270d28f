package decompte.delay

/**
 * The screen that hosts a statement confirmation list (SuccedEpoxyController,
 * SuccedDelayEpoxyController).
 */
interface DecompteDelayListener

package app.model

/**
 * The state a screen contract renders.
 */
interface ScreenState

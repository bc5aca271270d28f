package app.contract

/**
 * A screen contract whose view is rendered from a state of type S.
 */
interface BaseContract<S>

package math.logs

/**
 * Base of the math function holders; it carries no state.
 */
open class MathFunctions

package math.logs

import kotlin.math.ln

/**
 * Constants of the logarithm functions: LogBase.log divides the natural log by logDivisor, ln 2,
 * so it gives the base-2 logarithm (log2 in kotlin.math does the same).
 */
object MathConstants {
    val logDivisor: Double = ln(2.0)
}

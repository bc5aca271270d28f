/*
 * Computes a logarithm as the natural log divided by MathConstants.logDivisor.
 */
package math.logs

open class LogBase : MathFunctions() {
    companion object {
        @JvmStatic
        fun log(x: Double): Double {
            return Math.log(x) / MathConstants.logDivisor
        }
    }
}

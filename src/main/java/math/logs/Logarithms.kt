/*
 * Exposes the same static log by delegating to LogBase.log.
 */
package math.logs

class Logarithms : LogBase() {
    companion object {
        @JvmStatic
        fun log(x: Double): Double = LogBase.log(x)
    }
}

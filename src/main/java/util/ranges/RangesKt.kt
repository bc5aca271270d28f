@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package util.ranges

/** Returns a reversed range of values. */
public infix fun Int.downTo(to: Int): IntProgression {
  // 5 downTo 1 yields 5, 4, 3, 2, 1; 1 downTo 5 is empty.
  return IntProgression.fromClosedRange(this, to, -1)
}

/** Returns a progression over the same range with the specified step [value]. */
public infix fun IntProgression.step(value: Int): IntProgression {
  checkStepIsPositive(value > 0, value)
  // Keeps the original direction, so (10 downTo 1) step 3 uses a step of -3.
  return IntProgression.fromClosedRange(first, last, if (step > 0) value else -value)
}

internal infix fun Int.rangeTo(that: Int): IntRange = IntRange(this, that)

/** Ensures that this value lies between [minimumValue] and [maximumValue]. */
public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
  // Equal bounds are allowed and always return that bound.
  if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
  if (this < minimumValue) return minimumValue
  // For example, 15.coerceIn(0, 10) returns 10.
  if (this > maximumValue) return maximumValue
  return this
}


/** Returns the greater of two values. */
public fun maxOf(a: Int, b: Int): Int {
  return kotlin.math.max(a, b)
}

/** Returns the smaller of two values. */
public fun minOf(a: Int, b: Int): Int {
  return kotlin.math.min(a, b)
}

/** Returns the greater of two values. */
public fun maxOf(a: Long, b: Long): Long {
  return kotlin.math.max(a, b)
}

/** Returns the smaller of two values. */
public fun minOf(a: Long, b: Long): Long {
  return kotlin.math.min(a, b)
}

/** Returns the greater of two values. */
public fun maxOf(a: Float, b: Float): Float {
  // If either argument is NaN, the result is NaN.
  return kotlin.math.max(a, b)
}

/** Returns the smaller of two values. */
public fun minOf(a: Float, b: Float): Float {
  return kotlin.math.min(a, b)
}

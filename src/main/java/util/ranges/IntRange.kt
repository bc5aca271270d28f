/*
 * Models an inclusive Int range of step 1 on IntProgression, empty whenever first exceeds last;
 * start and endInclusive alias first and last.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package util.ranges

/**
 * A range of values of type `Int`.
 */
internal class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

  val start: Int get() = first

  val endInclusive: Int get() = last

  fun contains(value: Int): Boolean = first <= value && value <= last

  override fun isEmpty(): Boolean = first > last

  override fun equals(other: Any?): Boolean {
    return other is IntRange && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last)
  }

  override fun hashCode(): Int {
    // All empty ranges are equal, so they share hash -1; for example, IntRange(5, 2) equals EMPTY.
    return if (isEmpty()) -1 else (31 * first + last)
  }
  override fun toString(): String = "$first..$last"

  companion object {
    /** An empty range of values of type Int. */
    val EMPTY: IntRange = IntRange(1, 0)
  }
}

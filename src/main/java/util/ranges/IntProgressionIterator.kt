package util.ranges

import kotlin.collections.IntIterator

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
internal class IntProgressionIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
  private val last = last
  private var hasNextValue: Boolean = if (step > 0) first <= last else first >= last
  private var next = if (hasNextValue) first else last

  override fun hasNext(): Boolean = hasNextValue

  override fun nextInt(): Int {
    val value = next
    // Stops on reaching last instead of adding step, so the value never steps past last or
    // overflows. This needs last to be first plus a whole number of steps, or value never equals
    // last.
    if (value == last) {
      if (!hasNextValue) throw NoSuchElementException()
      hasNextValue = false
    }
    else {
      next += step
    }
    return value
  }
}

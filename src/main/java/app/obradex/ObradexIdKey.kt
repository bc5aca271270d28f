package app.obradex

import h8.y_2

/**
 * Paired with the "obradexId" argument, which may be null or 0.
 */
class ObradexIdKey : y_2<Int>()

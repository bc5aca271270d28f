package app.obradex

import h8.TypeReference

/**
 * Paired with the "obradexId" argument, which may be null or 0.
 */
class ObradexIdKey : TypeReference<Int>()

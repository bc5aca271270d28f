package obradex.mailonly

import h8.TypeReference

/**
 * Injector key for the ObradexMailOnlyView binding.
 */
class ObradexViewTypeToken : TypeReference<ObradexMailOnlyView>()

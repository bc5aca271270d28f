package obradex.mailonly

import h8.TypeReference

/**
 * Injector key for the ObradexMailOnlyFragment binding.
 */
class ObradexFragmentTypeToken : TypeReference<ObradexMailOnlyFragment>()

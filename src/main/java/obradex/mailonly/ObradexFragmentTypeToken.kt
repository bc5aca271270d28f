package obradex.mailonly

import h8.y_2

/**
 * Injector key for the ObradexMailOnlyFragment binding.
 */
class ObradexFragmentTypeToken : y_2<ObradexMailOnlyFragment>()

package obradex.mailonly

import h8.y_2

/**
 * Injector key for the ObradexMailOnlyView binding.
 */
class ObradexViewTypeToken : y_2<ObradexMailOnlyView>()

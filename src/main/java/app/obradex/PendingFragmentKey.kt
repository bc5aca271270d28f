package app.obradex

import h8.y_2

/**
 * Paired with the PendingObradexFragment instance in its provideOverridingModule.
 */
class PendingFragmentKey : y_2<PendingObradexFragment>()

package app.obradex

import h8.TypeReference

/**
 * Paired with the PendingObradexFragment instance in its provideOverridingModule.
 */
class PendingFragmentKey : TypeReference<PendingObradexFragment>()

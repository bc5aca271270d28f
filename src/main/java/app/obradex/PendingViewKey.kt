package app.obradex

import h8.TypeReference

/**
 * Passed to a(...) in PendingObradexFragment.provideOverridingModule, typed with PendingView.
 */
class PendingViewKey : TypeReference<PendingView>()

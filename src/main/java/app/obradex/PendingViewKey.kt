package app.obradex

import h8.y_2

/**
 * Passed to a(...) in PendingObradexFragment.provideOverridingModule, typed with PendingView.
 */
class PendingViewKey : y_2<PendingView>()

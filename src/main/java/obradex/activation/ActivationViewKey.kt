package obradex.activation

import h8.y_2

/**
 * Passed to a(...) in ActivationStepFragment.provideOverridingModule, typed with ActivationView.
 */
class ActivationViewKey : y_2<ActivationView>()

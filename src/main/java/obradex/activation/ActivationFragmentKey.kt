package obradex.activation

import h8.y_2

/**
 * Paired with the ActivationStepFragment instance in its provideOverridingModule.
 */
class ActivationFragmentKey : y_2<ActivationStepFragment>()

/*
 * Type key passed to a(...) in ActivationStepFragment.provideOverridingModule.
 */
package obradex.activation

import h8.TypeReference

class ActivationViewKey : TypeReference<ActivationView>()

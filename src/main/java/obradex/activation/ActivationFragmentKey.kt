/*
 * Type key under which ActivationStepFragment binds itself in its overriding module.
 */
package obradex.activation

import h8.TypeReference

class ActivationFragmentKey : TypeReference<ActivationStepFragment>()

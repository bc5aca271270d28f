/*
 * Type key the activation fragment uses to inject its ActivationPresenter.
 */
package obradex.activation

import h8.TypeReference

class ActivationPresenterKey : TypeReference<ActivationPresenter>()

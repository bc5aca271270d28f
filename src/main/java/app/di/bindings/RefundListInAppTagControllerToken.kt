/*
 * InAppTagController token, thirteenth and last argument in RefundListProvider.
 */
package app.di.bindings

import app.callbacks.InAppTagController
import h8.TypeReference

class RefundListInAppTagControllerToken : TypeReference<InAppTagController>()

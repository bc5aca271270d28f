package app.di.bindings

import app.callbacks.InAppTagController
import h8.y_2

/**
 * InAppTagController token, thirteenth and last argument in RefundListProvider.
 */
class RefundListInAppTagControllerToken : y_2<InAppTagController>()

package app.di.bindings

import app.reimbursement.ObradexManager
import h8.y_2

/**
 * ObradexManager token, separate from RefundListObradexManagerToken despite the shared type.
 */
class ServiceBindingObradexManagerToken : y_2<ObradexManager>()

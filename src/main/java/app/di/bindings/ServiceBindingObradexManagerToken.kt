package app.di.bindings

import app.reimbursement.ObradexManager
import h8.TypeReference

/**
 * ObradexManager token, separate from RefundListObradexManagerToken despite the shared type.
 */
class ServiceBindingObradexManagerToken : TypeReference<ObradexManager>()

package app.di.bindings

import app.reimbursement.ObradexManager
import h8.TypeReference

/**
 * ObradexManager token, fourth argument to RefundListPresenter2 in RefundListProvider.
 */
class RefundListObradexManagerToken : TypeReference<ObradexManager>()

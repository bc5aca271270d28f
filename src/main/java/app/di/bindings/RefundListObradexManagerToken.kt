package app.di.bindings

import app.reimbursement.ObradexManager
import h8.y_2

/**
 * ObradexManager token, fourth argument to RefundListPresenter2 in RefundListProvider.
 */
class RefundListObradexManagerToken : y_2<ObradexManager>()

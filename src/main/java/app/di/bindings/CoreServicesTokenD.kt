package app.di.bindings

import app.reimbursement.ReimbursementInformationProvider
import h8.y_2

/**
 * ReimbursementInformationProvider token, fourth and last ObradexMailOnlyPresenterImpl argument in CoreServicesProvider.
 */
class CoreServicesTokenD : y_2<ReimbursementInformationProvider>()

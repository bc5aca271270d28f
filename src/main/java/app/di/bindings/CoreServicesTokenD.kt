package app.di.bindings

import app.reimbursement.ReimbursementInformationProvider
import h8.TypeReference

/**
 * ReimbursementInformationProvider token, fourth and last ObradexMailOnlyPresenterImpl argument in CoreServicesProvider.
 */
class CoreServicesTokenD : TypeReference<ReimbursementInformationProvider>()

/*
 * RefundRepository token, third argument to DashboardPresenter in SettingsProvider.
 */
package app.di.bindings

import app.reimbursement.RefundRepository
import h8.TypeReference

class SettingsRefundRepositoryToken : TypeReference<RefundRepository>()

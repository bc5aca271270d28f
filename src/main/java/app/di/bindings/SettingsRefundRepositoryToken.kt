package app.di.bindings

import app.reimbursement.RefundRepository
import h8.y_2

/**
 * RefundRepository token, third argument to DashboardPresenter in SettingsProvider.
 */
class SettingsRefundRepositoryToken : y_2<RefundRepository>()

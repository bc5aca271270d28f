package app.di.bindings

import app.refund.mapping.RefundMapper
import h8.y_2

/**
 * RefundMapper token, sixth argument to DashboardPresenter in SettingsProvider.
 */
class SettingsRefundMapperToken : y_2<RefundMapper>()

/*
 * RefundMapper token, sixth argument to DashboardPresenter in SettingsProvider.
 */
package app.di.bindings

import app.refund.mapping.RefundMapper
import h8.TypeReference

class SettingsRefundMapperToken : TypeReference<RefundMapper>()

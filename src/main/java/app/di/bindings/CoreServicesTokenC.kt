package app.di.bindings

import app.analytics.RefundTracking
import h8.TypeReference

/**
 * RefundTracking token, third ObradexMailOnlyPresenterImpl argument in CoreServicesProvider.
 */
class CoreServicesTokenC : TypeReference<RefundTracking>()

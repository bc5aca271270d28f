package app.di.bindings

import app.analytics.RefundTracking
import h8.y_2

/**
 * RefundTracking token, third ObradexMailOnlyPresenterImpl argument in CoreServicesProvider.
 */
class CoreServicesTokenC : y_2<RefundTracking>()

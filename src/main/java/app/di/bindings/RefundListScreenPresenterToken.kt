package app.di.bindings

import app.screens.ScreenPresenterImpl
import h8.y_2

/**
 * Type argument ScreenPresenterImpl; empty body, nothing declared or overridden.
 */
class RefundListScreenPresenterToken : y_2<ScreenPresenterImpl>()

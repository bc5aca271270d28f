package app.di.bindings

import com.selvivan.henner.core.ui.obradex.create.confirmation.ObradexConfirmationPresenterImpl
import h8.y_2

/**
 * Type argument ObradexConfirmationPresenterImpl; the subclass adds nothing.
 */
class ContextFactoryConfirmationToken : y_2<ObradexConfirmationPresenterImpl>()

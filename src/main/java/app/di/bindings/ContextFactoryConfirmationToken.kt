package app.di.bindings

import com.selvivan.henner.core.ui.obradex.create.confirmation.ObradexConfirmationPresenterImpl
import h8.TypeReference

/**
 * Type argument ObradexConfirmationPresenterImpl; the subclass adds nothing.
 */
class ContextFactoryConfirmationToken : TypeReference<ObradexConfirmationPresenterImpl>()

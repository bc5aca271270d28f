package app.di.bindings

import obradex.beneficiary.ObradexBeneficiaryPresenterImpl
import h8.y_2

/**
 * Empty subclass; its sole content is the ObradexBeneficiaryPresenterImpl type argument.
 */
class CoreServicesObradexBeneficiaryToken : y_2<ObradexBeneficiaryPresenterImpl>()

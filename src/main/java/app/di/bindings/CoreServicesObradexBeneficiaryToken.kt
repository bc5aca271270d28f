package app.di.bindings

import obradex.beneficiary.ObradexBeneficiaryPresenterImpl
import h8.TypeReference

/**
 * Empty subclass; its sole content is the ObradexBeneficiaryPresenterImpl type argument.
 */
class CoreServicesObradexBeneficiaryToken : TypeReference<ObradexBeneficiaryPresenterImpl>()

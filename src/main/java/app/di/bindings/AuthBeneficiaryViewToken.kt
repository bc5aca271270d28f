/*
 * BeneficiaryView token, first BeneficiaryDetailsPresenter argument in AuthProvider.
 */
package app.di.bindings

import app.insurance.BeneficiaryView
import h8.TypeReference

class AuthBeneficiaryViewToken : TypeReference<BeneficiaryView>()

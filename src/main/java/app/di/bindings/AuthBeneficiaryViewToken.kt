package app.di.bindings

import app.insurance.BeneficiaryView
import h8.y_2

/**
 * BeneficiaryView token, first argument of BeneficiaryDetailsPresenter in AuthProvider.
 */
class AuthBeneficiaryViewToken : y_2<BeneficiaryView>()

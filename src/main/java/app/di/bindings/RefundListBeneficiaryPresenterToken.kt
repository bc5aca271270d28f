package app.di.bindings

import app.insurance.BeneficiaryPresenter
import h8.y_2

/**
 * Type argument BeneficiaryPresenter; the class adds no members.
 */
class RefundListBeneficiaryPresenterToken : y_2<BeneficiaryPresenter>()

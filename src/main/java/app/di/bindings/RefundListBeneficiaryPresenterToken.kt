/*
 * Subclass of TypeReference with type argument BeneficiaryPresenter; empty body.
 */
package app.di.bindings

import app.insurance.BeneficiaryPresenter
import h8.TypeReference

class RefundListBeneficiaryPresenterToken : TypeReference<BeneficiaryPresenter>()

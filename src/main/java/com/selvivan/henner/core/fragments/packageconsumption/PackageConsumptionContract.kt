package com.selvivan.henner.core.fragments.packageconsumption

import com.selvivan.android.mvp.BasePresenter

/**
 * Presenter contract for the package consumption screen: switching beneficiary and loading
 * content.
 */
interface PackageConsumptionContract {

    interface Presenter : BasePresenter {

        fun changeBeneficiary(idBeneficiary: String)

        fun loadContent()

    }
}

/*
 * Presenter contract to open one code's detail or load a beneficiary's consumption for a year.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import com.selvivan.android.mvp.BasePresenter

interface ConsumptionByYearPresenter : BasePresenter {
  fun openDetail(beneficiaryId: String, code: String)
  fun loadConsumption(beneficiaryId: String, year: String)
}

package com.selvivan.henner.core.fragments.packageconsumption

import com.selvivan.android.mvp.BasePresenter

interface ConsumptionByYearPresenter : BasePresenter {
  /**
   * Both actions are keyed by beneficiary id plus consumption code.
   */
  fun showDetail(beneficiaryId: String, code: String)
  fun downloadGuarantee(beneficiaryId: String, code: String)
}

/*
 * Presenter contract for the detail screen, adding nothing to BasePresenter.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import com.selvivan.android.mvp.BasePresenter

interface DetailConsumptionPresenter : BasePresenter

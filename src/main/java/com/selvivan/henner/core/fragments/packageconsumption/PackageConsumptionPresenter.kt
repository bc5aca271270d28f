package com.selvivan.henner.core.fragments.packageconsumption

/**
 * The package consumption screen's presenter, under the names the Kodein module binds: the
 * contract's presenter, implemented by [ObradexManager].
 */
typealias PackageConsumptionPresenter = PackageConsumptionContract.Presenter

typealias PackageConsumptionPresenterImpl = ObradexManager

/*
 * Type key used to resolve DetailConsumptionFragment's injected presenter.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import h8.TypeReference

class DetailConsumptionPresenterKey : TypeReference<DetailConsumptionPresenter>()

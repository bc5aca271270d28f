/*
 * A view type for package consumption that adds nothing to PresenterMessageView.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import app.resources.PresenterMessageView

interface PackageConsumptionView : PresenterMessageView<PackageConsumptionContract.Presenter>

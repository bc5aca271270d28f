/*
 * View contract for the detail screen, a PresenterMessageView typed to its presenter.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import app.resources.PresenterMessageView

interface DetailConsumptionView : PresenterMessageView<DetailConsumptionPresenter>

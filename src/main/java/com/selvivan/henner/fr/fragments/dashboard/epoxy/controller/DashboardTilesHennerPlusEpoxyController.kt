/*
 * Epoxy controller that lays out the dashboard tiles: a full-width create button followed by six
 * tiles in a fixed order. Most callbacks are passed to the parent constructor and also kept as
 * properties. onNewsClicked and onHennerPassClicked only go to the parent, while
 * onCreateObradexClicked and onPackageConsumptionClicked are kept only here.
 */
package com.selvivan.henner.fr.fragments.dashboard.epoxy.controller

import com.selvivan.henner.core.ui.dashboard.epoxy.controller.DashboardTilesEpoxyController
import dashboard.tile.DemandsTileModel
import dashboard.tile.FavoritesTileModel
import dashboard.tile.HealthBookAltTileModel
import dashboard.tile.HealthBookTileModel
import dashboard.tile.HealthPassTileModel
import dashboard.tile.PackageConsumptionTileModel
import fr.henner.R
import refund.epoxy.DashboardButtonCreateEpoxyModel

/**
 * EpoxyController of the dashboard tiles
 */
class DashboardTilesHennerPlusEpoxyController(
        onNewsClicked: () -> Any,
        private val onPackageConsumptionClicked: () -> Any,
        private val onTpCardClicked: () -> Any,
        onHennerPassClicked: () -> Any,
        private val onHealthBookClicked: () -> Any,
        private val onFavoritesClicked: () -> Any,
        private val onDemandsClicked: () -> Any,
        private val onDocAndCoverageClicked: () -> Any,
        private val onCreateObradexClicked: () -> Any
) : DashboardTilesEpoxyController(onNewsClicked,
        onTpCardClicked,
        onHennerPassClicked,
        onHealthBookClicked,
        onFavoritesClicked,
        onDemandsClicked,
        onDocAndCoverageClicked) {

    override fun buildModels() {

        // showNewBadge comes from the parent controller and controls the badge on the button.
        DashboardButtonCreateEpoxyModel(onCreateObradexClicked, showNewBadge)
                .id("ObradexDashboardCreateEpoxyModel")
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)

        HealthPassTileModel(onTpCardClicked, false, R.string.ctv_home_tp_card, false)
                .id("ThirdPartyPass")
                .addTo(this)

        // Inside run the model is the receiver, so id and addTo are called on it. The labeled this
        // refers back to the controller.
        DemandsTileModel(onDemandsClicked, messagesCount).run {
            id("DashboardDemandsEpoxyModel")
            addTo(this@DashboardTilesHennerPlusEpoxyController)
        }

        PackageConsumptionTileModel(onPackageConsumptionClicked)
                .id("DashboardPackageConsumptionEpoxyModel")
                .addTo(this)
            
        //HealthBook
        HealthBookAltTileModel(onHealthBookClicked)
                .id("DashboardHealthBookEpoxyModel")
                .addTo(this)


        HealthBookTileModel(onDocAndCoverageClicked)
                .id("DashboardDocAndCoverageEpoxyModel")
                .addTo(this)

        FavoritesTileModel(onFavoritesClicked)
                .id("DashboardFavoritesEpoxyModel")
                .addTo(this)
    }
}

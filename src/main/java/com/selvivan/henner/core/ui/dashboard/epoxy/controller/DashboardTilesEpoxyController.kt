/*
 * Builds the dashboard tile grid, picking one of two tile sets from isMyUhcg alone. Both sets
 * start with the pass tile, an optional third-party pass tile, the demands tile and the health
 * book tile, and end with the optional news tile and the favorites tile. Only the set used when
 * isMyUhcg is false adds the doc-and-coverage tile. The flags are plain vars read while models are
 * built, so set them before a build is requested.
 */
package com.selvivan.henner.core.ui.dashboard.epoxy.controller

import app.resources.R
import com.airbnb.epoxy.EpoxyController
import dashboard.tile.DemandsTileModel
import dashboard.tile.FavoritesTileModel
import dashboard.tile.HealthBookAltTileModel
import dashboard.tile.HealthBookTileModel
import dashboard.tile.HealthPassTileModel
import dashboard.tile.NewsTileModel

open class DashboardTilesEpoxyController(
	private val onNewsClicked: () -> Any,
	private val onTpCardClicked: () -> Any,
	private val onHennerPassClicked: () -> Any,
	private val onHealthBookClicked: () -> Any,
	private val onFavoritesClicked: () -> Any,
	private val onDemandsClicked: () -> Any,
	private val onDocAndCoverageClicked: () -> Any
) : EpoxyController() {

	var isMyUhcg: Boolean = false
	var isHennerXN: Boolean = false
	var showNewBadge: Boolean = false
	var showNewsTile: Boolean = false
	var showTpCardTile: Boolean = false
	/**
	 * Passed unchanged to the demands tile, including null.
	 */
	var messagesCount: Int? = null

	private fun buildHennerXNModels() {
		HealthPassTileModel(onHennerPassClicked, false, R.string.hennerPassTitle)
			.id("HennerPass")
			.addTo(this)

		// Reuses the pass tile model with its flag set to true, a different title and a different
		// click handler.
		if (showTpCardTile) {
			HealthPassTileModel(onTpCardClicked, true, R.string.thirdPartyPassTitle)
				.id("ThirdPartyPass")
				.addTo(this)
		}

		DemandsTileModel(onDemandsClicked, messagesCount)
			.id("DashboardDemandsEpoxyModel")
			.addTo(this)

		HealthBookAltTileModel(onHealthBookClicked)
			.id("DashboardHealthBookEpoxyModel")
			.addTo(this)

		// Only this set has this tile, placed between the health book tile and the news tile.
		HealthBookTileModel(onDocAndCoverageClicked)
			.id("DashboardDocAndCoverageEpoxyModel")
			.addTo(this)

		NewsTileModel(onNewsClicked)
			.id("DashboardNewsEpoxyModel")
			.addIf(showNewsTile, this)

		FavoritesTileModel(onFavoritesClicked)
			.id("DashboardFavoritesEpoxyModel")
			.addTo(this)
	}

	/**
	 * The same tiles and ids as the other set, without the doc-and-coverage tile. Because the ids
	 * are shared, tiles keep their identity when isMyUhcg switches.
	 */
	private fun buildMyUhcgModels() {
		HealthPassTileModel(onHennerPassClicked, false, R.string.hennerPassTitle)
			.id("HennerPass")
			.addTo(this)

		if (showTpCardTile) {
			HealthPassTileModel(onTpCardClicked, true, R.string.thirdPartyPassTitle)
				.id("ThirdPartyPass")
				.addTo(this)
		}

		DemandsTileModel(onDemandsClicked, messagesCount)
			.id("DashboardDemandsEpoxyModel")
			.addTo(this)

		HealthBookAltTileModel(onHealthBookClicked)
			.id("DashboardHealthBookEpoxyModel")
			.addTo(this)

		NewsTileModel(onNewsClicked)
			.id("DashboardNewsEpoxyModel")
			.addIf(showNewsTile, this)

		FavoritesTileModel(onFavoritesClicked)
			.id("DashboardFavoritesEpoxyModel")
			.addTo(this)
	}

	override fun buildModels() {
		// False, the default, selects the set that includes the doc-and-coverage tile.
		if (isMyUhcg) buildMyUhcgModels() else buildHennerXNModels()
	}
}

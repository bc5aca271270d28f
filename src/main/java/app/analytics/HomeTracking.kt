/*
 * Sends Home-screen analytics through a TagManager. One method records the dashboard screen view.
 * Each other method sends a click event made of the Home category name, the Click action name and
 * a fixed French label. Nothing is stored between calls, so they can be made in any order.
 */
package app.analytics

import app.analytics2.ActionType
import app.analytics2.ScreenLabel
import app.analytics2.ScreenType

/**
 * The TagManager is injected, so these events go to whatever implementation the caller supplies.
 */
class HomeTracking(private val tagManager: TagManager) {

    fun showDashboardScreen() {
        tagManager.sendScreen(ScreenLabel.Dashboard.screenName)
    }

    /**
     * Arguments are given in the order category, action, label, and sendEvent receives them as one
     * vararg array.
     */
    fun trackProfileEdit() {
        tagManager.sendEvent(ScreenType.Home.categoryName, ActionType.Click.actionName, "Modifier mon profile")
    }

    fun trackLogout() {
        tagManager.sendEvent(ScreenType.Home.categoryName, ActionType.Click.actionName, "Déconnexion")
    }

    fun trackFavoriteProfessionals() {
        tagManager.sendEvent(ScreenType.Home.categoryName, ActionType.Click.actionName, "Mes professionnels de santé favoris")
    }

    fun trackHealthCard() {
        tagManager.sendEvent(ScreenType.Home.categoryName, ActionType.Click.actionName, "Mon carnet de santé")
    }

    fun trackThirdPartyCard() {
        tagManager.sendEvent(ScreenType.Home.categoryName, ActionType.Click.actionName, "Ma carte tiers-payant")
    }

    fun trackUsefulInfo() {
        tagManager.sendEvent(ScreenType.Home.categoryName, ActionType.Click.actionName, "Infos utiles")
    }

    fun trackLanguageChange() {
        tagManager.sendEvent(ScreenType.Home.categoryName, ActionType.Click.actionName, "Changement de langue")
    }

    fun trackLastRefund() {
        tagManager.sendEvent(ScreenType.Home.categoryName, ActionType.Click.actionName, "Dernier remboursement")
    }

    fun trackNews() {
        tagManager.sendEvent(ScreenType.Home.categoryName, ActionType.Click.actionName, "Mes news")
    }

    fun trackMyDemands() {
        tagManager.sendEvent(ScreenType.Home.categoryName, ActionType.Click.actionName, "Mes demandes")
    }

    fun trackPendingPaymentConfirmation() {
        tagManager.sendEvent(ScreenType.Home.categoryName, ActionType.Click.actionName, "Paiement en attente de votre confirmation")
    }

    /**
     * RefundTracking.trackProofToSend sends this same label, but under the Refunds category.
     */
    fun trackProofToSend() {
        tagManager.sendEvent(ScreenType.Home.categoryName, ActionType.Click.actionName, "Justificatif à envoyer")
    }

    fun trackObradex() {
        // The "Obradex" label is also sent under the Refunds and MyDemands categories.
        tagManager.sendEvent(ScreenType.Home.categoryName, ActionType.Click.actionName, "Obradex")
    }
}

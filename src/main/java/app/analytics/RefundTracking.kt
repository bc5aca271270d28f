/*
 * Sends refund and Obradex analytics through a TagManager. Show methods mostly record screen views
 * by ScreenLabel, while track methods send a category, an action and a French label. Several
 * labels recur in different categories, so a report must read both fields to tell them apart.
 * Methods taking a Boolean choose between two label texts with takeIf and the elvis operator. No
 * state is kept between calls, so order does not matter.
 */
package app.analytics

import app.analytics2.ActionType
import app.analytics2.ScreenLabel
import app.analytics2.ScreenType

/**
 * Events here span several categories: Refunds, RefundsDetails, Obradex, MyDemands and
 * PendingRefund. Check the category as well as the label when adding one.
 */
class RefundTracking(private val tagManager: TagManager) {
    fun showRefundsScreen() {
        tagManager.sendScreen(ScreenLabel.Refunds.screenName)
    }

    /**
     * Despite the show prefix, this sends a click event under Refunds, not a screen view.
     */
    fun showRefundSplit() {
        tagManager.sendEvent(ScreenType.Refunds.categoryName, ActionType.Click.actionName, "Répartition")
    }

    fun showReimbursementFiltersScreen() {
        tagManager.sendScreen(ScreenLabel.ReimbursementFilters.screenName)
    }

    fun showMissingDocumentScreen() {
        tagManager.sendScreen(ScreenLabel.ReimbursementWithMissingDocument.screenName)
    }

    fun trackLineDetail() {
        tagManager.sendEvent(ScreenType.Refunds.categoryName, ActionType.Click.actionName, "Détail ligne acte")
    }

    fun trackProofToSend() {
        tagManager.sendEvent(ScreenType.Refunds.categoryName, ActionType.Click.actionName, "Justificatif à envoyer")
    }

    /**
     * Unlike its neighbours, this uses the RefundsDetails category.
     */
    fun trackStatementDownload() {
        tagManager.sendEvent(ScreenType.RefundsDetails.categoryName, ActionType.Click.actionName, "Téléchargement relevé")
    }

    fun showRefundsDetailsScreen() {
        tagManager.sendScreen(ScreenLabel.RefundsDetails.screenName)
    }

    fun trackSearch() {
        tagManager.sendEvent(ScreenType.Refunds.categoryName, ActionType.Click.actionName, "Recherche")
    }

    fun trackObradex() {
        tagManager.sendEvent(ScreenType.Refunds.categoryName, ActionType.Click.actionName, "Obradex")
    }

    /**
     * The in-progress variant keeps the Refunds category and adds a suffix to the Obradex label.
     */
    fun trackObradexInProgress() {
        tagManager.sendEvent(ScreenType.Refunds.categoryName, ActionType.Click.actionName, "Obradex en cours")
    }

    fun showObradexMailStepScreen() {
        tagManager.sendScreen(ScreenLabel.ObradexMailStep.screenName)
    }

    fun showObradexQuestionsScreen() {
        tagManager.sendScreen(ScreenLabel.ObradexQuestionsStep.screenName)
    }

    /**
     * This and the next prefill events use the Obradex category rather than Refunds.
     */
    fun trackEmailCompleted() {
        tagManager.sendEvent(ScreenType.Obradex.categoryName, ActionType.Click.actionName, "Présaisie - email complété")
    }

    fun trackBankDetailsUpdate() {
        tagManager.sendEvent(ScreenType.Obradex.categoryName, ActionType.Click.actionName, "Présaisie coordonnées bancaires maj")
    }

    /**
     * takeIf keeps true and turns false into null, so let yields Activer for true and the elvis
     * falls back to Continuer. For example, toActivate = false sends "Présaisie télétransmission
     * désactivée - Continuer".
     */
    fun trackTeletransmissionDisabled(toActivate: Boolean) {
        tagManager.sendEvent(
            ScreenType.Obradex.categoryName,
            ActionType.Click.actionName,
            "Présaisie télétransmission désactivée - ${(toActivate.takeIf { it })?.let { "Activer" } ?: "Continuer"}"
        )
    }

    /**
     * These four methods each record a distinct ObradexRemoteTransmission screen label, and the
     * caller picks the one that matches the state being shown.
     */
    fun showRemoteTransmissionAtLeastOneEdiScreen() {
        tagManager.sendScreen(ScreenLabel.ObradexRemoteTransmissionAtLeastOneEdi.screenName)
    }

    fun showRemoteTransmissionEdiNotPossibleForAllScreen() {
        tagManager.sendScreen(ScreenLabel.ObradexRemoteTransmissionEdiNotPossibleForAll.screenName)
    }

    fun showRemoteTransmissionEdiNotPossibleScreen() {
        tagManager.sendScreen(ScreenLabel.ObradexRemoteTransmissionEdiNotPossible.screenName)
    }

    fun showRemoteTransmissionPendingScreen() {
        tagManager.sendScreen(ScreenLabel.ObradexRemoteTransmissionPending.screenName)
    }

    fun showObradexMailOnlyScreen() {
        tagManager.sendScreen(ScreenLabel.ObradexMailOnly.screenName)
    }

    fun trackMyDemandsObradex() {
        // The label is the same as trackObradex's; only the MyDemands category separates them.
        tagManager.sendEvent(ScreenType.MyDemands.categoryName, ActionType.Click.actionName, "Obradex")
    }

    /**
     * This is the only event here that uses the Send action instead of Click, and it is filed
     * under the PendingRefund category.
     */
    fun trackPendingRefundProof() {
        tagManager.sendEvent(ScreenType.PendingRefund.categoryName, ActionType.Send.actionName, "Justificatif")
    }

    fun showObradexFormScreen() {
        tagManager.sendScreen(ScreenLabel.ObradexForm.screenName)
    }

    fun showObradexDetailScreen() {
        tagManager.sendScreen(ScreenLabel.ObradexDetail.screenName)
    }

    /**
     * By the same takeIf-and-elvis choice, toEdit = true sends the bare label Modifier and false
     * sends Supprimer, with no prefix.
     */
    fun trackObradexEdit(toEdit: Boolean) {
        tagManager.sendEvent(
            ScreenType.Obradex.categoryName,
            ActionType.Click.actionName,
            (toEdit.takeIf { it })?.let { "Modifier" } ?: "Supprimer"
        )
    }

    fun trackFormValidation() {
        tagManager.sendEvent(ScreenType.Obradex.categoryName, ActionType.Click.actionName, "Validation formulaire")
    }

    /**
     * The suffix is "Nouvel obradex" when isNew is true, otherwise "Retour remboursement". The
     * "Popup Confirmation" prefix distinguishes it from trackObradexConfirmation.
     */
    fun trackObradexPopup(isNew: Boolean) {
        // With isNew = false the label is "Popup Confirmation - Retour remboursement".
        tagManager.sendEvent(
            ScreenType.Obradex.categoryName,
            ActionType.Click.actionName,
            "Popup Confirmation - ${(isNew.takeIf { it })?.let { "Nouvel obradex" } ?: "Retour remboursement"}"
        )
    }

    /**
     * This has the same suffixes as trackObradexPopup, under the bare "Confirmation" prefix.
     */
    fun trackObradexConfirmation(isNew: Boolean) {
        // With isNew = true the label is "Confirmation - Nouvel obradex".
        tagManager.sendEvent(
            ScreenType.Obradex.categoryName,
            ActionType.Click.actionName,
            "Confirmation - ${(isNew.takeIf { it })?.let { "Nouvel obradex" } ?: "Retour remboursement"}"
        )
    }
}

/*
 * Holds four independent EDI flags, and each is-prefixed function only returns the matching
 * constructor property unchanged.
 */
package obradex.details

/**
 * Gathers EDI statuses.
 */
data class EdiStatus(
    val ediAllBeneficiaries: Boolean,
    val atLeastOneActiveEdi: Boolean,
    val ediNotPossibleForAll: Boolean,
    val ediActivationPending: Boolean
) {
    fun isEdiAllBeneficiaries() = ediAllBeneficiaries

    fun isAtLeastOneActiveEdi() = atLeastOneActiveEdi

    fun isEdiNotPossibleForAll() = ediNotPossibleForAll

    fun isEdiActivationPending() = ediActivationPending
}

package obradex.details

/**
 * Gathers EDI statuses.
 */
data class EdiStatus(
    val ediAllBeneficiaries: Boolean,
    val atLeastOneActiveEdi: Boolean,
    val ediNotPossibleForAll: Boolean,
    val ediActivationPending: Boolean
)

package app.attestment

/**
 * State of the attestation screen: whether the member has ticked the attestation (general
 * conditions) box.
 */
data class AttestmentModel(
    val acceptedCGV: Boolean
)

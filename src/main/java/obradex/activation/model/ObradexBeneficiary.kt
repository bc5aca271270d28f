package obradex.activation.model

import app.model.transmission.DeliveryMode

/**
 * A beneficiary of the teletransmission activation step: their full name and how their claims
 * reach the insurer.
 */
data class ObradexBeneficiary(
    val name: String,
    val deliveryMode: DeliveryMode,
)

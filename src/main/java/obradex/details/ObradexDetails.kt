package obradex.details

import com.selvivan.henner.core.models.contract.ManagementUnit
import com.selvivan.henner.core.models.obradex.ObradexThreshold
import com.selvivan.henner.core.models.obradex.RefundDemand

/**
 * Info required by E-claiming feature (refund demand, management unit, threshold).
 */
data class ObradexDetails(
    val refundDemand: RefundDemand,
    val managementUnit: ManagementUnit,
    val obradexTreshold: ObradexThreshold
)

/*
 * Immutable data holder whose six properties get generated value equality, hashCode, toString and
 * copy; only managementUnitAddress may be null.
 */
package remote.transmission

import app.model.transmission.DeliveryMode

data class RemoteTransmissionViewModel(
    val obradexAdvertisingEnabled: Boolean,
    val obradexThreshold: String,
    val title: String,
    val remoteTransmissionState: DeliveryMode,
    val mailRefundInformationShowed: Boolean,
    val managementUnitAddress: String?,
)

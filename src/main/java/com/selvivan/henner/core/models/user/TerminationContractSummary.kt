/*
 * Carries a termination request between Android components as a parcelable data class; the risk
 * and reason are the sealed singletons, and only specifiedReason is optional.
 */
package com.selvivan.henner.core.models.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * Summary of the contract the user wants to terminate
 */
@Parcelize
data class TerminationContractSummary(
    val lastName: String,
    val firstName: String,
    val email: String,
    val contractNumber: String,
    val coveredRisks: CoveredRisk,
    val terminationDateTime: DateTime,
    val terminationReason: TerminationReason,
    val specifiedReason: String?
) : Parcelable {

    /**
     * Replaces the generated text with the label "TerminationContractSummaryModel" followed by all
     * eight properties in declaration order.
     */
    override fun toString(): String =
        "TerminationContractSummaryModel(lastName=" + lastName + ", firstName=" + firstName + ", email=" + email +
            ", contractNumber=" + contractNumber + ", coveredRisks=" + coveredRisks + ", terminationDateTime=" +
            terminationDateTime + ", terminationReason=" + terminationReason + ", specifiedReason=" +
            specifiedReason + ")"
}

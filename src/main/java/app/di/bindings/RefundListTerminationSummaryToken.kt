/*
 * Type argument TerminationContractSummary, the input type TerminationFactory takes.
 */
package app.di.bindings

import com.selvivan.henner.core.models.user.TerminationContractSummary
import h8.TypeReference

class RefundListTerminationSummaryToken : TypeReference<TerminationContractSummary>()

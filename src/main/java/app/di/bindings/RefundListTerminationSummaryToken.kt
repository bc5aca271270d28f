package app.di.bindings

import com.selvivan.henner.core.models.user.TerminationContractSummary
import h8.y_2

/**
 * Type argument TerminationContractSummary, the runtime argument TerminationFactory takes.
 */
class RefundListTerminationSummaryToken : y_2<TerminationContractSummary>()

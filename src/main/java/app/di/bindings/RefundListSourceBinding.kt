package app.di.bindings

import delay.ReimbursementDataSource
import h8.TypeReference

/**
 * Singleton type key whose generic argument is ReimbursementDataSource.
 */
public object RefundListSourceBinding : TypeReference<ReimbursementDataSource>()

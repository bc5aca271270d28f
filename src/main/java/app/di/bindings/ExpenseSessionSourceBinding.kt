/*
 * Singleton type key for DecompteMapper, and RefundListSourceTypeBinding shares this type.
 */
package app.di.bindings

import app.refund.decompte.DecompteMapper
import h8.TypeReference

public object ExpenseSessionSourceBinding : TypeReference<DecompteMapper>()

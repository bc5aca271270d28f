/*
 * DecompteMapper key, third AttestmentPresenterImpl argument in RefundListFactory.
 */
package app.di.bindings

import app.refund.decompte.DecompteMapper
import h8.TypeReference

public object RefundListSourceTypeBinding : TypeReference<DecompteMapper>()

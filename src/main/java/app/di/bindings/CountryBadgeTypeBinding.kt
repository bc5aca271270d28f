/*
 * Type key for AttestmentPresenterImpl, the type RefundListFactory produces.
 */
package app.di.bindings

import app.decompte.attestment.AttestmentPresenterImpl
import h8.TypeReference

public object CountryBadgeTypeBinding : TypeReference<AttestmentPresenterImpl>()

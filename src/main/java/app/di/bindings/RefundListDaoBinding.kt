/*
 * AttestmentView key, first AttestmentPresenterImpl argument in RefundListFactory.
 */
package app.di.bindings

import app.decompte.attestment.AttestmentView
import h8.TypeReference

public object RefundListDaoBinding : TypeReference<AttestmentView>()

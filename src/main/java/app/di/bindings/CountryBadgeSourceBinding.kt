/*
 * Singleton type key whose generic argument is the AttestmentPresenter type.
 */
package app.di.bindings

import app.decompte.attestment.AttestmentPresenter
import h8.TypeReference

public object CountryBadgeSourceBinding : TypeReference<AttestmentPresenter>()

/*
 * EclaimingManager key feeding CountryBadgeListFactory's third ObradexPresenter argument, with
 * null tag.
 */
package app.di.bindings

import h8.TypeReference
import reimbursement.EclaimingManager

public object CountryBadgeListSchedulerBinding : TypeReference<EclaimingManager>()

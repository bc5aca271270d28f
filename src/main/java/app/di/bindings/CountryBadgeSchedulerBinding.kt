/*
 * EclaimingManager key for the third ObradexDetailPresenterImpl argument in CountryBadgeFactory.
 */
package app.di.bindings

import h8.TypeReference
import reimbursement.EclaimingManager

public object CountryBadgeSchedulerBinding : TypeReference<EclaimingManager>()

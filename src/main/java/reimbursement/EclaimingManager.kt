package reimbursement

import app.network.error.ResponseStateMapper
import app.reimbursement.ObradexInitialization
import app.reimbursement.ObradexManager
import app.reimbursement.ReimbursementInformationProvider
import app.state.AppStateManager
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.network.ObradexApi

/**
 * The e-claim manager under the name some screens and the app module use; it is the
 * [ObradexManager] itself (the app module hands out one instance under both names).
 */
class EclaimingManager(
    obradexApi: ObradexApi,
    appStateManager: AppStateManager,
    networkResultHandler: ResponseStateMapper,
    sessionData: AppSession,
    reimbursementInformationProvider: ReimbursementInformationProvider,
    obradexInitialization: ObradexInitialization,
) : ObradexManager(
    obradexApi,
    appStateManager,
    networkResultHandler,
    sessionData,
    reimbursementInformationProvider,
    obradexInitialization,
)

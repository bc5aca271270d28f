package app.refund.decompte

import android.annotation.SuppressLint
import app.network.error.ResponseError
import app.network.error.ResponseStateMapper
import app.state.AppStateEvent
import app.state.AppStateManager
import com.selvivan.henner.core.decomptedegeles.common.model.Donnee
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.LoadingState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.network.JalvaRioApi
import com.selvivan.henner.core.network.request.GelesDegelesRequest
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest
import com.selvivan.henner.core.network.response.HennerNetListResponse
import mh.g_2
import mh.l_2
import re.d_2
import rxutil.RxErrorHandler
import xe.y_2
import xe.z_2

/**
 * CheckResult is suppressed because the result of the chain in init is discarded.
 */
@SuppressLint("CheckResult")
class JalvaRioRepository(
    private val jalvaRioApi: JalvaRioApi,
    appStateManager: AppStateManager,
    private val sessionData: AppSession,
    private val networkResultHandler: ResponseStateMapper
) {
    /**
     * Init blocks and property initializers run in declaration order, so this runs before
     * decomptesCache is set.
     */
    init {
        // Drop the cached refunds when the session ends
        appStateManager.appStateEvents()
                .t { it == AppStateEvent.ON_SESSION_END }
                .M(
                        { clearCache() },
                        RxErrorHandler.defaultHandler()
                )
    }

    /**
     * The loader ignores its Int argument, and getDecomptesDegeles always passes 0.
     */
    private val decomptesCache: y_2<d_2<HennerNetListResponse<Donnee>>, Int> =
        z_2.a<Int, d_2<HennerNetListResponse<Donnee>>>()
            .a(loadDegelesDegeles())
            .b()

    private fun loadDegelesDegeles(): (Int) -> l_2<d_2<HennerNetListResponse<Donnee>>> =
        { jalvaRioApi.getJalvaRio(GenericAuthenticatedRequest(GelesDegelesRequest())) }

    fun getDecomptesDegeles(): g_2<UiState<List<Donnee>>> =
        decomptesCache.a(0)
            .l { it.c() }
            .l { networkResultHandler.mapResult(it) }
            .l { networkResultHandler.handleState(it) }
            .q()
            .K(LoadingState())

    /**
     * Matches id against detailsTech.fileNumber, and the first match wins on duplicates. No match
     * becomes an ErrorState naming the id; loading and error states pass through.
     */
    fun getDecompte(
        id: Int
    ): g_2<UiState<Donnee>> =
        getDecomptesDegeles().D { state ->
            when (state) {
                is ErrorState -> ErrorState(state.error)
                is SuccessState ->
                    state
                        .data
                        .firstOrNull { it.detailsTech.fileNumber == id }
                        ?.let { SuccessState(it) }
                        ?: ErrorState(ResponseError("Decompte not found: $id"))
                is LoadingState -> LoadingState()
            }
        }

    /**
     * Also called from init when the session ends.
     */
    fun clearCache() {
        decomptesCache.clear()
    }

    companion object
}

/*
 * Loads the list of Donnee from JalvaRioApi, caches it in a Store and exposes it as a stream of
 * UiState that starts with LoadingState. getDecompte reuses that stream and picks one entry by
 * fileNumber. An init-time subscription to app state events empties the cache when the session
 * ends, so the next request fetches again.
 */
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
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import app.rx.RxErrorHandler
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder

/**
 * The Disposable returned by subscribe in init is not kept.
 */
@SuppressLint("CheckResult")
class JalvaRioRepository(
    private val jalvaRioApi: JalvaRioApi,
    appStateManager: AppStateManager,
    private val sessionData: AppSession,
    private val networkResultHandler: ResponseStateMapper
) {
    init {
        // Drop the cached refunds when the session ends
        appStateManager.appStateEvents()
                .filter { it == AppStateEvent.ON_SESSION_END }
                .subscribe(
                        { clearCache() },
                        RxErrorHandler.defaultHandler()
                )
    }

    /**
     * Every caller uses key 0, so the store holds a single list entry.
     */
    private val decomptesCache: Store<Result<HennerNetListResponse<Donnee>>, Int> =
        StoreBuilder.key<Int, Result<HennerNetListResponse<Donnee>>>()
            .fetcher(loadDegelesDegeles())
            .open()

    /**
     * The lambda ignores its Int key and always sends the same request.
     */
    private fun loadDegelesDegeles(): (Int) -> Single<Result<HennerNetListResponse<Donnee>>> =
        { jalvaRioApi.getJalvaRio(GenericAuthenticatedRequest(GelesDegelesRequest())) }

    /**
     * value() unwraps the store's wrapper to the retrofit Result. The two mapper calls then turn
     * it into a UiState, and startWith emits LoadingState before that outcome.
     */
    fun getDecomptesDegeles(): Observable<UiState<List<Donnee>>> =
        decomptesCache.getWithResult(0)
            .map { it.value() }
            .map { networkResultHandler.mapListResult(it) }
            .map { networkResultHandler.mapListState(it) }
            .toObservable()
            .startWith(LoadingState())

    /**
     * Each upstream state is mapped in turn. A success without a match for id on
     * detailsTech.fileNumber becomes an ErrorState naming that id.
     */
    fun getDecompte(
        id: Int
    ): Observable<UiState<Donnee>> =
        getDecomptesDegeles().map { state ->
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

    fun clearCache() {
        // Clearing the store makes the next getDecomptesDegeles call fetch from the API instead of
        // returning the cached list.
        decomptesCache.clear()
    }

    companion object
}

/*
 * Converts Retrofit results, and UiStates that wrap the Henner response envelopes, into UiStates
 * for callers. mapResult and mapListResult turn a Result into a Success or Error state based on
 * the body's statut, and they also push every ErrorState they produce to errorStates. mapState and
 * mapListState then unwrap the envelope's donnees field and turn a missing field into an error,
 * but they publish nothing. New errors come from errorHandler's statusError or appError, while
 * existing errors pass through unchanged.
 */
package app.network.error

import android.util.Log
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.LoadingState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.network.response.HennerNetListResponse
import com.selvivan.henner.core.network.response.HennerNetResponse
import com.selvivan.henner.core.network.response.ResponseStatus
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import retrofit2.adapter.rxjava2.Result

class ResponseStateMapper(private val errorHandler: ErrorHandler) {

    /**
     * A PublishSubject only delivers errors emitted after a subscription, so an observer that
     * subscribes late misses earlier failures.
     */
    private val errorSubject = PublishSubject.create<ErrorState<*>>()
    /**
     * Typed as Observable so that outside code can subscribe without emitting.
     */
    val errorStates: Observable<ErrorState<*>> = errorSubject
    
    /**
     * When the state is a success with non-null donnees, returns a SuccessState holding the list
     * and the body's joined messages. Loading and Error states are rebuilt with the new type
     * parameter.
     */
    fun <T> mapListState(state: UiState<HennerNetListResponse<T>>): UiState<List<T>> {
        return when (state) {
            is SuccessState -> {
                state.data.donnees?.let { donnees ->
                    SuccessState(donnees, state.data.messagesAsSingleString)
                } ?: run {
                    val error = "Null data ('donnees') field"
                    Log.e("henner.platform", error)
                    // This error is returned but not sent to errorStates, unlike the errors
                    // produced by mapResult and mapListResult.
                    val baseError = errorHandler.statusError(error)
                    ErrorState(baseError)
                }
            }
            is ErrorState -> {
                ErrorState(state.error)
            }
            is LoadingState -> LoadingState()
        }
    }

    /**
     * Works like mapListState, but for a single-item envelope.
     */
    fun <T> mapState(state: UiState<HennerNetResponse<T>>): UiState<T> {
        return when (state) {
            is SuccessState -> {
                state.data.donnees?.let { donnees ->
                    SuccessState(donnees, state.data.messagesAsSingleString)
                } ?: run {
                    val error = "Null data ('donnees') field"
                    Log.e("henner.platform", error)
                    val baseError = errorHandler.statusError(error)
                    ErrorState(baseError)
                }
            }
            is ErrorState -> {
                ErrorState(state.error)
            }
            is LoadingState -> LoadingState()
        }
    }

    /**
     * A HTTP exchange that completed leaves isError false even for a non-2xx status, so such a
     * response is handled by the else branch.
     */
    fun <T> mapListResult(result: Result<HennerNetListResponse<T>>): UiState<HennerNetListResponse<T>> {
        // When result.isError is true, result.error() is logged and mapped through appError; otherwise the
        // body of result.response() decides the state.
        val state: UiState<HennerNetListResponse<T>> = if (result.isError) {
            Log.e("henner.platform", "Error: ${result.error()!!.localizedMessage}", result.error()!!)
            val baseError = errorHandler.appError(result.error()!!)
            ErrorState(baseError)
        } else {
            // Retrofit's body() is null for a non-2xx response, so that case ends in the null-body
            // error below rather than in the statut check.
            val body = result.response()!!.body()
            val status = body?.statut
            
            body?.let { nonNullBody ->
                if (status == ResponseStatus.KO) {
                    val baseError = errorHandler.statusError(
                        message = nonNullBody.messagesTechniquesAsSingleString,
                        details = nonNullBody.messagesAsSingleString,
                        code = nonNullBody.codeStatut
                    )
                    ErrorState(baseError)
                } else {
                    nonNullBody.codeStatut
                    // The success message comes from result.response().message(), or an empty string, not
                    // from the body's own messages.
                    SuccessState(nonNullBody, result.response()!!.message() ?: "")
                }
            } ?: run {
                val error = "Error: Null body in successful response"
                Log.e("henner.refund", error)
                val baseError = errorHandler.statusError(error)
                ErrorState(baseError)
            }
        }

        // Only errors are published, and the state is returned in every case.
        if (state is ErrorState) {
            errorSubject.onNext(state)
        }
        return state
    }

    /**
     * Follows the same flow as mapListResult for a single-item envelope, including publishing its
     * errors.
     */
    fun <T> mapResult(result: Result<HennerNetResponse<T>>): UiState<HennerNetResponse<T>> {
        val state: UiState<HennerNetResponse<T>> = if (result.isError) {
            Log.e("henner.platform", "Error: ${result.error()!!.localizedMessage}", result.error()!!)
            val baseError = errorHandler.appError(result.error()!!)
            ErrorState(baseError)
        } else {
            val body = result.response()!!.body()
            val status = body?.statut
            
            body?.let { nonNullBody ->
                if (status == ResponseStatus.KO) {
                    val baseError = errorHandler.statusError(
                        message = nonNullBody.messagesTechniquesAsSingleString,
                        details = nonNullBody.messagesAsSingleString,
                        code = nonNullBody.codeStatut
                    )
                    ErrorState(baseError)
                } else {
                    nonNullBody.codeStatut
                    SuccessState(nonNullBody, result.response()!!.message() ?: "")
                }
            } ?: run {
                val message = "Error: Null body in successful response"
                Log.e("henner.refund", message)
                val baseError = errorHandler.statusError(message)
                ErrorState(baseError)
            }
        }

        if (state is ErrorState) {
            errorSubject.onNext(state)
        }
        return state
    }

    companion object
}
